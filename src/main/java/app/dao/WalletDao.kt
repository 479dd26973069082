/*
 * Room-style contract for the wallet, withdraw-state and currency tables. Single-row writes are
 * plain blocking calls, list writes and deletes are suspend functions, and every read returns a
 * Flow that callers collect rather than a one-shot value.
 */
package app.dao

import app.model.CurrencyEntity
import app.model.StateEntity
import app.model.WalletEntity
import kotlinx.coroutines.flow.Flow

/**
 * The wallet, withdraw-state and currency tables. WalletDaoImpl is the implementation
 * AppDatabase_Impl builds.
 */
interface WalletDao {

    fun updateWallet(entity: WalletEntity)

    fun insertWallet(entity: WalletEntity)

    suspend fun insertStates(states: List<StateEntity>)

    suspend fun insertWallets(wallets: List<@JvmWildcard WalletEntity>)

    suspend fun insertCurrencies(currencies: List<CurrencyEntity>)

    suspend fun deleteWallet(walletId: Int)

    fun getAllWallets(): Flow<List<WalletEntity>>

    fun getFirstWallet(): Flow<WalletEntity?>

    fun getAllStates(): Flow<List<StateEntity>>

    fun getAllCurrencies(): Flow<List<CurrencyEntity>>
}
