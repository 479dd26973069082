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

import usecase.wallet.ModifyWalletUseCase
import usecase.wallet.CreateWalletUseCase
import usecase.wallet.DeleteWalletUseCase
import usecase.wallet.GetWalletBalanceUseCase
import usecase.wallet.GetWalletsUseCase

class WalletViewModel @Inject constructor(
    val walletRepository: GetWalletsUseCase,
    val currencyLoader: CreateWalletUseCase,
    val balanceRepository: ModifyWalletUseCase,
    val priceRepository: DeleteWalletUseCase,
    val currencyRepository: GetWalletBalanceUseCase,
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
       val currencies = currencyRepository.load()
        currencies.collect { emit(it) }
    }

    /** The user's wallets: the cached list first, then the server's, which replaces the cache. */
    fun getWallets(): Flow<MResult<List<Wallet>>> = flow { getWallets(this@WalletViewModel) }

    /** Creates the wallet; Success comes once the server has stored it and it is cached. */
    fun createWallet(wallet: CreateWallet): Flow<MResult<Wallet>> =
        flow { CreateWalletFlow(this@WalletViewModel, wallet, this) }

    /** Sends the edited wallet for the wallet with this id; Success carries the updated wallet. */
    fun updateWallet(wallet: CreateWallet, walletId: Int): Flow<MResult<Wallet>> =
        flow { updateWallet(this@WalletViewModel, wallet, walletId) }

    /** Deletes the wallet with this id; Success carries the deleted wallet. */
    fun deleteWallet(walletId: Int): Flow<MResult<Wallet>> =
        flow { DeleteWalletFlow(this@WalletViewModel, walletId, this) }

}
