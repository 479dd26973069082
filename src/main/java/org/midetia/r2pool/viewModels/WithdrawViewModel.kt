package org.midetia.r2pool.viewModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import interactor.FeeUseCase
import interactor.IncomesUseCase
import interactor.StateSource
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.basic.State
import org.midetia.domain.model.income.Income
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import app.viewmodel.BaseDataState
import app.viewmodel.GetCurrenciesCoroutine
import app.viewmodel.GetPagedWithdrawsCoroutine
import app.viewmodel.IncomeUiState
import app.viewmodel.StatesLoader
import app.data.repository.WithdrawLocalProvider
import app.data.repository.WithdrawRemoteProvider
import usecase.BalanceUseCase
import usecase.CurrenciesSource
import usecase.IncomesSource
import usecase.LimitUseCase
import usecase.StateUseCase
import usecase.WalletUseCase
import usecase.WithdrawUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class WithdrawViewModel @Inject constructor(
    private val incomesUseCase: IncomesUseCase,
    private val walletUseCase: WalletUseCase,
    private val withdrawUseCase: WithdrawUseCase,
    private val feeUseCase: FeeUseCase,
    private val balanceUseCase: BalanceUseCase,
    private val stateUseCase: StateUseCase,
    private val limitUseCase: LimitUseCase,
    private val currenciesSource: CurrenciesSource,
    private val incomesSource: IncomesSource,
    private val stateSource: StateSource,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    var wallet: Wallet? = null
    private val states = mutableListOf<State>()
    val currencies = mutableListOf<Currencies>()

    /**
     * Read once at construction; this is null when the saved state has no "wallet" entry.
     */
    val initialWallet = savedStateHandle.get<Wallet>("wallet")

    private val _stateFlow = MutableStateFlow<BaseDataState>(BaseDataState.Loading(true))
    val stateFlow: StateFlow<BaseDataState> = _stateFlow

    private val _currencyState = MutableStateFlow<IncomeUiState>(IncomeUiState.Loading(true))
    val currencyState: StateFlow<IncomeUiState> = _currencyState

    init {
        // coroutineScope returns only after both loaders finish, and the two run side by side.
        viewModelScope.launch { coroutineScope { InitialDataLoader(this@WithdrawViewModel).load(this) } }
    }

    // Loads the incomes page and the base data side by side.
    private class InitialDataLoader(private val model: WithdrawViewModel) {

        fun load(scope: CoroutineScope) {
            scope.launch { IncomesPageLoader(model).load() }
            scope.launch { StateAndCurrencyLoader(model).load() }
        }
    }

    private class IncomesPageLoader(private val model: WithdrawViewModel) {
        suspend fun load() {
            model.getIncomesPage()
        }
    }

    private class StateAndCurrencyLoader(private val model: WithdrawViewModel) {
        suspend fun load() {
            model.getStateAndCurrency()
        }
    }

    // Publishes every incomes page to currencyState before passing it downstream.
    private class IncomesPageFlow(
        private val source: Flow<PagingData<Income>>,
        private val model: WithdrawViewModel
    ) : Flow<PagingData<Income>> {
        override suspend fun collect(collector: FlowCollector<PagingData<Income>>) {
            source.collect(IncomesPageCollector(collector, model))
        }
    }

    private class IncomesPageCollector(
        private val collector: FlowCollector<PagingData<Income>>,
        private val model: WithdrawViewModel
    ) : FlowCollector<PagingData<Income>> {
        override suspend fun emit(value: PagingData<Income>) {
            // currencyState is updated before the page goes downstream, so the UI state already
            // holds each page once it has been passed on.
            model._currencyState.value = IncomeUiState.Success(value)
            collector.emit(value)
        }
    }

    private object CurrencyStateObserver {
        suspend fun observe(model: WithdrawViewModel) {
            val repository = model.currenciesSource.repository
            // Each load asks the local provider for pages of 10, and cachedIn keeps loaded pages
            // for the life of viewModelScope.
            Pager(
                config = PagingConfig(pageSize = 10),
                pagingSourceFactory = { WithdrawLocalProvider(repository) }
            ).flow
                .cachedIn(model.viewModelScope)
                .collect { GetPagedWithdrawsCoroutine(model).invoke(it) }
        }
    }

    suspend fun getIncomesPage() {
        val repository = incomesSource.repository
        val pagedDataFlow = Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { WithdrawRemoteProvider(repository) }
        ).flow

        val flowWithCachedPageData = IncomesPageFlow(pagedDataFlow, this@WithdrawViewModel)
            .cachedIn(viewModelScope)

        // The Pager flow is cold, so this empty collect is what starts page loading; it suspends
        // as long as pages keep arriving.
        flowWithCachedPageData.collect { }
    }

    suspend fun getStateAndCurrency() {
        flow<MResult<List<State>>> { StatesLoader(this@WithdrawViewModel).invoke(this) }
            .combine(
                flow<MResult<List<Currencies>>> { GetCurrenciesCoroutine(this@WithdrawViewModel).invoke(this) }
            ) { state, currencies ->
                if (state is MResult.Success) {
                    val stateResult = state.data
                    // Base data is published only when both results are Success; any other pair
                    // leaves stateFlow as it was, starting at Loading(true).
                    if (currencies is MResult.Success) {
                        // Both lists are appended to, not replaced, and a null data list is
                        // skipped rather than clearing anything.
                        currencies.data?.let { this@WithdrawViewModel.currencies.addAll(it) }
                        if (stateResult != null) states.addAll(stateResult)
                        _stateFlow.value =
                            BaseDataState.GetBaseData(this@WithdrawViewModel.currencies, states)
                        // observe collects a paged flow and suspends here while it runs, so this
                        // transform does not return until that collection ends.
                        CurrencyStateObserver.observe(this)
                    }
                }
            }.collect()
    }

}
