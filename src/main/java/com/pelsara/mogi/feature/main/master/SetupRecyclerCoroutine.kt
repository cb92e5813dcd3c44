/*
 * After a 250 ms pause, loads the logo drawable into the profile panel's empty icon through Glide
 * and attaches the activity's adapter and a vertical list layout to the panel's recycler view.
 */
package com.pelsara.mogi.feature.main.master

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SetupRecyclerCoroutine(private val activity: MainNewActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(250);

        val profileInclude = activity.binding.profileInclude;

        // Each step is skipped when the profile include or its view is null, so a layout without
        // them passes through untouched.
        val emptyIcon = profileInclude?.emptyIcon

        if (emptyIcon != null) {
            val thisApplicationContext: Context = MultiDexApp.getInstance();
            Glide.with(thisApplicationContext)
                .load(R.drawable.ic_logo_new)
                .into(emptyIcon);
        };


        val recyclerView = profileInclude?.recyclerView;

        if (recyclerView != null) {
            recyclerView.adapter = activity.adapter;
        };

        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(activity);
        };
    }
}
