/*
 * Connects the pull-to-refresh layout to a PtrFragment. A pull may begin only when the library's
 * default check finds the fragment's scroll view at its top, and a started refresh calls the
 * fragment's onRefresh.
 */
package com.torlevio.debt.page.base.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrFragmentHandler implements PtrHandler {

    final PtrFragment fragment;

    PtrFragmentHandler(PtrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the fragment's scrollView instead of the content view that the layout passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.scrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.onRefresh();
    }
}
