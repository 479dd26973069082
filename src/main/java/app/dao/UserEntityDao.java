package app.dao;

import app.checks.y0_2;

import android.database.Cursor;

import com.google.gson.Gson;

import app.data.Converters;

import i1.m_2;
import i1.w_2;
import i1.y_2;

import app.model.UserEntity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import m1.f_2;

import g3.f0_2;

public final class UserEntityDao implements CacheDao {
    public final Converters converter;
    public final w_2 database;
    public final m_2 insertAdapter;
    public final m_2 updateAdapter;


    /**
     * Both adapters are built once here and reused for every insert and update.
     */
    public UserEntityDao(w_2 database) {
        this.converter = new Converters();
        this.database = database;
        this.insertAdapter = new m_2(database) {
            @Override
            public void e(f_2 supportSQLiteStatement, Object obj) {
                UserEntity userEntity = (UserEntity) obj;
                // Placeholder numbers start at 1 and must follow the column list in c(). A new
                // column needs a new index here and in that SQL.
                supportSQLiteStatement.Z(1, userEntity.id);
                // Each nullable field is checked first, and only a set value is passed on with its
                // index.
                if (userEntity.email == null) {
                    supportSQLiteStatement.C(2);
                } else {
                    supportSQLiteStatement.s(2, userEntity.email);
                }
                if (userEntity.mobile == null) {
                    supportSQLiteStatement.C(3);
                } else {
                    supportSQLiteStatement.s(3, userEntity.mobile);
                }
                // Booleans are stored as 1 for true and 0 for false. The reader treats any nonzero
                // value as true.
                supportSQLiteStatement.Z(4, (long) ((!userEntity.isActive) ? 0 : 1));
                supportSQLiteStatement.Z(5, (long) ((!userEntity.isSuperUser) ? 0 : 1));
                supportSQLiteStatement.Z(6, (long) ((!userEntity.isShareHolder) ? 0 : 1));
                if (userEntity.fullName == null) {
                    supportSQLiteStatement.C(7);
                } else {
                    supportSQLiteStatement.s(7, userEntity.fullName);
                }
                // Primitive doubles cannot be null, so they are bound without a check.
                supportSQLiteStatement.E(8, userEntity.hashrate);
                supportSQLiteStatement.E(9, userEntity.hashrateZil);
                if (userEntity.netspaceXch == null) {
                    supportSQLiteStatement.C(10);
                } else {
                    // The boxed Doubles are unboxed only after the null check, so a null never
                    // throws here.
                    supportSQLiteStatement.E(10, (double) userEntity.netspaceXch.doubleValue());
                }
                if (userEntity.netspaceXcc == null) {
                    supportSQLiteStatement.C(11);
                } else {
                    supportSQLiteStatement.E(11, (double) userEntity.netspaceXcc.doubleValue());
                }
                supportSQLiteStatement.E(12, userEntity.balance);
                supportSQLiteStatement.E(13, userEntity.balanceZil);
                if (userEntity.balanceXch == null) {
                    supportSQLiteStatement.C(14);
                } else {
                    supportSQLiteStatement.E(14, (double) userEntity.balanceXch.doubleValue());
                }
                if (userEntity.balanceXcc == null) {
                    supportSQLiteStatement.C(15);
                } else {
                    supportSQLiteStatement.E(15, (double) userEntity.balanceXcc.doubleValue());
                }
                if (userEntity.created == null) {
                    supportSQLiteStatement.C(16);
                } else {
                    supportSQLiteStatement.s(16, userEntity.created);
                }
                if (userEntity.modified == null) {
                    supportSQLiteStatement.C(17);
                } else {
                    supportSQLiteStatement.s(17, userEntity.modified);
                }
                supportSQLiteStatement.E(18, userEntity.calculatedHashrate);
                supportSQLiteStatement.E(19, userEntity.averageHashrate);
                supportSQLiteStatement.E(20, userEntity.calculatedHashrateZil);
                supportSQLiteStatement.E(21, userEntity.averageHashrateZil);
                supportSQLiteStatement.E(22, userEntity.calculatedNetspaceXch);
                supportSQLiteStatement.E(23, userEntity.averageNetspaceXch);
                supportSQLiteStatement.E(24, userEntity.calculatedNetspaceXcc);
                supportSQLiteStatement.E(25, userEntity.averageNetspaceXcc);
                supportSQLiteStatement.Z(26, userEntity.minersCount);
                if (userEntity.referralCode == null) {
                    supportSQLiteStatement.C(27);
                } else {
                    supportSQLiteStatement.s(27, userEntity.referralCode);
                }
                // Gson writes a null list as the text null, so column 28 always receives a string.
                String json = new Gson().toJson(userEntity.referees);
                f0_2.e(json, "Gson().toJson(list)");
                supportSQLiteStatement.s(28, json);
                if (userEntity.refereed == null) {
                    supportSQLiteStatement.C(29);
                } else {
                    supportSQLiteStatement.s(29, userEntity.refereed);
                }
            }

            @Override
            public String c() {
                // When this row clashes with an existing row on a unique key, SQLite deletes that
                // row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `UserEntity` (`id`,`email`,`mobile`,`isActive`,`isSuperUser`,`isShareHolder`,`fullName`,`hashrate`,`hashrateZil`,`netspaceXch`,`netspaceXcc`,`balance`,`balanceZil`,`balanceXch`,`balanceXcc`,`created`,`modified`,`calculatedHashrate`,`averageHashrate`,`calculatedHashrateZil`,`averageHashrateZil`,`calculatedNetspaceXch`,`averageNetspaceXch`,`calculatedNetspaceXcc`,`averageNetspaceXcc`,`minersCount`,`referralCode`,`referees`,`refereed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.updateAdapter = new m_2(database) {
            @Override
            public void e(f_2 supportSQLiteStatement, Object obj) {
                UserEntity userEntity = (UserEntity) obj;
                // Placeholders 1 to 29 use the same binding order as the insert adapter.
                supportSQLiteStatement.Z(1, userEntity.id);
                if (userEntity.email == null) {
                    supportSQLiteStatement.C(2);
                } else {
                    supportSQLiteStatement.s(2, userEntity.email);
                }
                if (userEntity.mobile == null) {
                    supportSQLiteStatement.C(3);
                } else {
                    supportSQLiteStatement.s(3, userEntity.mobile);
                }
                supportSQLiteStatement.Z(4, (long) ((!userEntity.isActive) ? 0 : 1));
                supportSQLiteStatement.Z(5, (long) ((!userEntity.isSuperUser) ? 0 : 1));
                supportSQLiteStatement.Z(6, (long) ((!userEntity.isShareHolder) ? 0 : 1));
                if (userEntity.fullName == null) {
                    supportSQLiteStatement.C(7);
                } else {
                    supportSQLiteStatement.s(7, userEntity.fullName);
                }
                supportSQLiteStatement.E(8, userEntity.hashrate);
                supportSQLiteStatement.E(9, userEntity.hashrateZil);
                if (userEntity.netspaceXch == null) {
                    supportSQLiteStatement.C(10);
                } else {
                    supportSQLiteStatement.E(10, (double) userEntity.netspaceXch.doubleValue());
                }
                if (userEntity.netspaceXcc == null) {
                    supportSQLiteStatement.C(11);
                } else {
                    supportSQLiteStatement.E(11, (double) userEntity.netspaceXcc.doubleValue());
                }
                supportSQLiteStatement.E(12, userEntity.balance);
                supportSQLiteStatement.E(13, userEntity.balanceZil);
                if (userEntity.balanceXch == null) {
                    supportSQLiteStatement.C(14);
                } else {
                    supportSQLiteStatement.E(14, (double) userEntity.balanceXch.doubleValue());
                }
                if (userEntity.balanceXcc == null) {
                    supportSQLiteStatement.C(15);
                } else {
                    supportSQLiteStatement.E(15, (double) userEntity.balanceXcc.doubleValue());
                }
                if (userEntity.created == null) {
                    supportSQLiteStatement.C(16);
                } else {
                    supportSQLiteStatement.s(16, userEntity.created);
                }
                if (userEntity.modified == null) {
                    supportSQLiteStatement.C(17);
                } else {
                    supportSQLiteStatement.s(17, userEntity.modified);
                }
                supportSQLiteStatement.E(18, userEntity.calculatedHashrate);
                supportSQLiteStatement.E(19, userEntity.averageHashrate);
                supportSQLiteStatement.E(20, userEntity.calculatedHashrateZil);
                supportSQLiteStatement.E(21, userEntity.averageHashrateZil);
                supportSQLiteStatement.E(22, userEntity.calculatedNetspaceXch);
                supportSQLiteStatement.E(23, userEntity.averageNetspaceXch);
                supportSQLiteStatement.E(24, userEntity.calculatedNetspaceXcc);
                supportSQLiteStatement.E(25, userEntity.averageNetspaceXcc);
                supportSQLiteStatement.Z(26, userEntity.minersCount);
                if (userEntity.referralCode == null) {
                    supportSQLiteStatement.C(27);
                } else {
                    supportSQLiteStatement.s(27, userEntity.referralCode);
                }
                String json = new Gson().toJson(userEntity.referees);
                f0_2.e(json, "Gson().toJson(list)");
                supportSQLiteStatement.s(28, json);
                if (userEntity.refereed == null) {
                    supportSQLiteStatement.C(29);
                } else {
                    supportSQLiteStatement.s(29, userEntity.refereed);
                }
                // Placeholder 30 belongs to the WHERE clause, so id is bound twice: once as the
                // new value and once to find the row.
                supportSQLiteStatement.Z(30, userEntity.id);
            }

            @Override
            public String c() {
                // OR REPLACE makes a unique-key clash delete the other row instead of aborting the
                // update.
                return "UPDATE OR REPLACE `UserEntity` SET `id` = ?,`email` = ?,`mobile` = ?,`isActive` = ?,`isSuperUser` = ?,`isShareHolder` = ?,`fullName` = ?,`hashrate` = ?,`hashrateZil` = ?,`netspaceXch` = ?,`netspaceXcc` = ?,`balance` = ?,`balanceZil` = ?,`balanceXch` = ?,`balanceXcc` = ?,`created` = ?,`modified` = ?,`calculatedHashrate` = ?,`averageHashrate` = ?,`calculatedHashrateZil` = ?,`averageHashrateZil` = ?,`calculatedNetspaceXch` = ?,`averageNetspaceXch` = ?,`calculatedNetspaceXcc` = ?,`averageNetspaceXcc` = ?,`minersCount` = ?,`referralCode` = ?,`referees` = ?,`refereed` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public void update(Object obj) {
        UserEntity userEntity = (UserEntity) obj;
        this.database.b();
        w_2 db = this.database;
        db.a();
        // k() sits in finally, so it runs even when the adapter throws. n() is reached only after
        // a normal return.
        db.j();
        try {
            this.updateAdapter.f(userEntity);
            this.database.n();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void insert(Object obj) {
        UserEntity userEntity = (UserEntity) obj;
        this.database.b();
        w_2 db = this.database;
        db.a();
        // The same order as in update(): k() always runs, and n() only after the insert returns
        // normally.
        db.j();
        try {
            this.insertAdapter.h(userEntity);
            this.database.n();
        } finally {
            this.database.k();
        }
    }

    @Override
    public i9.f_2<UserEntity> getUser() {
        // The query has no placeholders, hence zero arguments.
        final y_2 query = y_2.a("Select * From UserEntity", 0);
        return y0_2.b(this.database, false, new String[]{"UserEntity"}, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                // The cursor is closed in finally, even when mapping the row throws.
                Cursor cursor = k1.c_2.a(UserEntityDao.this.database, query, false, null);
                try {
                    // Columns are looked up by name, so their order in the table does not matter.
                    int indexOfId = k1.b_2.a(cursor, "id");
                    int indexOfEmail = k1.b_2.a(cursor, "email");
                    int indexOfMobile = k1.b_2.a(cursor, "mobile");
                    int indexOfIsActive = k1.b_2.a(cursor, "isActive");
                    int indexOfIsSuperUser = k1.b_2.a(cursor, "isSuperUser");
                    int indexOfIsShareHolder = k1.b_2.a(cursor, "isShareHolder");
                    int indexOfFullName = k1.b_2.a(cursor, "fullName");
                    int indexOfHashrate = k1.b_2.a(cursor, "hashrate");
                    int indexOfHashrateZil = k1.b_2.a(cursor, "hashrateZil");
                    int indexOfNetspaceXch = k1.b_2.a(cursor, "netspaceXch");
                    int indexOfNetspaceXcc = k1.b_2.a(cursor, "netspaceXcc");
                    int indexOfBalance = k1.b_2.a(cursor, "balance");
                    int indexOfBalanceZil = k1.b_2.a(cursor, "balanceZil");
                    int indexOfBalanceXch = k1.b_2.a(cursor, "balanceXch");
                    int indexOfBalanceXcc = k1.b_2.a(cursor, "balanceXcc");
                    int indexOfCreated = k1.b_2.a(cursor, "created");
                    int indexOfModified = k1.b_2.a(cursor, "modified");
                    int indexOfCalculatedHashrate = k1.b_2.a(cursor, "calculatedHashrate");
                    int indexOfAverageHashrate = k1.b_2.a(cursor, "averageHashrate");
                    int indexOfCalculatedHashrateZil = k1.b_2.a(cursor, "calculatedHashrateZil");
                    int indexOfAverageHashrateZil = k1.b_2.a(cursor, "averageHashrateZil");
                    int indexOfCalculatedNetspaceXch = k1.b_2.a(cursor, "calculatedNetspaceXch");
                    int indexOfAverageNetspaceXch = k1.b_2.a(cursor, "averageNetspaceXch");
                    int indexOfCalculatedNetspaceXcc = k1.b_2.a(cursor, "calculatedNetspaceXcc");
                    int indexOfAverageNetspaceXcc = k1.b_2.a(cursor, "averageNetspaceXcc");
                    int indexOfMinersCount = k1.b_2.a(cursor, "minersCount");
                    int indexOfReferralCode = k1.b_2.a(cursor, "referralCode");
                    int indexOfReferees = k1.b_2.a(cursor, "referees");
                    int indexOfRefereed = k1.b_2.a(cursor, "refereed");
                    UserEntity userEntity = null;
                    // Only the first row is read. An empty table yields null.
                    if (cursor.moveToFirst()) {
                        // Referees are stored as a JSON array of strings
                        String refereesJson = cursor.isNull(indexOfReferees) ? null : cursor.getString(indexOfReferees);
                        // A NULL column yields a null string, for which Gson returns null rather
                        // than an empty array.
                        String[] refereesArray = new Gson().fromJson(refereesJson, String[].class);
                        List referees = n8.f_2.I((Object[]) refereesArray);
                        // Arguments must follow the order of the UserEntity constructor's
                        // parameters. The nullable Doubles are null only when their column is
                        // NULL.
                        userEntity = new UserEntity(cursor.getInt(indexOfId), cursor.isNull(indexOfEmail) ? null : cursor.getString(indexOfEmail), cursor.isNull(indexOfMobile) ? null : cursor.getString(indexOfMobile), cursor.getInt(indexOfIsActive) != 0, cursor.getInt(indexOfIsSuperUser) != 0, cursor.getInt(indexOfIsShareHolder) != 0, cursor.isNull(indexOfFullName) ? null : cursor.getString(indexOfFullName), cursor.getDouble(indexOfHashrate), cursor.getDouble(indexOfHashrateZil), cursor.isNull(indexOfNetspaceXch) ? null : Double.valueOf(cursor.getDouble(indexOfNetspaceXch)), cursor.isNull(indexOfNetspaceXcc) ? null : Double.valueOf(cursor.getDouble(indexOfNetspaceXcc)), cursor.getDouble(indexOfBalance), cursor.getDouble(indexOfBalanceZil), cursor.isNull(indexOfBalanceXch) ? null : Double.valueOf(cursor.getDouble(indexOfBalanceXch)), cursor.isNull(indexOfBalanceXcc) ? null : Double.valueOf(cursor.getDouble(indexOfBalanceXcc)), cursor.isNull(indexOfCreated) ? null : cursor.getString(indexOfCreated), cursor.isNull(indexOfModified) ? null : cursor.getString(indexOfModified), cursor.getDouble(indexOfCalculatedHashrate), cursor.getDouble(indexOfAverageHashrate), cursor.getDouble(indexOfCalculatedHashrateZil), cursor.getDouble(indexOfAverageHashrateZil), cursor.getDouble(indexOfCalculatedNetspaceXch), cursor.getDouble(indexOfAverageNetspaceXch), cursor.getDouble(indexOfCalculatedNetspaceXcc), cursor.getDouble(indexOfAverageNetspaceXcc), cursor.getInt(indexOfMinersCount), cursor.isNull(indexOfReferralCode) ? null : cursor.getString(indexOfReferralCode), referees, cursor.isNull(indexOfRefereed) ? null : cursor.getString(indexOfRefereed));
                    }
                    return userEntity;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.c();
            }
        });
    }
}
