/*
 * Room-style insert for the `user` table. The constructor builds the adapter once against the
 * RoomDatabase, and insert runs it inside a suspending transaction through CoroutinesRoom. The
 * column list and the bind indexes share one order.
 */
package user;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.local.UserLoginEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDao_Impl implements UserDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserLoginEntity> insertAdapter;

    public UserDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<UserLoginEntity>(db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips a row whose key is already stored, so a later login with
                // the same key keeps the earlier row unchanged.
                return "INSERT OR IGNORE INTO `user` (`userId`,`u`,`nm`,`email`,`noHp`,`address`,`idRole`,`gambar`,`isAuth`,`hvToko`,`tkn`,`logFb`,`logGoogle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserLoginEntity value) {
                stmt.bindString(1, value.getUserId());
                stmt.bindString(2, value.getU());
                stmt.bindString(3, value.getNm());
                stmt.bindString(4, value.getEmail());
                stmt.bindString(5, value.getNoHp());
                stmt.bindString(6, value.getAddress());
                // idRole, isAuth and hvToko are bound as integers; the other ten fields are bound
                // as text.
                stmt.bindLong(7, value.getIdRole());
                stmt.bindString(8, value.getGambar());
                stmt.bindLong(9, value.isAuth());
                stmt.bindLong(10, value.getHvToko());
                stmt.bindString(11, value.getTkn());
                stmt.bindString(12, value.getLogFb());
                stmt.bindString(13, value.getLogGoogle());
            }
        };
    }

    @Override
    public Object insert(UserLoginEntity value, Continuation<? super Unit> continuation) {
        // Runs as a transaction on Room's transaction context; if the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls it back.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(value);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }
}
