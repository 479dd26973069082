/*
 * Sends the revert request for withdrawId and passes each emitted result to
 * RevertWithdrawResultCollector until the flow completes.
 */
package app.di.fragments

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

suspend fun RevertWithdrawViewModelCoroutine(
    fragment: ConfirmationWithdrawFragment,
    withdrawId: Int
) {
    fragment.withdrawViewModel.revertWithdrawCoroutine(withdrawId)
        .collect(RevertWithdrawResultCollector(fragment))
}
