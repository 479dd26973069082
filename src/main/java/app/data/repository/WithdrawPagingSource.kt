/*
 * Pages withdraw records from WithdrawAPI ten at a time and maps each DTO to Withdraw. Network,
 * status and mapping failures are all reported as LoadResult.Error.
 */
package app.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.midetia.data.remote.api.WithdrawAPI
import org.midetia.data.remote.dto.withdraw.toWithdraw
import org.midetia.domain.model.withdraw.Withdraw
import update.CodedException

class WithdrawPagingSource(
    private val api: WithdrawAPI
) : PagingSource<Int, Withdraw>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Withdraw> {
        val pageNumber = params.key ?: 0
        val response = try {
            api.getWithdraws(pageNumber, PAGE_SIZE)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        return try {
            val data = response.body()
            // Keys step by PAGE_SIZE: key 10 gives prevKey 0 and nextKey 20. An empty or null body
            // sets nextKey to null, which stops forward loading.
            val nextPageNumber = if (data.isNullOrEmpty()) null else pageNumber + PAGE_SIZE
            if (response.code() == 403 || response.code() == 400) {
                // Only 403 and 400 map to CodedException. Any other status with a null body throws
                // at data!!, which the surrounding catch turns into LoadResult.Error.
                LoadResult.Error(CodedException(response.code(), "UnAuthorized"))
            } else {
                LoadResult.Page(
                    data = data!!.map { it.toWithdraw() },
                    prevKey = if (pageNumber != 0) pageNumber - PAGE_SIZE else null,
                    nextKey = nextPageNumber
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Withdraw>): Int? {
        return null
    }

    private val PAGE_SIZE = 10
}
