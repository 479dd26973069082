package app.domain.repository

/**
 * Marker of UserRepositoryImpl. The use cases hold it under this type; their callers cast it back
 * to the Impl.
 */
interface UserRepository
