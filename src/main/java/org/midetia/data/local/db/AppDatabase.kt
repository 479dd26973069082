package org.midetia.data.local.db

import androidx.room.RoomDatabase
import app.dao.CacheDao
import app.dao.CurrencyLocalSource

abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the implementation; session access is typed as CurrencyLocalSource.
     */
    abstract fun sessionDao(): CurrencyLocalSource

    abstract fun cacheDao(): CacheDao
}
