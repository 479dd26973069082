/*
 * Abstract Room database that hands out the user and wallet DAOs through two accessors.
 */
package org.midetia.r2pool.db

import androidx.room.RoomDatabase

import dao.UserDao
import dao.WalletDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun walletDao(): WalletDao
}
