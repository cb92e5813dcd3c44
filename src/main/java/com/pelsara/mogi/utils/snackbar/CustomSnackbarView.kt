/*
 * A Snackbar content view that inflates view_snackbar_custom into itself. Its ContentViewCallback
 * methods do nothing, so the content has no in or out animation of its own.
 */
package com.pelsara.mogi.utils.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.pelsara.mogi.R

class CustomSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        View.inflate(context, R.layout.view_snackbar_custom, this)
        // With clipToPadding off, children can draw into the padding area.
        clipToPadding = false
    }

    override fun animateContentIn(delay: Int, duration: Int) {
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }
}
