/*
 * Room adapter that inserts UserLogEntity rows: createQuery gives the statement and bind fills its
 * four parameters from one entity. UserLogDaoImpl.insertLog calls it inside a transaction.
 */
package app.userlog;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class LogInsertAdapter extends InsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 for idLog, so an entity with idLog 0 inserts NULL
        // there. OR IGNORE makes a row that breaks a constraint be skipped without an error.
        return "INSERT OR IGNORE INTO `user_log` (`idLog`,`log`,`crttime`,`userId`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Indexes 1 to 4 follow the column order in createQuery(); null strings go through
        // bindNull() instead of bindString().
        UserLogEntity value = (UserLogEntity) obj;
        statement.bindLong(1, value.idLog);
        String str = value.log;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = value.crttime;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = value.userId;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
    }

    public LogInsertAdapter(RoomDatabase db) {
        super(db, 1);
    }
}
