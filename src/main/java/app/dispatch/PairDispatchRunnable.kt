/*
 * Runs one of three actions chosen by kind on two payloads. Kind 2 fetches the Firebase Messaging
 * token and completes a TaskCompletionSource with the token or with the failure. Kinds 3 and 4
 * forward a product row's data to its adapter callbacks, and any other kind does nothing.
 */
package app.dispatch

import app.ui.list.ProductAdapter
import app.ui.list.ProductSalesAdapter
import app.ui.list.etBuyProduct
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.pelsara.mogi.model.DataProductModel

class PairDispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val fcm = first as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val listener = second as TaskCompletionSource<String>
                // Any Exception from the call becomes the task's exception instead of propagating. Errors
                // still propagate.
                try {
                    // Tasks.await blocks this thread until the token task finishes, and it throws
                    // on the main thread, which the catch also turns into the task's exception.
                    listener.setResult(Tasks.await(fcm.token))
                } catch (e: Exception) {
                    listener.setException(e)
                }
            }

            3 -> {
                val holder = first as ProductAdapter.ProductViewHolder
                val data = second as DataProductModel
                // When editTextInterface is null, the call is skipped and nothing happens.
                holder.editTextInterface?.onEditText(data, holder.binding.etBuyProduct)
            }

            4 -> {
                val holder = first as ProductSalesAdapter.ProductSalesViewHolder
                val data = second as DataProductModel
                holder.viewInterface.onItemChanged(holder.bindingAdapterPosition, data)
            }

        }
    }
}
