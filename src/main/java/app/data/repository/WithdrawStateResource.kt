/*
 * Caches the state list: states are fetched from the withdraw API, saved as StateEntity rows
 * through walletDao and read back from walletDao as domain States; shouldFetch allows the network
 * call only while the stored list is null or empty.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkBoundResource
import app.model.StateEntity
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.State
import retrofit2.Response

class WithdrawStateResource(
    private val repository: WithdrawRepositoryImpl,
    config: CoroutineConfig
) : NetworkBoundResource<List<State>, List<State>>(errorHandler = config) {

    override fun loadFromDb(): Flow<List<State>> = WithdrawStateFlow(
        source = repository.walletDao.getAllStates()
    )

    override suspend fun fetchFromNetwork(): Response<List<State>> =
        repository.withdrawApi.getStates()

    override suspend fun saveCallResult(item: List<State>) {
        // Each state gets a new random UUID and the current time, while the server id is kept in
        // stateId, so saving the same list twice builds entities with different ids.
        repository.walletDao.insertStates(
            states = item.map { state ->
                StateEntity(
                    id = UUID.randomUUID(),
                    name = state.name,
                    stateId = state.id,
                    created = Date()
                )
            }
        )
    }

    // Fetch only while nothing is stored locally.
    override fun shouldFetch(data: List<State>?): Boolean {
        // A stored list of 3 states gives false; an empty list gives true.
        return data == null || data.isEmpty()
    }

    class WithdrawStateFlow(private val source: Flow<List<StateEntity>>) : Flow<List<State>> {
        override suspend fun collect(collector: FlowCollector<List<State>>) {
            return source.collect(collector = WithdrawStateCollector(collector = collector))
        }

        class WithdrawStateCollector(private val collector: FlowCollector<List<State>>):FlowCollector<List<StateEntity>>{
            override suspend fun emit(value: List<StateEntity>) {
                // Rebuilds each State from stateId and name only, in the same order; the UUID and
                // created time are dropped.
                return collector.emit(
                    value = value.map { entity ->
                        State(
                            id = entity.stateId,
                            name = entity.name
                        )
                    }
                )
            }

        }

    }

}
