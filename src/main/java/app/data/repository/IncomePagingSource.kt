/*
 * Pages the caller's own income records from WithdrawAPI in descending order, ten per load, and
 * maps each DTO to Income. Keys advance by the page size, and failures come back as
 * LoadResult.Error rather than thrown exceptions.
 */
package app.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.midetia.data.remote.api.WithdrawAPI
import org.midetia.data.remote.dto.income.toIncome
import org.midetia.domain.model.income.Income
import update.CodedException

class IncomePagingSource(
    private val api: WithdrawAPI
) : PagingSource<Int, Income>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Income> {
        // A null key means the first load, so it becomes 0. Keys step by PAGE_SIZE: key 0 gives
        // prevKey null and nextKey 10, and key 20 gives prevKey 10 and nextKey 30.
        val pageNumber = params.key ?: 0
        val response = try {
            api.getIncome(pageNumber, PAGE_SIZE, asc = false, own = true)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        return try {
            val data = response.body()
            val nextPageNumber = if (data.isNullOrEmpty()) null else pageNumber + PAGE_SIZE
            if (response.code() == 403 || response.code() == 400) {
                LoadResult.Error(CodedException(response.code(), "UnAuthorized"))
            } else {
                LoadResult.Page(
                    data = data!!.map { it.toIncome() },
                    prevKey = if (pageNumber != 0) pageNumber - PAGE_SIZE else null,
                    nextKey = nextPageNumber
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Income>): Int? {
        // Returning null makes every refresh start again from key 0.
        return null
    }

    private val PAGE_SIZE = 10
}
