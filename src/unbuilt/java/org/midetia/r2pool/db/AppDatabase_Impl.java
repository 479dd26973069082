/*
 * Defines the concrete database class for four tables (users, wallets, currencies and states) and
 * hands out the two DAO objects that work on it. Method f builds an open callback: its method a
 * creates the tables and unique indices on a new database, and its method b checks an opened
 * database against the expected columns and indices. The callback and the configuration's context
 * and name go to a factory taken from the configuration. Method e lists the four table names, d
 * empties all of them, and userDao and walletDao each build their DAO once and then return the
 * same object.
 */
package org.midetia.r2pool.db;

import dao.UserDao;
import dao.UserDaoImpl;
import dao.WalletDao;
import dao.WalletDaoImpl;

import android.content.Context;

import b3.e2_2;

import d1.c_2;
import d1.f_2;
import d1.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The two fields below start null and are filled lazily by userDao and walletDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Marked volatile so a thread that reads it without taking the lock in userDao sees a fully
     * built UserDaoImpl.
     */
    public volatile UserDao _userDao;

    /**
     * Volatile for the same reason as _userDao, serving the unlocked check in walletDao.
     */
    public volatile WalletDao _walletDao;

      /**
       * Assembles the object that opens the database; a throws IllegalArgumentException if the
       * configuration carries no context.
       */
      @Override
      public h1.b_2 f(c_2 configuration) {
        // The first string passed after the callback is the same one that a() writes into
        // room_master_table, so the two must be changed together.
        final h_2 _openCallback = new h_2(configuration, new h_2.a_2(3) {
          // Creates all entity tables, their unique indices and the identity hash record.
          @Override
          public void a(final h1.a_2 db) {
            ((i1.a_2) db).e.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` TEXT NOT NULL, `email` TEXT, `mobile` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_superuser` INTEGER NOT NULL, `full_name` TEXT, `telegram_id` TEXT, `telegram_chat_id` TEXT, `wallet_address` TEXT, `hashrate` REAL NOT NULL, `balance` REAL NOT NULL, `userId` INTEGER NOT NULL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, `calculated_hashrate` REAL NOT NULL, `average_hashrate` REAL NOT NULL, PRIMARY KEY(`id`))");
            ((i1.a_2) db).e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserEntity_userId` ON `UserEntity` (`userId`)");
            ((i1.a_2) db).e.execSQL("CREATE TABLE IF NOT EXISTS `WalletEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `currency` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` REAL NOT NULL, `owner_id` INTEGER NOT NULL, `walletId` INTEGER NOT NULL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, `contract` TEXT, PRIMARY KEY(`id`))");
            ((i1.a_2) db).e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WalletEntity_walletId` ON `WalletEntity` (`walletId`)");
            ((i1.a_2) db).e.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `currencyId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            ((i1.a_2) db).e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CurrencyEntity_currencyId` ON `CurrencyEntity` (`currencyId`)");
            ((i1.a_2) db).e.execSQL("CREATE TABLE IF NOT EXISTS `StateEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `stateId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            ((i1.a_2) db).e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StateEntity_stateId` ON `StateEntity` (`stateId`)");
            ((i1.a_2) db).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            ((i1.a_2) db).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fa5a6419c21bfe2d7a765ae3f28b9a9')");
          }

          // Compares the expected schema of each entity table with the one found in the database.
          @Override
          public h_2.b_2 b(final h1.a_2 db) {
            // Capacity matches the 16 columns put below; Wallet uses 10 and Currency and State use
            // 3, each its own column count.
            final HashMap<String, f1.c_2.a_2> _columnsUserEntity = new HashMap<String, f1.c_2.a_2>(16);
            // The boolean mirrors NOT NULL in the CREATE TABLE of a(): id and mobile give true and
            // email gives false. Only the PRIMARY KEY column gets 1 in the next int; every other
            // column gets 0.
            _columnsUserEntity.put("id", new f1.c_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsUserEntity.put("email", new f1.c_2.a_2("email", "TEXT", false, 0, null, 1));
            _columnsUserEntity.put("mobile", new f1.c_2.a_2("mobile", "TEXT", true, 0, null, 1));
            _columnsUserEntity.put("is_active", new f1.c_2.a_2("is_active", "INTEGER", true, 0, null, 1));
            _columnsUserEntity.put("is_superuser", new f1.c_2.a_2("is_superuser", "INTEGER", true, 0, null, 1));
            _columnsUserEntity.put("full_name", new f1.c_2.a_2("full_name", "TEXT", false, 0, null, 1));
            _columnsUserEntity.put("telegram_id", new f1.c_2.a_2("telegram_id", "TEXT", false, 0, null, 1));
            _columnsUserEntity.put("telegram_chat_id", new f1.c_2.a_2("telegram_chat_id", "TEXT", false, 0, null, 1));
            _columnsUserEntity.put("wallet_address", new f1.c_2.a_2("wallet_address", "TEXT", false, 0, null, 1));
            _columnsUserEntity.put("hashrate", new f1.c_2.a_2("hashrate", "REAL", true, 0, null, 1));
            _columnsUserEntity.put("balance", new f1.c_2.a_2("balance", "REAL", true, 0, null, 1));
            _columnsUserEntity.put("userId", new f1.c_2.a_2("userId", "INTEGER", true, 0, null, 1));
            _columnsUserEntity.put("created", new f1.c_2.a_2("created", "TEXT", true, 0, null, 1));
            _columnsUserEntity.put("modified", new f1.c_2.a_2("modified", "TEXT", true, 0, null, 1));
            _columnsUserEntity.put("calculated_hashrate", new f1.c_2.a_2("calculated_hashrate", "REAL", true, 0, null, 1));
            _columnsUserEntity.put("average_hashrate", new f1.c_2.a_2("average_hashrate", "REAL", true, 0, null, 1));
            // Left empty because no table declares a foreign key, and the set is still part of
            // what must match.
            final HashSet<f1.c_2.b_2> _foreignKeysUserEntity = new HashSet<f1.c_2.b_2>(0);
            final HashSet<f1.c_2.d_2> _indicesUserEntity = new HashSet<f1.c_2.d_2>(1);
            // Must match the CREATE UNIQUE INDEX in a() by name, uniqueness and column list, or
            // the check fails.
            _indicesUserEntity.add(new f1.c_2.d_2("index_UserEntity_userId", true, Arrays.asList("userId")));
            final f1.c_2 _infoUserEntity = new f1.c_2("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
            // The read-back value for the same table name is compared as a whole against the
            // expected description.
            final f1.c_2 _existingUserEntity = f1.c_2.a(db, "UserEntity");
            if (!_infoUserEntity.equals(_existingUserEntity)) {
              // Returns at the first mismatch, so later tables are not checked. The message names
              // the table and prints both the expected and the found descriptions for comparison.
              return new h_2.b_2(false, "UserEntity(org.midetia.r2pool.db.entities.UserEntity).\n"
                      + " Expected:\n" + _infoUserEntity + "\n"
                      + " Found:\n" + _existingUserEntity);
            }
            // Wallet columns follow the same pattern: contract is the only column that may be
            // null.
            final HashMap<String, f1.c_2.a_2> _columnsWalletEntity = new HashMap<String, f1.c_2.a_2>(10);
            _columnsWalletEntity.put("id", new f1.c_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsWalletEntity.put("name", new f1.c_2.a_2("name", "TEXT", true, 0, null, 1));
            _columnsWalletEntity.put("currency", new f1.c_2.a_2("currency", "INTEGER", true, 0, null, 1));
            _columnsWalletEntity.put("address", new f1.c_2.a_2("address", "TEXT", true, 0, null, 1));
            _columnsWalletEntity.put("balance", new f1.c_2.a_2("balance", "REAL", true, 0, null, 1));
            _columnsWalletEntity.put("owner_id", new f1.c_2.a_2("owner_id", "INTEGER", true, 0, null, 1));
            _columnsWalletEntity.put("walletId", new f1.c_2.a_2("walletId", "INTEGER", true, 0, null, 1));
            _columnsWalletEntity.put("created", new f1.c_2.a_2("created", "TEXT", true, 0, null, 1));
            _columnsWalletEntity.put("modified", new f1.c_2.a_2("modified", "TEXT", true, 0, null, 1));
            _columnsWalletEntity.put("contract", new f1.c_2.a_2("contract", "TEXT", false, 0, null, 1));
            final HashSet<f1.c_2.b_2> _foreignKeysWalletEntity = new HashSet<f1.c_2.b_2>(0);
            final HashSet<f1.c_2.d_2> _indicesWalletEntity = new HashSet<f1.c_2.d_2>(1);
            _indicesWalletEntity.add(new f1.c_2.d_2("index_WalletEntity_walletId", true, Arrays.asList("walletId")));
            final f1.c_2 _infoWalletEntity = new f1.c_2("WalletEntity", _columnsWalletEntity, _foreignKeysWalletEntity, _indicesWalletEntity);
            final f1.c_2 _existingWalletEntity = f1.c_2.a(db, "WalletEntity");
            if (!_infoWalletEntity.equals(_existingWalletEntity)) {
              return new h_2.b_2(false, "WalletEntity(org.midetia.r2pool.db.entities.WalletEntity).\n"
                      + " Expected:\n" + _infoWalletEntity + "\n"
                      + " Found:\n" + _existingWalletEntity);
            }
            // Currency and State tables have the same three-column shape: a text key, a required
            // name and a uniquely indexed integer id.
            final HashMap<String, f1.c_2.a_2> _columnsCurrencyEntity = new HashMap<String, f1.c_2.a_2>(3);
            _columnsCurrencyEntity.put("id", new f1.c_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsCurrencyEntity.put("name", new f1.c_2.a_2("name", "TEXT", true, 0, null, 1));
            _columnsCurrencyEntity.put("currencyId", new f1.c_2.a_2("currencyId", "INTEGER", true, 0, null, 1));
            final HashSet<f1.c_2.b_2> _foreignKeysCurrencyEntity = new HashSet<f1.c_2.b_2>(0);
            final HashSet<f1.c_2.d_2> _indicesCurrencyEntity = new HashSet<f1.c_2.d_2>(1);
            _indicesCurrencyEntity.add(new f1.c_2.d_2("index_CurrencyEntity_currencyId", true, Arrays.asList("currencyId")));
            final f1.c_2 _infoCurrencyEntity = new f1.c_2("CurrencyEntity", _columnsCurrencyEntity, _foreignKeysCurrencyEntity, _indicesCurrencyEntity);
            final f1.c_2 _existingCurrencyEntity = f1.c_2.a(db, "CurrencyEntity");
            if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
              return new h_2.b_2(false, "CurrencyEntity(org.midetia.r2pool.db.entities.CurrencyEntity).\n"
                      + " Expected:\n" + _infoCurrencyEntity + "\n"
                      + " Found:\n" + _existingCurrencyEntity);
            }
            // State is checked last, so a mismatch here means the three earlier tables already
            // matched.
            final HashMap<String, f1.c_2.a_2> _columnsStateEntity = new HashMap<String, f1.c_2.a_2>(3);
            _columnsStateEntity.put("id", new f1.c_2.a_2("id", "TEXT", true, 1, null, 1));
            _columnsStateEntity.put("name", new f1.c_2.a_2("name", "TEXT", true, 0, null, 1));
            _columnsStateEntity.put("stateId", new f1.c_2.a_2("stateId", "INTEGER", true, 0, null, 1));
            final HashSet<f1.c_2.b_2> _foreignKeysStateEntity = new HashSet<f1.c_2.b_2>(0);
            final HashSet<f1.c_2.d_2> _indicesStateEntity = new HashSet<f1.c_2.d_2>(1);
            _indicesStateEntity.add(new f1.c_2.d_2("index_StateEntity_stateId", true, Arrays.asList("stateId")));
            final f1.c_2 _infoStateEntity = new f1.c_2("StateEntity", _columnsStateEntity, _foreignKeysStateEntity, _indicesStateEntity);
            final f1.c_2 _existingStateEntity = f1.c_2.a(db, "StateEntity");
            if (!_infoStateEntity.equals(_existingStateEntity)) {
              return new h_2.b_2(false, "StateEntity(org.midetia.r2pool.db.entities.StateEntity).\n"
                      + " Expected:\n" + _infoStateEntity + "\n"
                      + " Found:\n" + _existingStateEntity);
            }
            // Reached only when all four tables match; the result carries true and no message.
            return new h_2.b_2(true, null);
          }
        }, "1fa5a6419c21bfe2d7a765ae3f28b9a9", "53b23900f4baa588d796fe72d7d06b5e");
        // Context and name are read before the check, but only the context must be non-null; the
        // name is passed on as it is.
        final Context context = configuration.b;
        final String name = configuration.c;
        if (context == null) {
          throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The context, name and open callback from above are bundled into one value for the
        // factory.
        final h1.b_2.b_3 _sqliteConfig = new h1.b_2.b_3(context, name, _openCallback);
        // The factory held in configuration.a builds the returned object from that bundle.
        return configuration.a.a(_sqliteConfig);
      }


      @Override
      public f_2 e() {
        // Both maps stay empty because this schema declares no shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The four names must match the tables created in a(), since they are passed to f_2
        // alongside this database.
        return new f_2(this, _shadowTablesMap, _viewTables, "UserEntity","WalletEntity","CurrencyEntity","StateEntity");
      }

      // Deletes all rows in one transaction, then checkpoints the WAL and vacuums outside a transaction.
      @Override
      public void d() {
        // super.a() runs before the handle is fetched, so its checks come first.
        super.a();
        // The handle comes from d.b() and is used for the deletes, the checkpoint and VACUUM
        // alike.
        final h1.a_2 _db = d.b();
        try {
          // The four deletes sit between c() and k(); if any DELETE throws, k() is skipped but the
          // finally block still runs.
          c();
          ((i1.a_2) _db).e.execSQL("DELETE FROM `UserEntity`");
          ((i1.a_2) _db).e.execSQL("DELETE FROM `WalletEntity`");
          ((i1.a_2) _db).e.execSQL("DELETE FROM `CurrencyEntity`");
          ((i1.a_2) _db).e.execSQL("DELETE FROM `StateEntity`");
          // k() is reached only after all four deletes succeed.
          k();
        } finally {
          // g() runs on both paths, so the checkpoint and VACUUM below follow it even when a
          // delete fails.
          g();
          ((i1.a_2) _db).i(new e2_2("PRAGMA wal_checkpoint(FULL)")).close();
          // VACUUM runs only when h() on the same handle returns false; SQLite rejects VACUUM
          // inside an open transaction.
          if (!((i1.a_2) _db).h()) {
            ((i1.a_2) _db).e.execSQL("VACUUM");
          }
        }
      }

      /**
       * Double-checked creation: the unlocked read returns quickly once the DAO exists, and the
       * locked block builds it at most once.
       */
      @Override
      public UserDao userDao() {
        if (_userDao != null) {
          return _userDao;
        } else {
          // Locks on this database object, which walletDao also uses, so the two creations never
          // run at the same time.
          synchronized(this) {
            // Checked again under the lock, because another thread may have built the DAO between
            // the first check and taking the lock.
            if(_userDao == null) {
              _userDao = new UserDaoImpl(this);
            }
            return _userDao;
          }
        }
      }

      /**
       * Mirrors userDao for WalletDaoImpl, with the same volatile field, lock and second check.
       */
      @Override
      public WalletDao walletDao() {
        if (_walletDao != null) {
          return _walletDao;
        } else {
          synchronized(this) {
            if(_walletDao == null) {
              _walletDao = new WalletDaoImpl(this);
            }
            return _walletDao;
          }
        }
      }
    }
