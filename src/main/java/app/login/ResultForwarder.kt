/*
 * Passes each activity result on to LoginController together with the CategoryAdapter supplied at
 * construction.
 */
package app.login

import android.content.Intent
import app.callback.ResultCallbackRegistry
import app.graph.CategoryAdapter

class ResultForwarder(
    val behaviour: LoginController,
    val listener: CategoryAdapter
): ResultCallbackRegistry.Callback {
    override fun onActivityResult(requestCode: Int, data: Intent?) {
        behaviour.onActivityResult(requestCode, data, listener)
    }
}
