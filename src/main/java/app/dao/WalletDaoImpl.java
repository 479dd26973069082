/*
 * Maps three tables to entity objects through Room. The adapters built in the constructor turn an
 * entity into bound SQL parameters, and each read method turns cursor rows back into entities,
 * looking columns up by name. Writes of a single wallet block the calling thread inside a
 * transaction. List writes and the delete run the same begin, mark-successful, end sequence inside
 * a Callable scheduled by CoroutinesRoom. Each read compiles its query once and returns a Flow
 * that re-runs the Callable whenever Room sees a change to the listed table, so a collector gets
 * fresh data after any write made here.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import android.database.Cursor;

import app.data.Converters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import app.model.CurrencyEntity;
import app.model.StateEntity;
import app.model.WalletEntity;

import kotlin.coroutines.Continuation;

/**
 * Data access for the WalletEntity, StateEntity and CurrencyEntity tables. Single-wallet writes
 * run on the caller's thread. List writes and the delete hand a Callable to CoroutinesRoom.execute with the
 * caller's Continuation, and reads return Flows built by CoroutinesRoom.createFlow.
 */
public final class WalletDaoImpl implements WalletDao {

    /**
     * Shared by every adapter, statement and query below, so all thread checks and transactions in
     * this class go through the same database.
     */
    public final RoomDatabase database;
    /**
     * Writes every WalletEntity column. With OR REPLACE, a row that would break a uniqueness
     * constraint is removed and the new one stored, so inserting an entity twice leaves one row
     * holding the later values.
     */
    public final EntityInsertionAdapter<WalletEntity> walletInsertAdapter;
    public final EntityInsertionAdapter<StateEntity> stateInsertAdapter;
    public final EntityInsertionAdapter<CurrencyEntity> currencyInsertAdapter;
    /**
     * Rewrites every column of the row chosen by its id, in place of a partial update.
     */
    public final EntityDeletionOrUpdateAdapter<WalletEntity> walletUpdateAdapter;
    /**
     * Compiled once and shared by every deleteWallet call through acquire and release, with
     * walletId as its only parameter.
     */
    public final SharedSQLiteStatement deleteWalletStatement;

    public final Converters converters = new Converters();

