// Stand-in for the MagicIndicator library's IPagerIndicator, written for this app from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** A view drawn over the titles of a CommonNavigator that follows the pager. */
public interface IPagerIndicator {

    /** The title views, laid out in the same parent as the indicator. */
    void onPositionDataProvide(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
