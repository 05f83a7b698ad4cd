/*
 * Resizes RecommendFragment's center banner to span the full display width, with its height scaled
 * by 170/750; getActivity() and mCenterBannersView must both be non-null when this runs.
 */
package com.torlevio.debt.page.home.fragment;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;

class CenterBannerLayoutRunnable implements Runnable {
    final RecommendFragment fragment;

    CenterBannerLayoutRunnable(final RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    public void run() {
        final WindowManager windowManager = (WindowManager) this.fragment.getActivity().getSystemService("window");
        final Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        final int x = point.x;
        final ViewGroup.LayoutParams layoutParams = this.fragment.mCenterBannersView.getLayoutParams();
        layoutParams.width = x;
        // Example: a display 1080 px wide gives 1080 * 170 / 750 = 244.8, truncated to 244 px.
        layoutParams.height = (int) (x * 170.0 / 750.0);
        this.fragment.mCenterBannersView.setLayoutParams(layoutParams);
    }
}
