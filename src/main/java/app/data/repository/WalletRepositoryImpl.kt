package app.data.repository

import app.config.CoroutineConfig
import app.dao.WalletDao
import app.domain.repository.WalletRepository
import app.preferences.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.midetia.data.remote.api.WalletAPI

/**
 * walletApi and walletDao are public because the wallet resources reach them directly.
 */
class WalletRepositoryImpl @Inject constructor(
    val walletApi: WalletAPI,
    val walletDao: WalletDao,
    val settings: CoroutineConfig,
    val dispatcher: CoroutineDispatcher,
    val storage: AppPreferences
) : WalletRepository
