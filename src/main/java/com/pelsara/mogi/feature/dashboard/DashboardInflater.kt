/*
 * Supplies the function the base fragment uses to inflate the dashboard binding, inflating it with
 * no parent view.
 */
package com.pelsara.mogi.feature.dashboard

import android.view.LayoutInflater
import app.binding.PagerSpinnerBinding as FragmentDashboardBinding

internal object DashboardInflater : (LayoutInflater) -> FragmentDashboardBinding {
    override fun invoke(inflater: LayoutInflater): FragmentDashboardBinding {
        return FragmentDashboardBinding.inflate(inflater)
    }
}
