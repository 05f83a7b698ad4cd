/*
 * Connects pull-to-refresh to the list view. A pull is allowed only when the wrapped inner list
 * cannot scroll further up, not the content view the frame passes in. A started refresh calls
 * dataLoadingListener.onRefresh if one is set.
 */
package com.torlevio.debt.page.view;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshListenerAdapter implements PtrHandler {
    final RefreshAndLoadMoreListView listView;

    RefreshListenerAdapter(RefreshAndLoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (listView.dataLoadingListener != null) {
            listView.dataLoadingListener.onRefresh();
        }
    }
}
