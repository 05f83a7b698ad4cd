/*
 * Resizes RecommendFragment's top banner to span the full display width, with a 16:9 height;
 * getActivity() and mTopBannersView must both be non-null when this runs.
 */
package com.torlevio.debt.page.home.fragment;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;

class TopBannerLayoutRunnable implements Runnable {
    final RecommendFragment fragment;

    TopBannerLayoutRunnable(final RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    public void run() {
        final WindowManager windowManager = (WindowManager) this.fragment.getActivity().getSystemService("window");
        final Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        final int x = point.x;
        final ViewGroup.LayoutParams layoutParams = this.fragment.mTopBannersView.getLayoutParams();
        layoutParams.width = x;
        // Example: a display 1080 px wide gives 1080 * 9 / 16 = 607.5, truncated to 607 px.
        layoutParams.height = (int) (x * 9.0 / 16.0);
        this.fragment.mTopBannersView.setLayoutParams(layoutParams);
    }
}
