/*
 * Builds a fresh WithdrawPagingSource over the withdraw API on every invoke call.
 */
package app.data.repository

class WithdrawPagingSourceFactory(private val repository: WithdrawRepositoryImpl) :
    Function0<WithdrawPagingSource> {

    override fun invoke(): WithdrawPagingSource {
        return WithdrawPagingSource(api = repository.withdrawApi)
    }

}
