/*
 * Implements an Android Room database at schema version 11 over four tables: UserEntity,
 * WalletEntity, CurrencyEntity and StateEntity. createOpenHelper wraps a RoomOpenHelper delegate
 * in a framework SQLite helper. On first creation the delegate builds the tables and their unique
 * indexes. On later opens it checks the on-disk schema against the expected column and index
 * descriptions, then stores the connection in mDatabase and starts the invalidation tracker over
 * the same four tables. clearAllTables empties every table in one transaction and then compacts
 * the file. The two DAO accessors each build their instance once, lazily, under the database's own
 * lock.
 */
package org.midetia.data.local.db;

import android.content.Context;

import app.dao.CacheDao;
import app.dao.WalletDao;
import app.dao.UserEntityDao;
import app.dao.WalletDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stays null until the first cacheDao() call. It is volatile so the unlocked read in cacheDao()
  // sees a fully built instance once another thread has published it.
  public volatile CacheDao _cacheDao;

  // Holds the WalletDao returned by sessionDao(). It is filled lazily with the same double-checked
  // pattern as _cacheDao.
  public volatile WalletDao _currencyLocalSource;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 11 passed to the delegate is the schema version that Room compares with the file's
    // stored version to decide between create, upgrade or plain open. The first hash string after
    // the delegate is the same value written into room_master_table below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // In this table only email, fullName and the four Xch/Xcc netspace and balance columns
        // accept NULL. The nullability flags in onValidateSchema must agree column by column, or
        // every open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER NOT NULL, `email` TEXT, `mobile` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isSuperUser` INTEGER NOT NULL, `isShareHolder` INTEGER NOT NULL, `fullName` TEXT, `hashrate` REAL NOT NULL, `hashrateZil` REAL NOT NULL, `netspaceXch` REAL, `netspaceXcc` REAL, `balance` REAL NOT NULL, `balanceZil` REAL NOT NULL, `balanceXch` REAL, `balanceXcc` REAL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, `calculatedHashrate` REAL NOT NULL, `averageHashrate` REAL NOT NULL, `calculatedHashrateZil` REAL NOT NULL, `averageHashrateZil` REAL NOT NULL, `calculatedNetspaceXch` REAL NOT NULL, `averageNetspaceXch` REAL NOT NULL, `calculatedNetspaceXcc` REAL NOT NULL, `averageNetspaceXcc` REAL NOT NULL, `minersCount` INTEGER NOT NULL, `referralCode` TEXT NOT NULL, `referees` TEXT NOT NULL, `refereed` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `currency` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` REAL NOT NULL, `owner_id` INTEGER NOT NULL, `walletId` INTEGER NOT NULL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The unique index means two wallets with different id values but the same walletId
        // conflict. Rows are therefore unique both by the text id and by the numeric walletId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WalletEntity_walletId` ON `WalletEntity` (`walletId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `currencyId` INTEGER NOT NULL, `symbol` TEXT, `div` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CurrencyEntity_currencyId` ON `CurrencyEntity` (`currencyId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StateEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `stateId` INTEGER NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StateEntity_stateId` ON `StateEntity` (`stateId`)");
        // Room reads this single-row table on open to compare the stored identity hash with the
        // expected one. INSERT OR REPLACE on fixed id 42 keeps it at one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6afb0d3dc5a5cb71baca343611e462a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `WalletEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrencyEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StateEntity`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The open connection becomes the database's, and the invalidation tracker that wakes the
        // DAO flows starts on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 29 matches the 29 columns in the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(29);
        // The booleans mirror NOT NULL in the CREATE statement, and the 1 marks id as the first
        // primary-key column. Every other column passes 0 because it is not part of the key.
        _columnsUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("isSuperUser", new TableInfo.Column("isSuperUser", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("isShareHolder", new TableInfo.Column("isShareHolder", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("hashrate", new TableInfo.Column("hashrate", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("hashrateZil", new TableInfo.Column("hashrateZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("netspaceXch", new TableInfo.Column("netspaceXch", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("netspaceXcc", new TableInfo.Column("netspaceXcc", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("balanceZil", new TableInfo.Column("balanceZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("balanceXch", new TableInfo.Column("balanceXch", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("balanceXcc", new TableInfo.Column("balanceXcc", "REAL", false, 0, null, 1));
        _columnsUserEntity.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("calculatedHashrate", new TableInfo.Column("calculatedHashrate", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageHashrate", new TableInfo.Column("averageHashrate", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("calculatedHashrateZil", new TableInfo.Column("calculatedHashrateZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageHashrateZil", new TableInfo.Column("averageHashrateZil", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("calculatedNetspaceXch", new TableInfo.Column("calculatedNetspaceXch", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageNetspaceXch", new TableInfo.Column("averageNetspaceXch", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("calculatedNetspaceXcc", new TableInfo.Column("calculatedNetspaceXcc", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("averageNetspaceXcc", new TableInfo.Column("averageNetspaceXcc", "REAL", true, 0, null, 1));
        _columnsUserEntity.put("minersCount", new TableInfo.Column("minersCount", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("referralCode", new TableInfo.Column("referralCode", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("referees", new TableInfo.Column("referees", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("refereed", new TableInfo.Column("refereed", "TEXT", true, 0, null, 1));
        // Empty sets state that this table expects no foreign keys and no indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        // Reads the live columns, foreign keys and indexes of the table from the open database so
        // they can be compared with the expected description.
        final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          // The message names the table and its entity class and prints both descriptions, so a
          // mismatch such as email becoming NOT NULL shows up as a diff between Expected and
          // Found.
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(org.midetia.data.local.db.models.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWalletEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsWalletEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWalletEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("currency", new TableInfo.Column("currency", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
        _columnsWalletEntity.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletEntity = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE UNIQUE INDEX statement exactly in name, uniqueness, column and ASC
        // order, or validation fails on open.
        _indicesWalletEntity.add(new TableInfo.Index("index_WalletEntity_walletId", true, Arrays.asList("walletId"), Arrays.asList("ASC")));
        final TableInfo _infoWalletEntity = new TableInfo("WalletEntity", _columnsWalletEntity, _foreignKeysWalletEntity, _indicesWalletEntity);
        final TableInfo _existingWalletEntity = TableInfo.read(_db, "WalletEntity");
        if (!_infoWalletEntity.equals(_existingWalletEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletEntity(org.midetia.data.local.db.models.WalletEntity).\n"
                  + " Expected:\n" + _infoWalletEntity + "\n"
                  + " Found:\n" + _existingWalletEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrencyEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCurrencyEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCurrencyEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCurrencyEntity.put("currencyId", new TableInfo.Column("currencyId", "INTEGER", true, 0, null, 1));
        _columnsCurrencyEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
        _columnsCurrencyEntity.put("div", new TableInfo.Column("div", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyEntity = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique index on currencyId created in createAllTables.
        _indicesCurrencyEntity.add(new TableInfo.Index("index_CurrencyEntity_currencyId", true, Arrays.asList("currencyId"), Arrays.asList("ASC")));
        final TableInfo _infoCurrencyEntity = new TableInfo("CurrencyEntity", _columnsCurrencyEntity, _foreignKeysCurrencyEntity, _indicesCurrencyEntity);
        final TableInfo _existingCurrencyEntity = TableInfo.read(_db, "CurrencyEntity");
        if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencyEntity(org.midetia.data.local.db.models.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrencyEntity + "\n"
                  + " Found:\n" + _existingCurrencyEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsStateEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsStateEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStateEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStateEntity.put("stateId", new TableInfo.Column("stateId", "INTEGER", true, 0, null, 1));
        // Unlike created in UserEntity and WalletEntity, which is TEXT, created here is stored as
        // INTEGER. Both this description and the CREATE statement say INTEGER.
        _columnsStateEntity.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStateEntity = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique index on stateId created in createAllTables.
        _indicesStateEntity.add(new TableInfo.Index("index_StateEntity_stateId", true, Arrays.asList("stateId"), Arrays.asList("ASC")));
        final TableInfo _infoStateEntity = new TableInfo("StateEntity", _columnsStateEntity, _foreignKeysStateEntity, _indicesStateEntity);
        final TableInfo _existingStateEntity = TableInfo.read(_db, "StateEntity");
        if (!_infoStateEntity.equals(_existingStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StateEntity(org.midetia.data.local.db.models.StateEntity).\n"
                  + " Expected:\n" + _infoStateEntity + "\n"
                  + " Found:\n" + _existingStateEntity);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f6afb0d3dc5a5cb71baca343611e462a", "c8fcba18416f17a129957f1c1e3f8ce6");
    final Context context = config.context;
    final String name = config.name;
    // Only the context is required here. The name is passed on unchecked, and a null name gives
    // the Android SQLite helper an in-memory database.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new FrameworkSQLiteOpenHelper(context, name, _openHelper, false, false);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are only notified about changes to tables named here. A new entity table must be
    // added to this list as well as to the create, drop and clear steps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","WalletEntity","CurrencyEntity","StateEntity");
  }

  @Override
  public void clearAllTables() {
    assertNotMainThread();
    // The first assertNotMainThread runs before a connection is obtained; the second repeats it before the
    // transaction starts.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      assertNotMainThread();
      // All four deletes commit together, so a failure partway through leaves no table
      // half-cleared.
      beginTransaction();
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `WalletEntity`");
      _db.execSQL("DELETE FROM `CurrencyEntity`");
      _db.execSQL("DELETE FROM `StateEntity`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // Runs after the transaction ends so the write-ahead log is copied into the main file before
      // VACUUM. The cursor is closed at once because only the side effect is needed.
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
    _typeConvertersMap.put(CacheDao.class, Collections.emptyList());
    _typeConvertersMap.put(WalletDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // With no automatic migrations, moving an older file to version 11 uses only the migrations or
    // fallback behaviour set in the database configuration.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // Fast path without locking once the instance exists. The second null check inside the lock
    // stops two racing threads from each building a UserEntityDao.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new UserEntityDao(this);
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public WalletDao sessionDao() {
    // Same double-checked pattern as cacheDao(), building a WalletDaoImpl. Both accessors lock on
    // this, so the first calls to each run one after the other.
    if (_currencyLocalSource != null) {
      return _currencyLocalSource;
    } else {
      synchronized(this) {
        if(_currencyLocalSource == null) {
          _currencyLocalSource = new WalletDaoImpl(this);
        }
        return _currencyLocalSource;
      }
    }
  }
}
