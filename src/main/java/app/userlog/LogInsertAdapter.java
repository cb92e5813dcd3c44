package app.userlog;

import app.runner.f_2;
import app.runner.v_2;

public final class LogInsertAdapter extends f_2 {
    @Override
    public final String c() {
        // nullif(?, 0) sends an idLog of 0 as NULL; OR IGNORE drops a conflicting row instead of
        // failing the statement.
        return "INSERT OR IGNORE INTO `user_log` (`idLog`,`log`,`crttime`,`userId`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void e(w1.f_2 statement, Object obj) {
        // Indexes 1 to 4 follow the column order in c(); null strings go through C() instead of
        // p().
        SupplierAddFragment value = (SupplierAddFragment) obj;
        statement.d0(1, value.idLog);
        String str = value.log;
        if (str == null) {
            statement.C(2);
        } else {
            statement.p(2, str);
        }
        String str2 = value.crttime;
        if (str2 == null) {
            statement.C(3);
        } else {
            statement.p(3, str2);
        }
        String str3 = value.userId;
        if (str3 == null) {
            statement.C(4);
        } else {
            statement.p(4, str3);
        }
    }

    public LogInsertAdapter(v_2 db) {
        super(db, 1);
    }
}
