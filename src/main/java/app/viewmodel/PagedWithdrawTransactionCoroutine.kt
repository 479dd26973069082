/*
 * Builds a Transaction from a withdraw, the view model's currencies and the first state whose id
 * matches withdraw.state. When no state matches, State(1, "") is used instead.
 */
package app.viewmodel

import org.midetia.domain.model.basic.State
import org.midetia.domain.model.withdraw.Transaction
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.viewModels.WithdrawViewModel

class PagedWithdrawTransactionCoroutine(
    private val viewModel: WithdrawViewModel
) {
    operator fun invoke(withdraw: Withdraw): Transaction {
        val state = viewModel.states.firstOrNull {
            withdraw.state == it.id
        }
        return Transaction(
            viewModel.currencies, withdraw, state ?: State(1, "")
        )
    }
}
