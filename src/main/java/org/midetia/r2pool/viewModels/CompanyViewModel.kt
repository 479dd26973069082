package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import app.inject.ServiceHolder
import app.viewmodel.companiesFetchCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.company.Company
import org.midetia.domain.model.state.MResult

/**
 * Hilt supplies the repository.
 */
@HiltViewModel
class CompanyViewModel @Inject constructor(
    internal val companyRepository: ServiceHolder
) : ViewModel() {

    /** The user's companies, fetched on every collection. */
    fun getCompanies(): Flow<MResult<List<Company>>> =
        flow { companiesFetchCoroutine(this@CompanyViewModel, this) }
}
