/*
 * Persists and watches a user record in the Room table `UserEntity`. The constructor builds two
 * statement adapters, one for insert and one for update, that bind every UserEntity field to
 * positional parameters in the same column order. Null strings and boxed doubles are bound as SQL
 * NULL, booleans as 0 or 1, and the referees list as Gson JSON text. insert and update each run
 * their adapter inside one transaction off the main thread. getUser returns a Flow that re-runs a
 * whole-table select whenever `UserEntity` changes and maps only the first row back into an
 * object.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.google.gson.Gson;

import app.data.Converters;


import app.model.UserEntity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both write methods and the adapters cast their Object argument to UserEntity, so passing any
 * other type fails with a ClassCastException before anything is written.
 */
public final class UserEntityDao implements CacheDao {
    public final Converters converter;
    /**
     * Shared by both adapters, both write methods and the Flow query; every statement and
     * transaction here goes through this one database.
     */
    public final RoomDatabase database;
    /**
     * Binds parameters 1 to 29 in the exact column order of its INSERT text; adding or reordering
     * a column means changing the bind indices, the SQL and the cursor read in getUser together.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Binds the same 29 SET parameters as the insert adapter plus a 30th for the WHERE key, so the
     * two bind bodies must stay in step.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;


    public UserEntityDao(RoomDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // Parameter indices are 1-based, as in SQLite, so column n of the INSERT list
                // takes index n.
                UserEntity userEntity = (UserEntity) obj;
                supportSQLiteStatement.bindLong(1, userEntity.id);
                // Nullable text columns are checked first because a null is written with bindNull
                // rather than bindString; getUser reverses this with cursor.isNull.
                if (userEntity.email == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userEntity.email);
                }
                if (userEntity.mobile == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, userEntity.mobile);
                }
                // Booleans become 1 for true and 0 for false; getUser reads them back as `!= 0`,
                // so any nonzero stored value comes back true.
                supportSQLiteStatement.bindLong(4, (long) ((!userEntity.isActive) ? 0 : 1));
                supportSQLiteStatement.bindLong(5, (long) ((!userEntity.isSuperUser) ? 0 : 1));
                supportSQLiteStatement.bindLong(6, (long) ((!userEntity.isShareHolder) ? 0 : 1));
                if (userEntity.fullName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, userEntity.fullName);
                }
                // Primitive doubles have no null case and are always bound; if such a column is
                // read back as NULL, Cursor.getDouble gives 0.0.
                supportSQLiteStatement.bindDouble(8, userEntity.hashrate);
                supportSQLiteStatement.bindDouble(9, userEntity.hashrateZil);
                // The netspace and balance Xch/Xcc values are boxed Doubles, so they alone among
                // the numbers can be NULL; they come back through Double.valueOf, or null when the
                // column is NULL.
                if (userEntity.netspaceXch == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindDouble(10, (double) userEntity.netspaceXch.doubleValue());
                }
                if (userEntity.netspaceXcc == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindDouble(11, (double) userEntity.netspaceXcc.doubleValue());
                }
                supportSQLiteStatement.bindDouble(12, userEntity.balance);
                supportSQLiteStatement.bindDouble(13, userEntity.balanceZil);
                if (userEntity.balanceXch == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindDouble(14, (double) userEntity.balanceXch.doubleValue());
                }
                if (userEntity.balanceXcc == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindDouble(15, (double) userEntity.balanceXcc.doubleValue());
                }
                if (userEntity.created == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, userEntity.created);
                }
                if (userEntity.modified == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, userEntity.modified);
                }
                supportSQLiteStatement.bindDouble(18, userEntity.calculatedHashrate);
                supportSQLiteStatement.bindDouble(19, userEntity.averageHashrate);
                supportSQLiteStatement.bindDouble(20, userEntity.calculatedHashrateZil);
                supportSQLiteStatement.bindDouble(21, userEntity.averageHashrateZil);
                supportSQLiteStatement.bindDouble(22, userEntity.calculatedNetspaceXch);
                supportSQLiteStatement.bindDouble(23, userEntity.averageNetspaceXch);
                supportSQLiteStatement.bindDouble(24, userEntity.calculatedNetspaceXcc);
                supportSQLiteStatement.bindDouble(25, userEntity.averageNetspaceXcc);
                // minersCount is bound as a long but read back with getInt, so values beyond the
                // int range would not round-trip.
                supportSQLiteStatement.bindLong(26, userEntity.minersCount);
                if (userEntity.referralCode == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, userEntity.referralCode);
                }
                // The referees list is stored as one text column of JSON, so a list of "a" and "b"
                // is written as `["a","b"]`; a new Gson instance is made for each row.
                String json = new Gson().toJson(userEntity.referees);
                // Throws if toJson returned null, which keeps column 28 from ever going through
                // bindString with a null value.
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
                supportSQLiteStatement.bindString(28, json);
                if (userEntity.refereed == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, userEntity.refereed);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a constraint conflict delete the clashing row and write this
                // one, so inserting an already stored user overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `UserEntity` (`id`,`email`,`mobile`,`isActive`,`isSuperUser`,`isShareHolder`,`fullName`,`hashrate`,`hashrateZil`,`netspaceXch`,`netspaceXcc`,`balance`,`balanceZil`,`balanceXch`,`balanceXcc`,`created`,`modified`,`calculatedHashrate`,`averageHashrate`,`calculatedHashrateZil`,`averageHashrateZil`,`calculatedNetspaceXch`,`averageNetspaceXch`,`calculatedNetspaceXcc`,`averageNetspaceXcc`,`minersCount`,`referralCode`,`referees`,`refereed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // Parameters 1 to 29 mirror the insert adapter one for one; only parameter 30,
                // bound at the end, is new.
                UserEntity userEntity = (UserEntity) obj;
                supportSQLiteStatement.bindLong(1, userEntity.id);
                if (userEntity.email == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userEntity.email);
                }
                if (userEntity.mobile == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, userEntity.mobile);
                }
                supportSQLiteStatement.bindLong(4, (long) ((!userEntity.isActive) ? 0 : 1));
                supportSQLiteStatement.bindLong(5, (long) ((!userEntity.isSuperUser) ? 0 : 1));
                supportSQLiteStatement.bindLong(6, (long) ((!userEntity.isShareHolder) ? 0 : 1));
                if (userEntity.fullName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, userEntity.fullName);
                }
                supportSQLiteStatement.bindDouble(8, userEntity.hashrate);
                supportSQLiteStatement.bindDouble(9, userEntity.hashrateZil);
                if (userEntity.netspaceXch == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindDouble(10, (double) userEntity.netspaceXch.doubleValue());
                }
                if (userEntity.netspaceXcc == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindDouble(11, (double) userEntity.netspaceXcc.doubleValue());
                }
                supportSQLiteStatement.bindDouble(12, userEntity.balance);
                supportSQLiteStatement.bindDouble(13, userEntity.balanceZil);
                if (userEntity.balanceXch == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindDouble(14, (double) userEntity.balanceXch.doubleValue());
                }
                if (userEntity.balanceXcc == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindDouble(15, (double) userEntity.balanceXcc.doubleValue());
                }
                if (userEntity.created == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, userEntity.created);
                }
                if (userEntity.modified == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, userEntity.modified);
                }
                supportSQLiteStatement.bindDouble(18, userEntity.calculatedHashrate);
                supportSQLiteStatement.bindDouble(19, userEntity.averageHashrate);
                supportSQLiteStatement.bindDouble(20, userEntity.calculatedHashrateZil);
                supportSQLiteStatement.bindDouble(21, userEntity.averageHashrateZil);
                supportSQLiteStatement.bindDouble(22, userEntity.calculatedNetspaceXch);
                supportSQLiteStatement.bindDouble(23, userEntity.averageNetspaceXch);
                supportSQLiteStatement.bindDouble(24, userEntity.calculatedNetspaceXcc);
                supportSQLiteStatement.bindDouble(25, userEntity.averageNetspaceXcc);
                supportSQLiteStatement.bindLong(26, userEntity.minersCount);
                if (userEntity.referralCode == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, userEntity.referralCode);
                }
                String json = new Gson().toJson(userEntity.referees);
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
                supportSQLiteStatement.bindString(28, json);
                if (userEntity.refereed == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, userEntity.refereed);
                }
                // The id is bound twice: once as the SET value at 1 and once here for the WHERE
                // clause. Because both come from the same field, an update rewrites the row with
                // the same id and cannot move it to another id.
                supportSQLiteStatement.bindLong(30, userEntity.id);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a constraint conflict raised by the new values replaces the
                // clashing row instead of aborting the update.
                return "UPDATE OR REPLACE `UserEntity` SET `id` = ?,`email` = ?,`mobile` = ?,`isActive` = ?,`isSuperUser` = ?,`isShareHolder` = ?,`fullName` = ?,`hashrate` = ?,`hashrateZil` = ?,`netspaceXch` = ?,`netspaceXcc` = ?,`balance` = ?,`balanceZil` = ?,`balanceXch` = ?,`balanceXcc` = ?,`created` = ?,`modified` = ?,`calculatedHashrate` = ?,`averageHashrate` = ?,`calculatedHashrateZil` = ?,`averageHashrateZil` = ?,`calculatedNetspaceXch` = ?,`averageNetspaceXch` = ?,`calculatedNetspaceXcc` = ?,`averageNetspaceXcc` = ?,`minersCount` = ?,`referralCode` = ?,`referees` = ?,`refereed` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Must not run on the main thread or inside a suspending transaction; both assertions throw
     * before any SQL runs.
     */
    @Override
    public void update(Object obj) {
        UserEntity userEntity = (UserEntity) obj;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        // Runs the write in an explicit transaction: setTransactionSuccessful marks it to commit,
        // and if handle throws, the flag is never set, so endTransaction in the finally block
        // rolls the change back.
        db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is ignored here; an entity whose id
            // matches no row is silently left unwritten.
            this.updateAdapter.handle(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same thread checks and commit-or-rollback pattern as update, but goes through the insert
     * adapter's INSERT OR REPLACE.
     */
    @Override
    public void insert(Object obj) {
        UserEntity userEntity = (UserEntity) obj;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The row id returned by insert is not used.
            this.insertAdapter.insert(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flow<UserEntity> getUser() {
        // The query has no bind arguments (count 0) and is acquired once; every emission of the
        // Flow re-runs this same object.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From UserEntity", 0);
        // createFlow watches the table names in the array, so each write through insert or update
        // invalidates the Flow and reruns call(). The `false` means the query does not run inside
        // a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"UserEntity"}, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                // No cancellation signal is passed, and the cursor is not copied, so it must be
                // closed on every path; the finally block does that.
                Cursor cursor = DBUtil.query(UserEntityDao.this.database, query, false, null);
                try {
                    // Column positions are looked up by name and not assumed; each lookup throws
                    // if a column is missing, which ends the Flow with that error.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int indexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
                    int indexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    int indexOfIsSuperUser = CursorUtil.getColumnIndexOrThrow(cursor, "isSuperUser");
                    int indexOfIsShareHolder = CursorUtil.getColumnIndexOrThrow(cursor, "isShareHolder");
                    int indexOfFullName = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
                    int indexOfHashrate = CursorUtil.getColumnIndexOrThrow(cursor, "hashrate");
                    int indexOfHashrateZil = CursorUtil.getColumnIndexOrThrow(cursor, "hashrateZil");
                    int indexOfNetspaceXch = CursorUtil.getColumnIndexOrThrow(cursor, "netspaceXch");
                    int indexOfNetspaceXcc = CursorUtil.getColumnIndexOrThrow(cursor, "netspaceXcc");
                    int indexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int indexOfBalanceZil = CursorUtil.getColumnIndexOrThrow(cursor, "balanceZil");
                    int indexOfBalanceXch = CursorUtil.getColumnIndexOrThrow(cursor, "balanceXch");
                    int indexOfBalanceXcc = CursorUtil.getColumnIndexOrThrow(cursor, "balanceXcc");
                    int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int indexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int indexOfCalculatedHashrate = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedHashrate");
                    int indexOfAverageHashrate = CursorUtil.getColumnIndexOrThrow(cursor, "averageHashrate");
                    int indexOfCalculatedHashrateZil = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedHashrateZil");
                    int indexOfAverageHashrateZil = CursorUtil.getColumnIndexOrThrow(cursor, "averageHashrateZil");
                    int indexOfCalculatedNetspaceXch = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedNetspaceXch");
                    int indexOfAverageNetspaceXch = CursorUtil.getColumnIndexOrThrow(cursor, "averageNetspaceXch");
                    int indexOfCalculatedNetspaceXcc = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedNetspaceXcc");
                    int indexOfAverageNetspaceXcc = CursorUtil.getColumnIndexOrThrow(cursor, "averageNetspaceXcc");
                    int indexOfMinersCount = CursorUtil.getColumnIndexOrThrow(cursor, "minersCount");
                    int indexOfReferralCode = CursorUtil.getColumnIndexOrThrow(cursor, "referralCode");
                    int indexOfReferees = CursorUtil.getColumnIndexOrThrow(cursor, "referees");
                    int indexOfRefereed = CursorUtil.getColumnIndexOrThrow(cursor, "refereed");
                    // Stays null when the table has no rows, so an empty table makes the Flow emit
                    // null rather than throw.
                    UserEntity userEntity = null;
                    // Only the first row is mapped; if the table ever held several users, the rest
                    // would be ignored.
                    if (cursor.moveToFirst()) {
                        // Referees are stored as a JSON array of strings
                        String refereesJson = cursor.isNull(indexOfReferees) ? null : cursor.getString(indexOfReferees);
                        // Parses the stored JSON text into a String array, and asList wraps it as
                        // a fixed-size list view backed by that array; for example, `["x","y"]`
                        // becomes a list of two.
                        String[] refereesArray = new Gson().fromJson(refereesJson, String[].class);
                        List referees = ArraysKt.asList((Object[]) refereesArray);
                        // Arguments are positional and must follow the UserEntity constructor
                        // order exactly. Nullable columns go through isNull first because
                        // getString and getDouble cannot tell NULL from a value, while primitive
                        // columns are read directly.
                        userEntity = new UserEntity(cursor.getInt(indexOfId), cursor.isNull(indexOfEmail) ? null : cursor.getString(indexOfEmail), cursor.isNull(indexOfMobile) ? null : cursor.getString(indexOfMobile), cursor.getInt(indexOfIsActive) != 0, cursor.getInt(indexOfIsSuperUser) != 0, cursor.getInt(indexOfIsShareHolder) != 0, cursor.isNull(indexOfFullName) ? null : cursor.getString(indexOfFullName), cursor.getDouble(indexOfHashrate), cursor.getDouble(indexOfHashrateZil), cursor.isNull(indexOfNetspaceXch) ? null : Double.valueOf(cursor.getDouble(indexOfNetspaceXch)), cursor.isNull(indexOfNetspaceXcc) ? null : Double.valueOf(cursor.getDouble(indexOfNetspaceXcc)), cursor.getDouble(indexOfBalance), cursor.getDouble(indexOfBalanceZil), cursor.isNull(indexOfBalanceXch) ? null : Double.valueOf(cursor.getDouble(indexOfBalanceXch)), cursor.isNull(indexOfBalanceXcc) ? null : Double.valueOf(cursor.getDouble(indexOfBalanceXcc)), cursor.isNull(indexOfCreated) ? null : cursor.getString(indexOfCreated), cursor.isNull(indexOfModified) ? null : cursor.getString(indexOfModified), cursor.getDouble(indexOfCalculatedHashrate), cursor.getDouble(indexOfAverageHashrate), cursor.getDouble(indexOfCalculatedHashrateZil), cursor.getDouble(indexOfAverageHashrateZil), cursor.getDouble(indexOfCalculatedNetspaceXch), cursor.getDouble(indexOfAverageNetspaceXch), cursor.getDouble(indexOfCalculatedNetspaceXcc), cursor.getDouble(indexOfAverageNetspaceXcc), cursor.getInt(indexOfMinersCount), cursor.isNull(indexOfReferralCode) ? null : cursor.getString(indexOfReferralCode), referees, cursor.isNull(indexOfRefereed) ? null : cursor.getString(indexOfRefereed));
                    }
                    return userEntity;
                } finally {
                    // Closed after each run, since the Flow opens a fresh cursor on every
                    // invalidation.
                    cursor.close();
                }
            }

            // The acquired query is reused by every emission, so it is returned to Room's pool
            // only when this callable is finalized, not after each call.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
