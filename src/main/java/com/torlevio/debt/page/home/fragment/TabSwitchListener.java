package com.torlevio.debt.page.home.fragment;

import com.torlevio.debt.util.EventTracker;

class TabSwitchListener implements com.shizhefei.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener {

  final OfficialFragment fragment;

  TabSwitchListener(OfficialFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Leaving position 0 refreshes the featured fragment. Any other switch, or a missing featured
   * fragment, tracks a transfer event and refreshes the transfer fragment.
   */
  @Override public void onIndicatorPageChange(int position, int prevPosition) {
    if (prevPosition == 0 && fragment.featuredFragment != null) {
      EventTracker.trackEvent(fragment.getActivity(), "debt_default");
      fragment.featuredFragment.onRefresh();
      fragment.mScrollableLayout.getHelper().setCurrentScrollableContainer(fragment.featuredFragment);
    } else {
      EventTracker.trackEvent(fragment.getActivity(), "debt_transfer");
      if (fragment.transferFragment != null) {
        fragment.transferFragment.onRefresh();
        fragment.mScrollableLayout.getHelper().setCurrentScrollableContainer(fragment.transferFragment);
      }
    }
  }
}
