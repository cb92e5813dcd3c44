// Stand-in for the MagicIndicator library's IPagerTitleView, written for this app from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title view of a CommonNavigator; it is told when its page gets or loses the selection. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
