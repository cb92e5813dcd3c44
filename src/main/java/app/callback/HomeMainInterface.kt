package app.callback

import androidx.fragment.app.Fragment

/**
 * The home screen that hosts the section fragments (MainNewActivity, MainKasirActivity and the
 * tablet setting hosts). Fragments reach it under many names; each alias below hands on to one
 * of the members the hosts implement.
 */
interface HomeMainInterface {
    /** Puts the fragment in the host's main container; the same class already on top is kept. */
    fun replaceFragment(fragment: Fragment?, addToBackStack: Boolean)
    /** Opens a screen from a fragment (the tablet setting host stacks it in its detail pane). */
    fun showFragment(fragment: Fragment?, addToBackStack: Boolean)
    fun openFragment(fragment: Fragment?)
    /** Top margin that keeps content below the host's toolbar, in px. */
    fun getToolbarOffset(): Int
    /** Bottom space taken by the host's menu bar, in px. */
    fun getContentHeight(): Int
    fun refreshView()
    fun resetBadgeCounts()
    /** Closes the top fragment. */
    fun clearFragments()
    fun setBadgeVisible(hide: Boolean)
    /** true collapses the menu sheet, false expands it. */
    fun setSheetExpanded(collapse: Boolean)
    /** true hides the bottom menu bar, false shows it. */
    fun setSheetVisible(hide: Boolean)
    /** Removes the first fragment of the named class. */
    fun removeFragment(fragmentName: String)
    fun onProfileUpdated(name: String)
    /** Removes the fragments above the one of the named class. */
    fun popToFragment(fragmentName: String)

    fun navigateTo(fragment: Fragment?, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)
    fun openFragment(fragment: Fragment?, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)
    fun addFragment(fragment: Fragment?, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)
    fun pushFragment(fragment: Fragment?, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)
    fun navigate(fragment: Fragment?, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)
    fun setFragmentContent(fragment: Fragment?, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)
    fun addFragment(fragment: Fragment?) = openFragment(fragment)

    fun getTopMargin() = getToolbarOffset()
    fun getTopInset() = getToolbarOffset()
    fun topInset() = getToolbarOffset()
    fun getTopOffset() = getToolbarOffset()
    fun topOffset() = getToolbarOffset()
    fun getHeaderHeight() = getToolbarOffset()
    fun getToolbarHeight() = getToolbarOffset()
    fun getStatusBarHeight() = getToolbarOffset()
    fun getStatusHeight() = getToolbarOffset()
    fun getTopBarHeight() = getToolbarOffset()

    fun getBottomPadding() = getContentHeight()
    fun bottomInset() = getContentHeight()
    fun getBottomInset() = getContentHeight()
    fun getBottomBarHeight() = getContentHeight()
    fun getBottomNavHeight() = getContentHeight()
    fun getNavHeight() = getContentHeight()
    fun getBottomMargin() = getContentHeight()

    fun onDataChanged() = refreshView()
    fun refreshHome() = refreshView()
    fun refreshContent() = refreshView()
    fun reloadHome() = refreshView()
    fun reload() = refreshView()
    fun refresh() = refreshView()
    fun reloadContent() = refreshView()
    fun onLayoutAdjusted() = refreshView()
    fun onLayoutUpdated() = refreshView()
    fun onTopMarginApplied() = refreshView()
    fun onItemDeleted() = refreshView()
    fun stopRefreshing() = refreshView()
    fun onNotificationsRead() = resetBadgeCounts()

    fun closeDetail() = clearFragments()
    fun closeDetailPanel() = clearFragments()
    fun closeFragment() = clearFragments()
    fun closeSidePanel() = clearFragments()
    fun goBack() = clearFragments()
    fun navigateBack() = clearFragments()
    fun backToHome() = clearFragments()
    fun popFragment() = clearFragments()
    fun close() = clearFragments()
    fun onBack() = clearFragments()
    fun onFinish() = clearFragments()
    fun openHome() = clearFragments()
    fun onTutorFinished() = clearFragments()
    fun onBackRequested() = clearFragments()

    fun setFullScreen(hide: Boolean) = setBadgeVisible(hide)
    fun setToolbarVisible(hide: Boolean) = setBadgeVisible(hide)
    fun setTopBarVisible(hide: Boolean) = setBadgeVisible(hide)
    fun setHeaderVisible(hide: Boolean) = setBadgeVisible(hide)
    fun setStartScreen(isStartScreen: Boolean) = setBadgeVisible(isStartScreen)

    fun setLoading(collapse: Boolean) = setSheetExpanded(collapse)
    fun showLoading(collapse: Boolean) = setSheetExpanded(collapse)
    fun setRefreshing(collapse: Boolean) = setSheetExpanded(collapse)
    fun setHeaderCollapsed(collapse: Boolean) = setSheetExpanded(collapse)
    fun setDrawerEnabled(collapse: Boolean) = setSheetExpanded(collapse)
    fun setKeyboardVisible(collapse: Boolean) = setSheetExpanded(collapse)
    fun setNavVisible(collapse: Boolean) = setSheetExpanded(collapse)
    fun notifyInteraction(collapse: Boolean) = setSheetExpanded(collapse)
    fun onUserAction(collapse: Boolean) = setSheetExpanded(collapse)

    fun setBottomBarVisible(hide: Boolean) = setSheetVisible(hide)
    fun setNavigationVisible(hide: Boolean) = setSheetVisible(hide)
    fun setMenuVisible(hide: Boolean) = setSheetVisible(hide)
    fun setSwipeEnabled(hide: Boolean) = setSheetVisible(hide)
    fun setNavigationEnabled(hide: Boolean) = setSheetVisible(hide)
    fun setFragmentActive(hide: Boolean) = setSheetVisible(hide)
    fun setPageActive(hide: Boolean) = setSheetVisible(hide)
    fun setDetailOpen(hide: Boolean) = setSheetVisible(hide)
    fun updateVisibility(hide: Boolean) = setSheetVisible(hide)
    fun setTutorVisible(shouldShow: Boolean) = setSheetVisible(shouldShow)
    fun onGoogleSignIn(hide: Boolean) = setSheetVisible(hide)

    fun updatePhoto(name: String) = onProfileUpdated(name)
    fun navigateTo(fragmentName: String) = popToFragment(fragmentName)
    fun setCurrentFragment(fragmentName: String) = popToFragment(fragmentName)
    fun setActiveScreen(fragmentName: String) = popToFragment(fragmentName)
    fun setSelectedMenu(fragmentName: String) = popToFragment(fragmentName)
    fun closeDetailPage() = clearFragments()
}
