package org.midetia.data.local.db

import androidx.room.RoomDatabase
import app.dao.CacheDao
import app.dao.WalletDao

abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the implementation; session access is typed as WalletDao.
     */
    abstract fun sessionDao(): WalletDao

    abstract fun cacheDao(): CacheDao
}
