/*
 * Casts each emitted value to a list of WalletEntity rows, maps every row to a Wallet with
 * WalletMapper, and passes the list downstream.
 */
package app.data.repository

import app.checks.WalletMapper
import app.model.WalletEntity
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.wallet.Wallet

class WalletsCollector<in T>(
    private val downstream: FlowCollector<List<Wallet>>
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        downstream.emit((value as List<WalletEntity>).map { WalletMapper.toWallet(it) })
    }
}
