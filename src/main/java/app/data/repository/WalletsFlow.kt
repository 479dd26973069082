/*
 * Exposes the database's WalletEntity list flow as a Wallet list flow, mapping each emitted list
 * through a WalletsCollector wrapped around the caller's collector.
 */
package app.data.repository

import app.model.WalletEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.wallet.Wallet

class WalletsFlow(
    private val upstream: Flow<List<WalletEntity>>
) : Flow<List<Wallet>> {
    override suspend fun collect(collector: FlowCollector<List<Wallet>>) = upstream.collect(WalletsCollector(collector))
}
