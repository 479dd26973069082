/*
 * UI state for paged income: either loaded data, which may be null, or a loading flag.
 */
package app.viewmodel

import androidx.paging.PagingData
import org.midetia.domain.model.income.Income

sealed class IncomeUiState {
    data class Success(val data: PagingData<Income>?) : IncomeUiState()
    data class Loading(val loadingState: Boolean) : IncomeUiState()
}
