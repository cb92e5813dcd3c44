/*
 * Bottom sheet callback whose state-change and slide handlers both do nothing, so sheet movement
 * triggers no reaction.
 */
package com.pelsara.mogi.feature.main.master

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MainSheetCallback: BottomSheetBehavior.BottomSheetCallback(){
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
