/*
 * Sends the confirm request for withdrawId and passes each emitted result to
 * ConfirmWithdrawResultCollector until the flow completes.
 */
package app.di.fragments

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

suspend fun ConfirmWithdrawViewModelCoroutine(fragment: ConfirmationWithdrawFragment, withdrawId: Int){
    fragment.withdrawViewModel.withdrawConfirmCoroutine(withdrawId).collect(
        ConfirmWithdrawResultCollector(fragment)
    )
}
