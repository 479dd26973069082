/*
 * Wraps each withdraw in a page as a Transaction and publishes the mapped PagingData as
 * BaseDataState.Success. PagingData.map is lazy, so viewModel.states and currencies are read as
 * items load, not at this call.
 */
package app.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.viewModels.WithdrawViewModel

class GetPagedWithdrawsCoroutine(
    private val viewModel: WithdrawViewModel
) {
    operator fun invoke(pages: PagingData<Withdraw>) {
        val transactionMapper = PagedWithdrawTransactionCoroutine(viewModel)
        val pagingData = pages.map { transactionMapper(it) }
        viewModel._stateFlow.value = BaseDataState.Success(pagingData)
    }
}
