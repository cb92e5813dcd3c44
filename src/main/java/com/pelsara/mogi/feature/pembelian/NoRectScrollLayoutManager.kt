/*
 * Vertical, non-reversed LinearLayoutManager that ignores requests to bring a child rectangle on
 * screen, so a child gaining focus does not scroll the list.
 */
package com.pelsara.mogi.feature.pembelian

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoRectScrollLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // Returning false reports that no scrolling happened.
        return false
    }
}
