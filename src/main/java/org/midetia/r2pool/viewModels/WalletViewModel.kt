package org.midetia.r2pool.viewModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

import javax.inject.Inject

import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult

import wallet.BalanceRepository
import wallet.CurrencyLoader
import wallet.PriceRepository
import wallet.Task
import wallet.WalletRepository

class WalletViewModel @Inject constructor(
    val walletRepository: WalletRepository,
    val currencyLoader: CurrencyLoader,
    val balanceRepository: BalanceRepository,
    val priceRepository: PriceRepository,
    val currencyRepository: Task,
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


}
