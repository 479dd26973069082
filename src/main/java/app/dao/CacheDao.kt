package app.dao

import app.model.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * The user table (one row: the signed-in user). UserEntityDao is the implementation
 * AppDatabase_Impl builds.
 */
interface CacheDao {

    fun insert(obj: Any)

    fun update(obj: Any)

    fun getUser(): Flow<UserEntity?>
}
