/*
 * Fetches the company list by building a CompanyListResource from the view model's repository and
 * its settings, then passes each non-null result of that resource's flow on to the caller's
 * collector.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.company.Company
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.CompanyViewModel
import app.data.repository.CompanyListResource
import app.data.repository.CompanyRepositoryImpl
import app.data.repository.asNonNullResults

suspend fun companiesFetchCoroutine(
    viewModel: CompanyViewModel,
    collector: FlowCollector<MResult<List<Company>>>
) {


    // Throws ClassCastException if the service is any other repository type.
    val companyRepository = viewModel.companyRepository.service as CompanyRepositoryImpl
    val companyListResource = CompanyListResource(
      companyRepository,
      companyRepository.settings
    )
    // flowOn moves only the upstream resource flow to the repository dispatcher; the forwarding
    // emit runs in the caller's context.
    companyListResource.asFlow().asNonNullResults().flowOn(companyRepository.dispatcher).collect(
        CompaniesResultCollector(
            collector
        )
    )
}

class CompaniesResultCollector(private val collector: FlowCollector<MResult<List<Company>>>): FlowCollector<MResult<List<Company>>> {
    override suspend fun emit(value: MResult<List<Company>>) {
        collector.emit(value)
    }

}
