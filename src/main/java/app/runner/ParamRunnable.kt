/*
 * Dispatches on paramType, the last constructor argument, casting target, arg and extra to the
 * types each branch expects.
 */
package app.runner

import app.runner.s_2
import app.runner.t_2

class ParamRunnable(val target: Any, val arg: Any, val extra: Any, val paramType: Int) : Runnable {

    override fun run() {
        when (paramType) {
            0 -> {
                target as s_2
                val query = arg as w1.e_2
                extra as t_2
                query.c()
                throw NullPointerException()
            }
            1 -> {
                val manager = target as kb.e_2
                val traceMetrics = arg as mb.m_2
                val gaugeType = extra as mb.d_2
                val builder = mb.i_2.M()
                builder.p()
                mb.i_2.I(builder.m as mb.i_2, traceMetrics)
                // The trace metrics are set into a freshly built message before the builder goes
                // to manager.d with the gauge type.
                manager.d(builder as mb.i_2.a_2, gaugeType)
            }
            else -> {
                // Any paramType other than 0 or 1, negatives included, takes this branch.
                val callback = target as x6.b_2
                val interfaceName = arg as String
                val methodId = extra as pb.f_2
                callback.a(interfaceName, methodId)
            }
        }
    }
}
