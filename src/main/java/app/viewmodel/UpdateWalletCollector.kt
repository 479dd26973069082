/*
 * Forwards every single-wallet result it receives, unchanged and in order, to the wrapped
 * collector, so updateWallet can emit into its own receiver.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet

/** Passes each collected result on to [collector]. */
public class UpdateWalletCollector(
  private val collector: FlowCollector<MResult<Wallet>>,
) : FlowCollector<MResult<Wallet>> {
  override suspend fun emit(`value`: MResult<Wallet>) {
    collector.emit(value)
  }
}