    /**
     * Builds the adapters against __db. Their SQL comes from the createQuery overrides, and each
     * bind must fill the placeholders in the same order.
     */
    public WalletDaoImpl(RoomDatabase __db) {
        this.database = __db;

        this.walletInsertAdapter = new EntityInsertionAdapter<WalletEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes bind indexes 1 to 9 used below, so adding or reordering a
                // column means changing the list, the placeholders and bind together.
                return "INSERT OR REPLACE INTO `WalletEntity` (`id`,`name`,`currency`,`address`,`balance`,`owner_id`,`walletId`,`created`,`modified`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final WalletEntity entity) {
                // The UUID is stored as its string form, which the readers parse back with
                // UUID.fromString to an equal UUID.
                statement.bindString(1, String.valueOf(entity.getId()));
                // A null name is written with bindNull and is not passed as a string, so the
                // column gets SQL NULL and the readers map it back to null.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // currency, owner_id and walletId are bound with bindLong and no null check, so
                // they are always stored as integers.
                statement.bindLong(3, entity.getCurrency());
                if (entity.getAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAddress());
                }
                // balance is bound as a double and read back with getDouble, so it keeps
                // floating-point precision, not a fixed number of decimals.
                statement.bindDouble(5, entity.getBalance());
                statement.bindLong(6, entity.getOwnerId());
                statement.bindLong(7, entity.getWalletId());
                if (entity.getCreated() == null) {
                    statement.bindNull(8);
                } else {
                    // created and modified are stored as the text the entity holds, with no date
                    // conversion, unlike the created column of StateEntity.
                    statement.bindString(8, entity.getCreated());
                }
                if (entity.getModified() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getModified());
                }
            }
        };

        this.stateInsertAdapter = new EntityInsertionAdapter<StateEntity>(__db) {
            @Override
            public String createQuery() {
                // The same replace-on-conflict rule holds here: a state row that breaks a
                // uniqueness constraint overwrites the old row.
                return "INSERT OR REPLACE INTO `StateEntity` (`id`,`name`,`stateId`,`created`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final StateEntity entity) {
                statement.bindString(1, String.valueOf(entity.getId()));
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // stateId is bound as an integer with no null check.
                statement.bindLong(3, entity.getStateId());

                // Dates are stored as epoch milliseconds
                final Date created = entity.getCreated();
                // Holds the millisecond value, or null when there is no date. For example, new
                // Date(1500) binds 1500 into column 4, and a null date binds NULL.
                final Long _tmp;
                if (created != null) {
                    _tmp = created.getTime();
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };

        this.currencyInsertAdapter = new EntityInsertionAdapter<CurrencyEntity>(__db) {
            @Override
            public String createQuery() {
                // The five columns here set bind indexes 1 to 5, and getAllCurrencies reads them
                // back by the same names.
                return "INSERT OR REPLACE INTO `CurrencyEntity` (`id`,`name`,`currencyId`,`symbol`,`div`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CurrencyEntity entity) {
                statement.bindString(1, String.valueOf(entity.getId()));
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getCurrencyId());
                if (entity.getSymbol() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSymbol());
                }
                // div is kept as text, both when it is written here and when getAllCurrencies
                // reads it.
                if (entity.getDiv() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDiv());
                }
            }
        };

        // Unused lock instance
        new AtomicBoolean(false);

        this.walletUpdateAdapter = new EntityDeletionOrUpdateAdapter<WalletEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values break a uniqueness constraint held by
                // another row, that other row is removed so this update can go through.
                return "UPDATE OR REPLACE `WalletEntity` SET `id` = ?,`name` = ?,`currency` = ?,`address` = ?,`balance` = ?,`owner_id` = ?,`walletId` = ?,`created` = ?,`modified` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final WalletEntity entity) {
                // Parameter 1 sets the id and parameter 10 selects the row, both from the same
                // getId, so the stored key never changes through this statement.
                statement.bindString(1, String.valueOf(entity.getId()));
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getCurrency());
                if (entity.getAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAddress());
                }
                statement.bindDouble(5, entity.getBalance());
                statement.bindLong(6, entity.getOwnerId());
                statement.bindLong(7, entity.getWalletId());
                if (entity.getCreated() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreated());
                }
                if (entity.getModified() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getModified());
                }
                // Binds the WHERE id. If no row has this id, the update matches nothing and raises
                // no error.
                statement.bindString(10, String.valueOf(entity.getId()));
            }
        };

        this.deleteWalletStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on walletId, not on id, so every row that shares the given walletId is
                // deleted in one statement.
                return "Delete From WalletEntity where walletId =?";
            }
        };

    }

    /**
     * Runs on the caller's thread and blocks it. assertNotMainThread throws on the main thread
     * unless the database allows main-thread queries, and assertNotSuspendingTransaction throws if
     * a suspending transaction is already open on this thread.
     */
    @Override
    public void updateWallet(WalletEntity entity) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        // setTransactionSuccessful must run before endTransaction for the update to commit. If
        // handle throws, that call is skipped and endTransaction rolls the write back.
        database.beginTransaction();
        try {
            walletUpdateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same blocking rules and transaction pattern as updateWallet, but it inserts the wallet and
     * replaces any row it conflicts with.
     */
    @Override
    public void insertWallet(WalletEntity entity) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is never reached, so the finally
            // block ends the transaction without committing.
            walletInsertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The return value is whatever CoroutinesRoom.execute gives back for the caller's
     * Continuation, which lets callers treat this as a suspending call. Passing true runs the
     * Callable on Room's transaction dispatcher.
     */
    @Override
    public Object insertStates(final List<StateEntity> states, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The whole list goes in under one transaction, so an error on any element
                    // rolls back every earlier row in the batch. An empty list commits with
                    // nothing written.
                    stateInsertAdapter.insert(states);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }


    /**
     * Batch form of insertWallet. All wallets commit together or none do, and each conflicting row
     * is replaced as in the single insert.
     */
    @Override
    public Object insertWallets(final List<? extends WalletEntity> wallets, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    walletInsertAdapter.insert(wallets);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same one-transaction batch as insertStates, for CurrencyEntity rows.
     */
    @Override
    public Object insertCurrencies(final List<CurrencyEntity> currencies, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.assertNotMainThread();
                        database.beginTransaction();
                        try {
                            currencyInsertAdapter.insert(currencies);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, $completion);
    }

    /**
     * Runs as a suspending call on the transaction dispatcher and removes every row whose walletId
     * equals the argument.
     */
    @Override
    public Object deleteWallet(final int walletId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement keeps bindings between uses, so walletId is bound again on
                // every call before it runs.
                final SupportSQLiteStatement _stmt = deleteWalletStatement.acquire();
                _stmt.bindLong(1, walletId);
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The count of deleted rows is ignored, so deleting a walletId that has no
                    // rows completes normally.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Hand the shared statement back if it is the cached one
                    deleteWalletStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * The query is taken from Room's pool once and reused on every emission. createFlow re-runs
     * call whenever WalletEntity changes, for example after insertWallet or deleteWallet, and
     * false means the read is not wrapped in a transaction.
     */
    @Override
    public Flow<List<WalletEntity>> getAllWallets() {
        final String _sql = "Select * From WalletEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"WalletEntity"},
                new Callable<List<WalletEntity>>() {
                    @Override
                    public List<WalletEntity> call() throws Exception {
                        // The cursor is closed in the finally block even when mapping a row
                        // throws, so a failed emission does not leave it open.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Column indexes are looked up by name once per run, not once per row.
                            // getColumnIndexOrThrow throws if the table lacks a named column, so
                            // the schema must keep these names.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
                            final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
                            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                            // The list is sized from getCount up front. An empty table gives an
                            // empty list, not null.
                            final List<WalletEntity> _result = new ArrayList<WalletEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final WalletEntity _item;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfId);
                                }
                                // A stored id must be a valid UUID string for this parse to
                                // succeed. Ids written by this class meet that rule because bind
                                // stores the UUID's own string form.
                                final UUID _tmpId = UUID.fromString(_tmp);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final int _tmpCurrency;
                                _tmpCurrency = _cursor.getInt(_cursorIndexOfCurrency);
                                final String _tmpAddress;
                                if (_cursor.isNull(_cursorIndexOfAddress)) {
                                    _tmpAddress = null;
                                } else {
                                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                }
                                final double _tmpBalance;
                                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                                final int _tmpOwnerId;
                                _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
                                final int _tmpWalletId;
                                _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                                final String _tmpCreated;
                                if (_cursor.isNull(_cursorIndexOfCreated)) {
                                    _tmpCreated = null;
                                } else {
                                    // created and modified are read as raw text, matching how bind
                                    // wrote them.
                                    _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                                }
                                final String _tmpModified;
                                if (_cursor.isNull(_cursorIndexOfModified)) {
                                    _tmpModified = null;
                                } else {
                                    _tmpModified = _cursor.getString(_cursorIndexOfModified);
                                }
                                // The constructor arguments follow the same order as the INSERT
                                // column list: id, name, currency, address, balance, owner_id,
                                // walletId, created, modified.
                                _item = new WalletEntity(_tmpId, _tmpName, _tmpCurrency, _tmpAddress, _tmpBalance, _tmpOwnerId, _tmpWalletId, _tmpCreated, _tmpModified);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // Gives the pooled query back only when this Callable is garbage collected,
                    // because every re-run of the Flow uses the same _statement. Releasing it
                    // sooner would hand it to other queries while this Flow still needs it.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public Flow<WalletEntity> getFirstWallet() {
        // The query has no ORDER BY, so SQLite decides which row is first. On an empty table the
        // Flow emits null, not an empty value.
        final String _sql = "Select * FROM WalletEntity LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"WalletEntity"},
                new Callable<WalletEntity>() {
                    @Override
                    public WalletEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
                            final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
                            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                            final WalletEntity _result;
                            // moveToFirst returns false when there are no rows, and that leads to
                            // the null result below. Only one row is mapped, because of LIMIT 1.
                            if (_cursor.moveToFirst()) {
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfId);
                                }
                                final UUID _tmpId = UUID.fromString(_tmp);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final int _tmpCurrency;
                                _tmpCurrency = _cursor.getInt(_cursorIndexOfCurrency);
                                final String _tmpAddress;
                                if (_cursor.isNull(_cursorIndexOfAddress)) {
                                    _tmpAddress = null;
                                } else {
                                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                }
                                final double _tmpBalance;
                                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                                final int _tmpOwnerId;
                                _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
                                final int _tmpWalletId;
                                _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                                final String _tmpCreated;
                                if (_cursor.isNull(_cursorIndexOfCreated)) {
                                    _tmpCreated = null;
                                } else {
                                    _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                                }
                                final String _tmpModified;
                                if (_cursor.isNull(_cursorIndexOfModified)) {
                                    _tmpModified = null;
                                } else {
                                    _tmpModified = _cursor.getString(_cursorIndexOfModified);
                                }
                                _result = new WalletEntity(_tmpId, _tmpName, _tmpCurrency, _tmpAddress, _tmpBalance, _tmpOwnerId, _tmpWalletId, _tmpCreated, _tmpModified);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed whether a wallet was found or not.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }


    /**
     * Re-emits whenever StateEntity changes, for example after insertStates, and shares the
     * lifecycle of the query described for getAllWallets.
     */
    @Override
    public Flow<List<StateEntity>> getAllStates() {
        final String _sql = "Select * From StateEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"StateEntity"},
                new Callable<List<StateEntity>>() {
                    @Override
                    public List<StateEntity> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
                            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                            final List<StateEntity> _result = new ArrayList<StateEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final StateEntity _item;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfId);
                                }
                                // The id is parsed with UUID.fromString, so a state row needs a
                                // valid UUID string here just as a wallet row does.
                                final UUID _tmpId = UUID.fromString(_tmp);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final int _tmpStateId;
                                _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
                                final Long _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCreated)) {
                                    _tmp_1 = null;
                                } else {
                                    // created is read as a long and rebuilt as a Date, reversing
                                    // the bind step. For example, 1500 becomes new Date(1500), and
                                    // NULL stays null.
                                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
                                }
                                final Date _tmpCreated;
                                if (_tmp_1 != null) {
                                    _tmpCreated = new Date(_tmp_1.longValue());
                                } else {
                                    _tmpCreated = null;
                                }
                                // The constructor order matches the StateEntity insert columns:
                                // id, name, stateId, created.
                                _item = new StateEntity(_tmpId, _tmpName, _tmpStateId, _tmpCreated);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Re-emits whenever CurrencyEntity changes, for example after insertCurrencies. A table with
     * no rows emits an empty list.
     */
    @Override
    public Flow<List<CurrencyEntity>> getAllCurrencies() {
        final String _sql = "Select * From CurrencyEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"CurrencyEntity"},
                new Callable<List<CurrencyEntity>>() {
                    @Override
                    public List<CurrencyEntity> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyId");
                            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                            final int _cursorIndexOfDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "div");
                            final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final CurrencyEntity _item;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfId);
                                }
                                // The id is parsed from text, so each currency row needs a valid
                                // UUID string in its id column.
                                final UUID _tmpId = UUID.fromString(_tmp);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final int _tmpCurrencyId;
                                _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
                                final String _tmpSymbol;
                                if (_cursor.isNull(_cursorIndexOfSymbol)) {
                                    _tmpSymbol = null;
                                } else {
                                    _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                                }
                                final String _tmpDiv;
                                if (_cursor.isNull(_cursorIndexOfDiv)) {
                                    _tmpDiv = null;
                                } else {
                                    // div comes back as the text stored by the insert adapter, and
                                    // NULL is kept as null.
                                    _tmpDiv = _cursor.getString(_cursorIndexOfDiv);
                                }
                                // The constructor order matches the insert columns: id, name,
                                // currencyId, symbol, div.
                                _item = new CurrencyEntity(_tmpId, _tmpName, _tmpCurrencyId, _tmpSymbol, _tmpDiv);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Frees the pooled query once this Callable is collected, as in the other
                        // readers.
                        _statement.release();
                    }
                });
    }
}
