package com.pelsara.mogi.feature.penjualan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that never scrolls to bring a child rectangle on screen.
 */
class NoFocusScrollLayoutManager(context: Context) :
    LinearLayoutManager(context) {

    /**
     * Returning false reports that no scroll happened, so focusing a child never moves the list to
     * reveal it.
     */
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // Ignore the request; no scrolling happens
        return false
    }
}
