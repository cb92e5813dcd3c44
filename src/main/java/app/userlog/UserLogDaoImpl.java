package app.userlog;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.runner.v_2;
import app.runner.x_2;
import app.runner.z_2;

import w1.f_2;

/**
 * Statement objects are built once per instance and reused by every call.
 */
public final class UserLogDaoImpl implements UserLogDao {
    public final v_2 database;

    public final LogInsertAdapter insertAdapter;

    public final DeleteByUserIdStatement deleteByUserIdAdapter;

    @Override
    public final void deleteByUserId(String userId) {
        v_2 roomDatabase = this.database;
        roomDatabase.b();
        z_2 sharedSQLiteStatement = this.deleteByUserIdAdapter;
        f_2 acquire = sharedSQLiteStatement.a();
        // Index 1 fills the single ? in DELETE FROM user_log WHERE userId = ?.
        acquire.p(1, userId);
        roomDatabase.c();
        try {
            acquire.v();
            roomDatabase.m();
        } finally {
            // Runs even when v() throws, so k() always follows c() and acquire always goes back
            // through d().
            roomDatabase.k();
            sharedSQLiteStatement.d(acquire);
        }
    }

    public UserLogDaoImpl(v_2 db) {
        this.database = db;
        this.insertAdapter = new LogInsertAdapter(db);
        new LogDeleteAdapter(db);
        new LogUpdateAdapter(db);
        new DeleteAllLogsStatement(db);
        this.deleteByUserIdAdapter = new DeleteByUserIdStatement(db);
    }

    @Override
    public final ArrayList getLogsByUserId(String userId) {
        // The query has one argument slot, filled at index 1 below.
        x_2 acquire = x_2.n(1, "SELECT * from user_log WHERE userId = ?");
        acquire.p(1, userId);
        v_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor query = t1.b_2.a(roomDatabase, acquire);
        ArrayList arrayList;
        try {
            // Columns are found by name, so the row mapping does not depend on the column order
            // SELECT * returns.
            int columnIndexOrThrow = t1.a_2.a(query, "idLog");
            int columnIndexOrThrow2 = t1.a_2.a(query, "log");
            int columnIndexOrThrow3 = t1.a_2.a(query, "crttime");
            int columnIndexOrThrow4 = t1.a_2.a(query, "userId");
            // Presized to the row count; no matching rows gives an empty list, never null.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // idLog is read as an int; the text columns turn SQL NULL into Java null.
                SupplierAddFragment logsBanner = new SupplierAddFragment(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                arrayList.add(logsBanner);
            }
        } finally {
            // The cursor is closed and q() is called on acquire even when mapping a row throws.
            query.close();
            acquire.q();
        }
        return arrayList;
    }

    @Override
    public final Object insertLog(final SupplierAddFragment logsBanner, Continuation<? super Unit> continuation) {
        // The insert is wrapped in a Callable and handed with the continuation to r1.c_2.a.
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                UserLogDaoImpl userLogDaoImpl = UserLogDaoImpl.this;
                v_2 roomDatabase = userLogDaoImpl.database;
                roomDatabase.c();
                try {
                    // m() is reached only if f() returns normally; k() runs either way.
                    userLogDaoImpl.insertAdapter.f(logsBanner);
                    roomDatabase.m();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.k();
                }
            }
        };
        // Whatever r1.c_2.a returns is passed back to the caller unchanged.
        return r1.c_2.a(this.database, callable, continuation);
    }
}
