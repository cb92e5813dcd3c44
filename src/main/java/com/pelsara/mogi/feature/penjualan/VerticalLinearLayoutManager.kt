/*
 * Linear layout manager laid out top to bottom, not reversed, that refuses child requests to
 * scroll themselves into view.
 */
package com.pelsara.mogi.feature.penjualan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VerticalLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // Returning false means no scroll takes place, so a child that gains focus leaves the list
        // position where it was.
        return false
    }
}
