/*
 * Reacts to a tab change in PlatformFragment's indicator pager. Tab 0 refreshes the steady child
 * fragment and any other tab refreshes the radical one. In each case it logs a tracking event and
 * makes that child the scroll container for mScrollableLayout.
 */
package com.torlevio.debt.page.home.fragment;

import com.torlevio.debt.util.EventTracker;

class PlatformTabSwitchListener implements com.shizhefei.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener {
    final PlatformFragment fragment;

    PlatformTabSwitchListener(final PlatformFragment platformFragment) {
        this.fragment = platformFragment;
    }

    public void onIndicatorPageChange(final int previousItem, final int currentItem) {
        if (currentItem == 0 && this.fragment.steadyFragment != null) {
            EventTracker.trackEvent(fragment.getActivity(), "platform_safe");
            this.fragment.steadyFragment.onRefresh();
            this.fragment.mScrollableLayout.getHelper().setCurrentScrollableContainer(this.fragment.steadyFragment);
        } else if (this.fragment.radicalFragment != null) {
            EventTracker.trackEvent(fragment.getActivity(), "platform_rate");
            this.fragment.radicalFragment.onRefresh();
            this.fragment.mScrollableLayout.getHelper().setCurrentScrollableContainer(this.fragment.radicalFragment);
        }
    }
}
