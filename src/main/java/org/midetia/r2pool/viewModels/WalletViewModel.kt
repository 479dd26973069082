package org.midetia.r2pool.viewModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

import javax.inject.Inject

import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet

import app.viewmodel.CreateWalletFlow
import app.viewmodel.DeleteWalletFlow
import app.viewmodel.getWallets
import app.viewmodel.updateWallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.data.repository.WalletRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import org.midetia.domain.model.wallet.WalletRequest
import org.midetia.r2pool.R

import usecase.wallet.GetWalletsUseCase
import usecase.wallet.CreateWalletUseCase
import usecase.wallet.ModifyWalletUseCase
import usecase.wallet.DeleteWalletUseCase
import usecase.wallet.GetWalletBalanceUseCase

class WalletViewModel @Inject constructor(
    val walletsUseCase: GetWalletsUseCase,
    val updateWalletUseCase: CreateWalletUseCase,
    val deleteWalletUseCase: ModifyWalletUseCase,
    val createWalletUseCase: DeleteWalletUseCase,
    val currenciesUseCase: GetWalletBalanceUseCase,
    val savedStateHandle : SavedStateHandle,
) : ViewModel() {
    /**
     * Read once when the view model is built, so later changes to the "ownerId" entry are not
     * seen; null when no owner was passed.
     */
    val ownerId:Int? = savedStateHandle.get<Int>("ownerId")

    fun setCurrency(list: List<Currencies>) {
       // Kept in saved state so it survives process recreation.
       savedStateHandle["currency"] = list
    }

    fun getCurrency():List<Currencies>?{
       return savedStateHandle.get<List<Currencies>>("currency")
    }

    // Loads the currency flow and forwards each of its results to the collector.
    fun getCurrencies(): Flow<MResult<List<Currencies>>> = flow {
       // The flow is cold, so every new collector calls load() again.
       val currencies = currenciesUseCase.load()
        currencies.collect { emit(it) }
    }

    /** The cached currencies (setCurrency), null before the first fetch. */
    @get:JvmName("cachedCurrency")
    val currency: List<Currencies>? get() = getCurrency()

    /**
     * The currencies from the first result of [results] that is not Loading (an error gives the
     * cached ones, or none); they are kept with setCurrency.
     */
    suspend fun fetchCurrencies(results: Flow<MResult<List<Currencies>>> = getCurrencies()): List<Currencies> =
        (results.first { it !is MResult.Loading }.data ?: emptyList()).also { setCurrency(it) }

    /** The user's wallets: the cached list first, then the server's, which replaces the cache. */
    fun getWallets(): Flow<List<Wallet>> =
        flow<MResult<List<Wallet>>> { getWallets(this@WalletViewModel) }.mapNotNull { it.data }

    /** Creates the wallet; Success comes once the server has stored it and it is cached. */
    fun createWallet(wallet: CreateWallet): Flow<MResult<Wallet>> =
        flow { CreateWalletFlow(this@WalletViewModel, wallet, this) }

    /** Creates the wallet for the owner of the listed wallets; the created wallet, or null if it failed. */
    fun createWallet(alias: String, walletAddress: String, currencyId: Int): LiveData<Wallet?>? = liveData {
        val result = createWallet(CreateWallet(alias, currencyId, walletAddress, 0.0, ownerId ?: 0))
            .first { it !is MResult.Loading }
        emit(if (result is MResult.Success) result.data else null)
    }

    /** Sends the edited wallet for the wallet with this id; Success carries the updated wallet. */
    fun updateWallet(wallet: CreateWallet, walletId: Int): Flow<MResult<Wallet>> =
        flow { updateWallet(this@WalletViewModel, wallet, walletId) }

    /**
     * Saves the new name and address of the wallet; its currency and owner stay as the cached
     * wallet has them. Loading, then Success or Failed.
     */
    fun editWallet(request: WalletRequest): LiveData<WalletState> = liveData {
        emit(WalletState(R.string.loading_text, WalletState.Action.Loading))
        val repository = deleteWalletUseCase.getImpl() as WalletRepositoryImpl
        val cached = repository.walletDao.getAllWallets().first().firstOrNull { it.walletId == request.walletId }
        val result = cached?.let {
            updateWallet(CreateWallet(request.walletName, it.currency, request.address, 0.0, it.owner_id), request.walletId)
                .first { result -> result !is MResult.Loading }
        }
        emit(if (result is MResult.Success) WalletState(R.string.success_update_profile_msg, WalletState.Action.Success)
             else WalletState(R.string.failed, WalletState.Action.Failed))
    }

    /** Deletes the wallet with this id; Success carries the deleted wallet. */
    fun deleteWallet(walletId: Int): Flow<MResult<Wallet>> =
        flow { DeleteWalletFlow(this@WalletViewModel, walletId, this) }

    /** Deletes the wallet with this id: Loading, then Success or Failed. */
    fun deleteWalletById(walletId: Int): LiveData<WalletState> = liveData {
        emit(WalletState(R.string.loading_text, WalletState.Action.Loading))
        val result = deleteWallet(walletId).first { it !is MResult.Loading }
        emit(if (result is MResult.Success) WalletState(R.string.wallet_delete_success, WalletState.Action.Success)
             else WalletState(R.string.failed, WalletState.Action.Failed))
    }

}
