/*
 * Swipe listener that reacts only to edge touches. On each one it calls
 * SwipeBackUtils.prepareForSwipe on the helper's activity; scroll-state changes and threshold
 * crossings are ignored.
 */
package com.torlevio.debt.page.view.swipebacklayout.lib.app;

import com.torlevio.debt.page.view.swipebacklayout.lib.SwipeBackLayout;
import com.torlevio.debt.page.view.swipebacklayout.lib.SwipeBackUtils;

class SwipeBackListener implements SwipeBackLayout.SwipeListener {
    final SwipeBackHelper helper;

    SwipeBackListener(SwipeBackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int oritentationEdgeFlag) {
        SwipeBackUtils.prepareForSwipe(helper.activity);
    }

    @Override
    public void onScrollOverThreshold() {
    }
}
