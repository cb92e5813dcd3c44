/*
 * Runs one of several queued jobs chosen by kind. Target and arg are nullable, so a null reaching
 * a non-null cast fails there. The branches notify registered observers, run a command and then
 * call back into arg, lazily open a preferences file, or load a store logo with Glide. The rest
 * hand fragment and edit-text work to static methods.
 */
package app.runner

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.firebase.perf.metrics.AppStartTrace
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountTabActivity
import com.pelsara.mogi.model.DataTokoModel
import app.runner.b0_2
import app.runner.i_2
import r1.`l_2$a`
import app.runner.l_2

class TaskRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val executor = target as l_2
                val args = arg as Array<String>
                val innerExecutor = executor.b
                // The tables array is copied once, so every observer gets the same snapshot and
                // later changes to the caller's array do not reach them. Entries keyed by l_2$a
                // are skipped.
                val tables = args.copyOf()
                synchronized(innerExecutor.j) {
                    for (entry in innerExecutor.j) {
                        val callback = entry.key
                        val wrapper = entry.value as i_2.d_2
                        if (callback !is `l_2$a`) {
                            wrapper.b(tables)
                        }
                    }
                }
            }
            1 -> {
                val command = target as Runnable
                val serialExecutor = arg as b0_2
                try {
                    command.run()
                } finally {
                    // finally makes this call run even if the command throws, and the exception
                    // still propagates after it.
                    serialExecutor.a()
                }
            }
            2 -> {
                val store = target as u4.s_2.b_2
                store.b()
            }
            3 -> {
                val instance = target as cb.v_2
                val context = arg as Context?
                if (instance.a == null && context != null) {
                    instance.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            4 -> {
                val trace = target as AppStartTrace
                val builder = arg as mb.m_2.a_2
                val traceMetric = builder.n() as mb.m_2
                val gaugeType = mb.d_2.FOREGROUND_BACKGROUND
                trace.m.c(traceMetric, gaugeType)
            }
            5 -> {
                val helper = target as DataTokoModel
                val imageView = arg as ImageView
                val context = MultiDexApp.getInstance()
                // Glide is given the application instance from MultiDexApp rather than the image
                // view's context, with ic_default_toko_round applied through the request options.
                com.bumptech.glide.b_2.c(context).b(context).p(helper.gambar).d()
                    .z((androidx.appcompat.view.menu.r_2.e(R.drawable.ic_default_toko_round) as k3.f_2).h(R.drawable.ic_default_toko_round))
                    .m(150, 150).C(imageView)
            }
            6 -> {
                val fragment = target as PembelianAddFragment
                val editText = arg as EditText
                PembelianAddFragment.onEditTextPosted(fragment, editText)
            }
            else -> {
                val fragment = target as Fragment
                val activity = arg as SettingAccountTabActivity
                SettingAccountTabActivity.onFragmentPosted(fragment, activity)
            }
        }
    }
}
