package org.midetia.data.local.db;

import android.content.Context;

import app.dao.CacheDao;
import app.dao.CurrencyLocalSource;
import app.dao.UserEntityDao;
import app.dao.WalletDaoImpl;

import database.OpenHelper;
import database.ServiceConnectionImpl;
import database.TableTracker;

import migration.AutoMigration;
import migration.AutoMigrationSpec;

import schema.TableSchema;

import sqlite.SqliteDb;
import sqlite.SqliteOpener;

import sqliteimpl.OpenHelperConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile lets the unlocked read in cacheDao see a fully built instance that another thread
  // published under the lock.
  public volatile CacheDao _cacheDao;

  public volatile CurrencyLocalSource _currencyLocalSource;

  @Override
  public SqliteOpener createOpenHelper(final ServiceConnectionImpl config) {
    final OpenHelper _openHelper = new OpenHelper(config, new OpenHelper.SchemaCallback(11) {
      @Override
      public void createAllTables(final SqliteDb _db) {
        // IF NOT EXISTS leaves an existing table untouched, so a changed column list here never
        // alters a table that is already on disk.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER NOT NULL, `email` TEXT, `mobile` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isSuperUser` INTEGER NOT NULL, `isShareHolder` INTEGER NOT NULL, `fullName` TEXT, `hashrate` REAL NOT NULL, `hashrateZil` REAL NOT NULL, `netspaceXch` REAL, `netspaceXcc` REAL, `balance` REAL NOT NULL, `balanceZil` REAL NOT NULL, `balanceXch` REAL, `balanceXcc` REAL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, `calculatedHashrate` REAL NOT NULL, `averageHashrate` REAL NOT NULL, `calculatedHashrateZil` REAL NOT NULL, `averageHashrateZil` REAL NOT NULL, `calculatedNetspaceXch` REAL NOT NULL, `averageNetspaceXch` REAL NOT NULL, `calculatedNetspaceXcc` REAL NOT NULL, `averageNetspaceXcc` REAL NOT NULL, `minersCount` INTEGER NOT NULL, `referralCode` TEXT NOT NULL, `referees` TEXT NOT NULL, `refereed` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `currency` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` REAL NOT NULL, `owner_id` INTEGER NOT NULL, `walletId` INTEGER NOT NULL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A second wallet with the same walletId violates this unique index even when its id
        // differs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WalletEntity_walletId` ON `WalletEntity` (`walletId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `currencyId` INTEGER NOT NULL, `symbol` TEXT, `div` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CurrencyEntity_currencyId` ON `CurrencyEntity` (`currencyId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StateEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `stateId` INTEGER NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StateEntity_stateId` ON `StateEntity` (`stateId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row, and INSERT OR REPLACE overwrites it on
        // a rerun instead of failing. The hash written here is the same string passed as the first
        // value after the callback.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6afb0d3dc5a5cb71baca343611e462a')");
      }

      @Override
      public OpenHelper.Validation onValidateSchema(final SqliteDb _db) {
        // Each column here has to mirror the CREATE statement for UserEntity, because this schema
        // is what the stored table is compared against. The third argument follows NOT NULL, e.g.
        // email is false and mobile is true, and the fourth is 1 only on the PRIMARY KEY column.
        // The capacity 29 equals the column count; HashMap rounds it to 32 buckets and still
        // resizes once past 24 entries.
        final HashMap<String, TableSchema.ColumnSpec> _columnsUserEntity = new HashMap<String, TableSchema.ColumnSpec>(29);
        _columnsUserEntity.put("id", new TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsUserEntity.put("email", new TableSchema.ColumnSpec("email", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("mobile", new TableSchema.ColumnSpec("mobile", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("isActive", new TableSchema.ColumnSpec("isActive", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("isSuperUser", new TableSchema.ColumnSpec("isSuperUser", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("isShareHolder", new TableSchema.ColumnSpec("isShareHolder", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("fullName", new TableSchema.ColumnSpec("fullName", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("hashrate", new TableSchema.ColumnSpec("hashrate", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("hashrateZil", new TableSchema.ColumnSpec("hashrateZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("netspaceXch", new TableSchema.ColumnSpec("netspaceXch", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("netspaceXcc", new TableSchema.ColumnSpec("netspaceXcc", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("balance", new TableSchema.ColumnSpec("balance", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("balanceZil", new TableSchema.ColumnSpec("balanceZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("balanceXch", new TableSchema.ColumnSpec("balanceXch", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("balanceXcc", new TableSchema.ColumnSpec("balanceXcc", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("created", new TableSchema.ColumnSpec("created", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("modified", new TableSchema.ColumnSpec("modified", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("calculatedHashrate", new TableSchema.ColumnSpec("calculatedHashrate", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageHashrate", new TableSchema.ColumnSpec("averageHashrate", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("calculatedHashrateZil", new TableSchema.ColumnSpec("calculatedHashrateZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageHashrateZil", new TableSchema.ColumnSpec("averageHashrateZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("calculatedNetspaceXch", new TableSchema.ColumnSpec("calculatedNetspaceXch", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageNetspaceXch", new TableSchema.ColumnSpec("averageNetspaceXch", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("calculatedNetspaceXcc", new TableSchema.ColumnSpec("calculatedNetspaceXcc", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageNetspaceXcc", new TableSchema.ColumnSpec("averageNetspaceXcc", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("minersCount", new TableSchema.ColumnSpec("minersCount", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("referralCode", new TableSchema.ColumnSpec("referralCode", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("referees", new TableSchema.ColumnSpec("referees", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("refereed", new TableSchema.ColumnSpec("refereed", "TEXT", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKeySpec> _foreignKeysUserEntity = new HashSet<TableSchema.ForeignKeySpec>(0);
        // UserEntity has no index in its CREATE statement, so the expected index set stays empty;
        // adding an index there means adding a matching IndexSpec here.
        final HashSet<TableSchema.IndexSpec> _indicesUserEntity = new HashSet<TableSchema.IndexSpec>(0);
        final TableSchema _infoUserEntity = new TableSchema("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableSchema _existingUserEntity = TableSchema.read(_db, "UserEntity");
        // The check stops at the first table that differs, so tables after it are not read and the
        // message shows only that table's expected and found schema.
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new OpenHelper.Validation(false, "UserEntity(org.midetia.data.local.db.models.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, TableSchema.ColumnSpec> _columnsWalletEntity = new HashMap<String, TableSchema.ColumnSpec>(9);
        _columnsWalletEntity.put("id", new TableSchema.ColumnSpec("id", "TEXT", true, 1, null, 1));
        _columnsWalletEntity.put("name", new TableSchema.ColumnSpec("name", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("currency", new TableSchema.ColumnSpec("currency", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("address", new TableSchema.ColumnSpec("address", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("balance", new TableSchema.ColumnSpec("balance", "REAL", true, 0, null, 1));
        _columnsWalletEntity.put("owner_id", new TableSchema.ColumnSpec("owner_id", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("walletId", new TableSchema.ColumnSpec("walletId", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("created", new TableSchema.ColumnSpec("created", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("modified", new TableSchema.ColumnSpec("modified", "TEXT", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKeySpec> _foreignKeysWalletEntity = new HashSet<TableSchema.ForeignKeySpec>(0);
        final HashSet<TableSchema.IndexSpec> _indicesWalletEntity = new HashSet<TableSchema.IndexSpec>(1);
        _indicesWalletEntity.add(new TableSchema.IndexSpec("index_WalletEntity_walletId", true, Arrays.asList("walletId"), Arrays.asList("ASC")));
        final TableSchema _infoWalletEntity = new TableSchema("WalletEntity", _columnsWalletEntity, _foreignKeysWalletEntity, _indicesWalletEntity);
        final TableSchema _existingWalletEntity = TableSchema.read(_db, "WalletEntity");
        if (!_infoWalletEntity.equals(_existingWalletEntity)) {
          return new OpenHelper.Validation(false, "WalletEntity(org.midetia.data.local.db.models.WalletEntity).\n"
                  + " Expected:\n" + _infoWalletEntity + "\n"
                  + " Found:\n" + _existingWalletEntity);
        }
        final HashMap<String, TableSchema.ColumnSpec> _columnsCurrencyEntity = new HashMap<String, TableSchema.ColumnSpec>(5);
        _columnsCurrencyEntity.put("id", new TableSchema.ColumnSpec("id", "TEXT", true, 1, null, 1));
        _columnsCurrencyEntity.put("name", new TableSchema.ColumnSpec("name", "TEXT", true, 0, null, 1));
        _columnsCurrencyEntity.put("currencyId", new TableSchema.ColumnSpec("currencyId", "INTEGER", true, 0, null, 1));
        _columnsCurrencyEntity.put("symbol", new TableSchema.ColumnSpec("symbol", "TEXT", false, 0, null, 1));
        _columnsCurrencyEntity.put("div", new TableSchema.ColumnSpec("div", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKeySpec> _foreignKeysCurrencyEntity = new HashSet<TableSchema.ForeignKeySpec>(0);
        final HashSet<TableSchema.IndexSpec> _indicesCurrencyEntity = new HashSet<TableSchema.IndexSpec>(1);
        _indicesCurrencyEntity.add(new TableSchema.IndexSpec("index_CurrencyEntity_currencyId", true, Arrays.asList("currencyId"), Arrays.asList("ASC")));
        final TableSchema _infoCurrencyEntity = new TableSchema("CurrencyEntity", _columnsCurrencyEntity, _foreignKeysCurrencyEntity, _indicesCurrencyEntity);
        final TableSchema _existingCurrencyEntity = TableSchema.read(_db, "CurrencyEntity");
        if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
          return new OpenHelper.Validation(false, "CurrencyEntity(org.midetia.data.local.db.models.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrencyEntity + "\n"
                  + " Found:\n" + _existingCurrencyEntity);
        }
        final HashMap<String, TableSchema.ColumnSpec> _columnsStateEntity = new HashMap<String, TableSchema.ColumnSpec>(4);
        _columnsStateEntity.put("id", new TableSchema.ColumnSpec("id", "TEXT", true, 1, null, 1));
        _columnsStateEntity.put("name", new TableSchema.ColumnSpec("name", "TEXT", true, 0, null, 1));
        _columnsStateEntity.put("stateId", new TableSchema.ColumnSpec("stateId", "INTEGER", true, 0, null, 1));
        // StateEntity stores created as INTEGER, while the other tables store created as TEXT; the
        // expected type here has to follow that.
        _columnsStateEntity.put("created", new TableSchema.ColumnSpec("created", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKeySpec> _foreignKeysStateEntity = new HashSet<TableSchema.ForeignKeySpec>(0);
        final HashSet<TableSchema.IndexSpec> _indicesStateEntity = new HashSet<TableSchema.IndexSpec>(1);
        _indicesStateEntity.add(new TableSchema.IndexSpec("index_StateEntity_stateId", true, Arrays.asList("stateId"), Arrays.asList("ASC")));
        final TableSchema _infoStateEntity = new TableSchema("StateEntity", _columnsStateEntity, _foreignKeysStateEntity, _indicesStateEntity);
        final TableSchema _existingStateEntity = TableSchema.read(_db, "StateEntity");
        if (!_infoStateEntity.equals(_existingStateEntity)) {
          return new OpenHelper.Validation(false, "StateEntity(org.midetia.data.local.db.models.StateEntity).\n"
                  + " Expected:\n" + _infoStateEntity + "\n"
                  + " Found:\n" + _existingStateEntity);
        }
        return new OpenHelper.Validation(true, null);
      }
    }, "f6afb0d3dc5a5cb71baca343611e462a", "c8fcba18416f17a129957f1c1e3f8ce6");
    final Context context = config.context;
    final String name = config.name;
    // The context is checked only after the helper above is built; a null context ends in an
    // exception and the helper is dropped.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new OpenHelperConfig(context, name, _openHelper, false);
  }

  @Override
  public TableTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names have to match the four created tables. The shadow table and view maps are
    // empty because no views are defined.
    return new TableTracker(this, _shadowTablesMap, _viewTables, "UserEntity","WalletEntity","CurrencyEntity","StateEntity");
  }

  @Override
  public void clearAllTables() {
    assertOpen();
    // The first assertOpen runs before a connection is obtained; the second repeats it before the
    // transaction starts.
    final SqliteDb _db = opener.getWritableDatabase();
    try {
      assertOpen();
      beginTransaction();
      // No table declares a foreign key, since every foreign key set is empty, so the order of
      // these deletes does not matter.
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `WalletEntity`");
      _db.execSQL("DELETE FROM `CurrencyEntity`");
      _db.execSQL("DELETE FROM `StateEntity`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // This block runs even when a DELETE threw: the deletes are rolled back by endTransaction,
      // yet the checkpoint and VACUUM still run, and an exception from them replaces the original
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Space can only be reclaimed outside of a transaction
      if(!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither data access type needs a type converter, so each maps to an empty list.
    _typeConvertersMap.put(CacheDao.class, Collections.emptyList());
    _typeConvertersMap.put(CurrencyLocalSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is returned on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<AutoMigration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size list, so adding to the result throws
    // UnsupportedOperationException.
    final List<AutoMigration> _autoMigrations = Arrays.asList(new AutoMigration[0]);
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked locking: the lock is taken only while the field is still null, and the second
    // check stops two threads from each building an instance.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      // Both getters lock on this database object, so they share one monitor with any other code
      // that synchronizes on it.
      synchronized(this) {
        if(_cacheDao == null) {
          // The instance built here is a UserEntityDao.
          _cacheDao = new UserEntityDao(this);
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public CurrencyLocalSource sessionDao() {
    if (_currencyLocalSource != null) {
      return _currencyLocalSource;
    } else {
      synchronized(this) {
        if(_currencyLocalSource == null) {
          // The instance built here is a WalletDaoImpl.
          _currencyLocalSource = new WalletDaoImpl(this);
        }
        return _currencyLocalSource;
      }
    }
  }
}
