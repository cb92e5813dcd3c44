package app.runner

import app.runner.v_2
import app.runner.z_2
import w1.f_2

// kind is not used; every variant initializes the same way
abstract class InsertionAdapter(database: v_2, kind: Int) : z_2(database) {

    abstract fun bind(statement: f_2?, entity: Any?)

    fun insert(entity: Any?) {
        val stmt = a()
        try {
            bind(stmt, entity)
            stmt.t0()
        } finally {
            // The statement is released even when bind or t0 throws.
            d(stmt)
        }
    }
}
