/*
 * Handles a tap on a member row. It marks the adapter busy and schedules a DelayedAction on the
 * main thread 250 ms later. It then reports the member to the adapter's callback and, when a
 * navigator exists, opens CustomerAddFragment with the member as JSON under the key "data".
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.customer.CustomerAddFragment
import app.task.DelayedAction

internal class MemberClickListener(private val mAdapter: MemberAdapter, private val mPosition: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A click arriving while busy is true is dropped entirely, callback included, and this
        // listener never clears the flag itself.
        if (!mAdapter.busy) {
            mAdapter.busy = true
            Handler(Looper.getMainLooper())
                    .postDelayed(DelayedAction(4, mAdapter), 250L)

            val member = mAdapter.members[mPosition]
            mAdapter.recyclerInterface.onItemClicked(mPosition, member)
            mAdapter.navigator?.let {
                val customerAddFragment = CustomerAddFragment.newInstance(it)
                val args = Bundle()
                args.putString("data", Gson().toJson(mAdapter.members[mPosition]))
                customerAddFragment.arguments = args
                it.navigateTo(customerAddFragment, true)
            }
        }
    }
}
