/*
 * Shows or hides the title label depending on the given value, using the name text on tablets and
 * the toolbar label otherwise, and launches the chosen text coroutine in the caller's scope.
 */
package com.pelsara.mogi.feature.main.master

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class UpdateLabelCoroutine(private val activity: MainNewActivity, private val value: String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // View changes must run on the main thread, so both branches launch on this dispatcher
        // whatever context the caller is in.
        val eighth: CoroutineContext = Dispatchers.Main;

        if (activity.isTablet) {

            val seventh: suspend CoroutineScope.() -> Unit;
            val tabTitle: TextView? = activity.binding.nameText;
            // A value of "0" hides the label, any other value is shown
            seventh = if (value == "0") {
                { HideTextCoroutine(view = tabTitle)(this) }
            } else {
                { ShowTextCoroutine(view = tabTitle, text = value)(this) }
            };

            // launch returns at once, so this method does not wait for the label change to finish.
            scope.launch(context = eighth, block = seventh)

        } else {

            val fourth: suspend CoroutineScope.() -> Unit;
            val labelView: TextView? = activity.binding.toolbarInclude?.labelView;
            fourth = if (value == "0") {
                { HideTextViewCoroutine(view = labelView)(this) }
            } else {
                { ShowTextViewCoroutine(view = labelView, text = value)(this) }
            }

            scope.launch(context = eighth, block = fourth)
        }
    }
}
