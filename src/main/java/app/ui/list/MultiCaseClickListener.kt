/*
 * Handles clicks for three kinds of target, chosen by type. 0 opens a purchase fragment from a
 * PurchaseAdapter row. 1 forwards the position to a MenuViewHolder's callback, and any other value
 * forwards it to a TabAdapter. The target is cast to the type each case expects, so a mismatched
 * type and target throws ClassCastException. For purchases, the adapter's isActive flag blocks
 * repeat clicks for 250 ms, and the row and the selected store go to the fragment as Gson JSON
 * under dataPembelian and toko, with a numeric type.
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ralvenix.EditProfileFragment2.TabAdapter
import com.google.gson.Gson
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment
import com.pelsara.mogi.feature.pembelian.PembelianTabFragment

class MultiCaseClickListener(val position: Int, val type: Int, val target: Any):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adapter = target as PurchaseAdapter
                // A second click within 250 ms of the first is ignored; the flag is set even when
                // the adapter has no listener.
                if (!adapter.isActive) {
                    adapter.isActive = true
                    // Posted to the main looper, so the reset runs on the UI thread 250 ms later
                    // and clicks are accepted again.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { adapter.isActive = false },
                        250L
                    )
                    adapter.listener?.run {
                        // Only an editable adapter with an "Open" row gets PembelianTabFragment.
                        // Every other case gets PembelianAddFragment, with type 1 for "Open", and
                        // otherwise 2 for status "2" and 3 for anything else, including null.
                        val args = if (adapter.isEditable) {
                            if (adapter.items[position].status == "Open") {
                                val fragment = PembelianTabFragment.newInstance(this)
                                val bundle = Bundle()
                                bundle.putString(
                                    "dataPembelian",
                                    Gson().toJson(adapter.items[position])
                                )
                                bundle.putString(
                                    "toko",
                                    Gson().toJson(adapter.selectedToko)
                                )
                                bundle.putInt("type", 1)
                                fragment.arguments = bundle
                                fragment
                            } else {
                                val fragment = PembelianAddFragment.newInstance(this)
                                val bundle = Bundle()
                                bundle.putString(
                                    "dataPembelian",
                                    Gson().toJson(adapter.items[position])
                                )
                                bundle.putString(
                                    "toko",
                                    Gson().toJson(adapter.selectedToko)
                                )
                                // Example: status "2" stores 2, while status "5" stores 3.
                                bundle.putInt(
                                    "type",
                                    if (adapter.items[position].status == "2") {
                                        2
                                    } else {
                                        3
                                    }
                                )
                                fragment.arguments = bundle

                                fragment
                            }
                        } else {
                            if (adapter.items[position].status == "Open") {
                                val fragment = PembelianAddFragment.newInstance(this)
                                val bundle = Bundle()
                                bundle.putString(
                                    "dataPembelian",
                                    Gson().toJson(adapter.items[position])
                                )
                                bundle.putString(
                                    "toko",
                                    Gson().toJson(adapter.selectedToko)
                                )
                                bundle.putInt("type", 1)
                                fragment.arguments = bundle
                                fragment
                            } else {
                                // This local shadows the constructor's type for the rest of the
                                // block and applies the same 2-or-3 rule as the editable branch.
                                val type =
                                    if (adapter.items[position].status == "2") {
                                        2
                                    } else {
                                        3
                                    }
                                val fragment = PembelianAddFragment.newInstance(this)
                                val bundle = Bundle()
                                bundle.putString(
                                    "dataPembelian",
                                    Gson().toJson(adapter.items[position])
                                )
                                bundle.putString(
                                    "toko",
                                    Gson().toJson(adapter.selectedToko)
                                )
                                bundle.putInt(
                                    "type",
                                    type
                                )
                                fragment.arguments = bundle
                                fragment
                            }
                        }
                        // The chosen fragment is opened through the listener; when listener is
                        // null the click only sets the debounce flag.
                        this.openFragment(args, true)
                    }
                }
            }
            1 -> {
                val holder = target as MenuAdapter.MenuViewHolder
                // Only the position is forwarded; the holder's callback decides what selection
                // means.
                holder.viewInterface.onItemSelected(position)
            }

            else -> {
                (target as TabAdapter).onTabClick(position)
            }
        }
    }

}
