/*
 * Holds the data behind a withdraw screen. On creation it loads a paged incomes list and, in
 * parallel, the states and currencies; once both base lists arrive it starts paging withdraws.
 * Incomes pages go to currencyState and base data goes to stateFlow, and the screen reads both.
 * The nested loader classes only forward to getIncomesPage and getStateAndCurrency, which keep
 * suspending while they collect pager flows. The members that return flows build them with flow {}
 * and hand the work to helpers that receive this view model, so nothing runs until a caller
 * collects them.
 */
package org.midetia.r2pool.viewModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import usecase.wallet.GetWalletBalanceUseCase
import usecase.wallet.TransferUseCase
import usecase.wallet.GetDepositAddressUseCase
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.basic.State
import org.midetia.domain.model.income.Income
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.withdraw.TransferBody
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.domain.model.withdraw.WithdrawBody
import app.viewmodel.BaseDataState
import app.viewmodel.GetCurrenciesCoroutine
import app.viewmodel.GetPagedWithdrawsCoroutine
import app.viewmodel.IncomeUiState
import app.viewmodel.StatesLoader
import app.viewmodel.CreateWithdrawCoroutine
import app.viewmodel.PricesLoader
import app.viewmodel.RevertWithdrawCoroutine
import app.viewmodel.WalletByIdLoader
import app.viewmodel.WalletsLoader
import app.data.repository.WithdrawPagingSourceFactory
import app.data.repository.IncomePagingSourceFactory
import usecase.withdraw.ConfirmWithdrawUseCase
import usecase.withdraw.GetIncomeUseCase
import usecase.withdraw.CancelWithdrawUseCase
import usecase.withdraw.GetWithdrawLimitsUseCase
import usecase.withdraw.GetWithdrawFeeUseCase
import usecase.withdraw.CreateWithdrawUseCase
import usecase.withdraw.GetTransactionsUseCase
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

/**
 * withdrawsSource and incomesSource are used here only for their repository property, which feeds
 * the withdraw and income pagers.
 */
