package app.domain.repository

/**
 * Marker of the company repository (CompanyRepositoryImpl). ServiceHolder holds it under this
 * type; its callers cast it back to the Impl.
 */
interface CompanyRepository
