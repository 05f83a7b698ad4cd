/*
 * Pull-to-refresh callbacks for the asset page: a pull is allowed only when the scroll view can be
 * pulled down, and a started refresh reloads the assets.
 */
package com.torlevio.debt.page.asset.official;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final OfficialAssetActivity activity;

    PullRefreshHandler(OfficialAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the activity's scroll view rather than the content argument; the refresh is ended
        // later by handleMessage calling refreshComplete.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mScrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshAssets();
    }
}