class WithdrawViewModel @Inject constructor(
    internal val walletsUseCase: TransferUseCase,
    internal val createWithdrawUseCase: CreateWithdrawUseCase,
    internal val pricesUseCase: GetTransactionsUseCase,
    internal val currenciesUseCase: GetWalletBalanceUseCase,
    internal val confirmWithdrawUseCase: ConfirmWithdrawUseCase,
    internal val revertWithdrawUseCase: GetWithdrawFeeUseCase,
    internal val statesUseCase: GetWithdrawLimitsUseCase,
    private val withdrawsSource: GetIncomeUseCase,
    private val incomesSource: CancelWithdrawUseCase,
    internal val walletSource: GetDepositAddressUseCase,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    var wallet: Wallet? = null
    /**
     * Filled only by appending in getStateAndCurrency. Calling that again, as loadWithdrawData
     * does, adds the returned entries a second time rather than replacing them.
     */
    internal val states = mutableListOf<State>()
    val currencies = mutableListOf<Currencies>()

    /**
     * Read once at construction; it is null when the saved state has no "wallet" entry.
     */
    val initialWallet = savedStateHandle.get<Wallet>("wallet")

    /**
     * Starts as Loading(true) and changes to GetBaseData only after both states and currencies
     * succeed. If either fails, this class leaves it at Loading.
     */
    internal val _stateFlow = MutableStateFlow<BaseDataState>(BaseDataState.Loading(true))
    val stateFlow: StateFlow<BaseDataState> = _stateFlow

    /**
     * Nested classes such as IncomesPageCollector can write this private field because Kotlin lets
     * nested classes use the outer class's private members.
     */
    private val _currencyState = MutableStateFlow<IncomeUiState>(IncomeUiState.Loading(true))
    val currencyState: StateFlow<IncomeUiState> = _currencyState

    init {
        // coroutineScope waits for both children launched inside it, so this job ends only when
        // both loaders return, and a failure in one cancels the other.
        viewModelScope.launch { coroutineScope { InitialDataLoader(this@WithdrawViewModel).load(this) } }
    }

    // Loads the incomes page and the base data side by side.
    private class InitialDataLoader(private val model: WithdrawViewModel) {

        fun load(scope: CoroutineScope) {
            // The two loads are separate launches, so the incomes list does not wait for the base
            // data.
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
            // Wrapping the downstream collector means each page reaches currencyState before that
            // collector sees it.
            source.collect(IncomesPageCollector(collector, model))
        }
    }

    private class IncomesPageCollector(
        private val collector: FlowCollector<PagingData<Income>>,
        private val model: WithdrawViewModel
    ) : FlowCollector<PagingData<Income>> {
        override suspend fun emit(value: PagingData<Income>) {
            model._currencyState.value = IncomeUiState.Success(value)
            collector.emit(value)
        }
    }

    private object CurrencyStateObserver {
        suspend fun observe(model: WithdrawViewModel) {
            // This runs only after base data exists, because getStateAndCurrency calls it from
            // inside its combine transform. It suspends there while pages arrive, so later
            // combined values wait behind it.
            val repository = model.withdrawsSource.repository
            // Pages hold 10 items and are cached in viewModelScope, so a new collector gets the
            // latest pages. Each PagingData goes to GetPagedWithdrawsCoroutine.
            Pager(
                config = PagingConfig(pageSize = 10),
                pagingSourceFactory = WithdrawPagingSourceFactory(repository)
            ).flow
                .cachedIn(model.viewModelScope)
                .collect { GetPagedWithdrawsCoroutine(model).invoke(it) }
        }
    }

    suspend fun getIncomesPage() {
        val repository = incomesSource.repository
        val pagedDataFlow = Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = IncomePagingSourceFactory(repository)
        ).flow

        // The pages are cached before they are published, so the screen can collect what it gets.
        val flowWithCachedPageData = IncomesPageFlow(pagedDataFlow.cachedIn(viewModelScope), this@WithdrawViewModel)

        // The empty collect is what drives the pager. Pages reach the screen through
        // currencyState, not through this function, and the call keeps suspending while pages are
        // collected.
        flowWithCachedPageData.collect { }
    }

    suspend fun getStateAndCurrency() {
        // combine emits only after both flows have emitted once, then again whenever either emits.
        // The transform acts only when both values are MResult.Success, so Loading or error values
        // from either side change nothing here.
        flow<MResult<List<State>>> { StatesLoader(this@WithdrawViewModel).load(this) }
            .combine(
                flow<MResult<List<Currencies>>> { GetCurrenciesCoroutine(this@WithdrawViewModel).invoke(this) }
            ) { state, currencies ->
                if (state is MResult.Success) {
                    val stateResult = state.data
                    if (currencies is MResult.Success) {
                        // A null currencies list is skipped without error, as a null states list
                        // is on the next line.
                        currencies.data?.let { this@WithdrawViewModel.currencies.addAll(it) }
                        if (stateResult != null) states.addAll(stateResult)
                        _stateFlow.value =
                            BaseDataState.GetBaseData(this@WithdrawViewModel.currencies, states)
                        // Here this is the view model, since combine's transform has no receiver.
                        CurrencyStateObserver.observe(this)
                    }
                }
            }.collect()
    }

    /** Loads the base data (states and currencies) and then the paged withdraws and transfers. */
    suspend fun loadWithdrawData() = getStateAndCurrency()

    /** The wallets a withdraw can be paid to, fetched on every collection. */
    val wallets: Flow<MResult<List<Wallet>>> = flow { WalletsLoader(this@WithdrawViewModel).load(this) }

    /** The wallet with this id. */
    fun getWallet(walletId: Int): Flow<MResult<Wallet>> =
        flow { WalletByIdLoader(this@WithdrawViewModel, walletId).load(this) }

    /** The coins' current prices. */
    fun loadPrices(): Flow<MResult<List<Price>>> = flow { PricesLoader(this@WithdrawViewModel).load(this) }

    /** Creates the withdraw; Success carries the withdraw, which still has to be confirmed. */
    fun createWithdraw(body: WithdrawBody): Flow<MResult<Withdraw>> =
        flow { CreateWithdrawCoroutine(this@WithdrawViewModel, body)(this) }

    /** Creates the withdraw for a transfer to another user's mobile number. */
    fun createTransferCoroutine(body: TransferBody): Flow<MResult<Withdraw>> =
        flow { app.viewmodel.createTransferCoroutine(this@WithdrawViewModel, body, this) }

    /** Confirms the withdraw with this id. */
    fun withdrawConfirmCoroutine(withdrawId: Int): Flow<MResult<Withdraw>> =
        flow { app.viewmodel.withdrawConfirmCoroutine(this@WithdrawViewModel, withdrawId, this) }

    /** Reverts (cancels) the unconfirmed withdraw with this id. */
    fun revertWithdrawCoroutine(withdrawId: Int): Flow<MResult<Withdraw>> =
        flow { RevertWithdrawCoroutine(this@WithdrawViewModel, withdrawId)(this) }

}
