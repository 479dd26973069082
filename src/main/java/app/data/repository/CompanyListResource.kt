/*
 * Fetches the company list from CompanyApi through the NetworkOnlyResource hooks and maps each
 * CompanyDto to a Company. Nothing is saved, and a missing body reaches collectors as null.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.company.CompanyDto
import org.midetia.data.remote.dto.company.toCompany
import org.midetia.domain.model.company.Company
import retrofit2.Response

class CompanyListResource(
    private val repository: CompanyRepositoryImpl,
    errorHandler: CoroutineConfig
) : NetworkOnlyResource<List<CompanyDto>, List<Company>?>(errorHandler) {

    override suspend fun fetchFromNetwork(): Response<List<CompanyDto>> {
        return repository.api.getCompanies(0, 1000, false, true)
    }

    override suspend fun saveCallResult(data: List<CompanyDto>) {

    }

    /**
     * A null body gives one null emission. Otherwise one list is emitted with every DTO mapped, so
     * an empty body gives an empty list.
     */
    override fun loadFromCache(data: List<CompanyDto>?): Flow<List<Company>?> = flow {
        if (data == null) emit(null)
        else emit(data.map { it.toCompany() })
    }
}
