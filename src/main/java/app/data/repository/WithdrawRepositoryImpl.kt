/*
 * Implements WithdrawRepository by holding the injected WithdrawAPI, WalletDao, CoroutineConfig
 * and dispatcher as public properties; its body declares no members of its own.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.dao.WalletDao
import app.domain.repository.WithdrawRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.midetia.data.remote.api.WithdrawAPI

class WithdrawRepositoryImpl @Inject constructor(
    val withdrawApi: WithdrawAPI,
    val walletDao: WalletDao,
    val errorHandler: CoroutineConfig,
    val dispatcher: CoroutineDispatcher
) : WithdrawRepository {
}
