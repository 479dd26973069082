/*
 * Builds a fresh IncomePagingSource over the withdraw API on every invoke call.
 */
package app.data.repository

class IncomePagingSourceFactory(private val repository: WithdrawRepositoryImpl) :
       Function0<IncomePagingSource> {

    override fun invoke(): IncomePagingSource {
        return IncomePagingSource(api = repository.withdrawApi)
    }

}
