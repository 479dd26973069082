/*
 * Requests a transfer once the fragment is STARTED and passes each emitted result to a collector
 * that holds the same body.
 */
package app.di.fragments

import androidx.lifecycle.whenStarted
import org.midetia.domain.model.withdraw.TransferBody
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment

suspend fun TransferFragment.createTransferRoutine(body: TransferBody) {
    lifecycle.whenStarted {
        withdrawViewModel.createTransferCoroutine(body)
            .collect(CreateTransferResultCollector(this@createTransferRoutine, body))
    }
}
