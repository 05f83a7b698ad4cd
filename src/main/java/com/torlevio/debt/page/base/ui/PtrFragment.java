/*
 * Base fragment for pull-to-refresh screens. initView finds the pull layout and its scroll view,
 * and a pull that PtrFragmentHandler allows ends in the subclass's onRefresh.
 */
package com.torlevio.debt.page.base.ui;

import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.pulltorefresh.PtrCustomFrameLayout;

public abstract class PtrFragment extends BaseFragment {

    protected PtrCustomFrameLayout ptrLayout;
    protected ScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The layout must contain both ids, because ptrLayout is used right away without a check.
        ptrLayout = (PtrCustomFrameLayout) view.findViewById(R.id.pull_refresh_layout);
        scrollView = (ScrollView) view.findViewById(R.id.pull_refresh_scrollview);

        // A refresh keeps its loading state for at least 1000 ms.
        ptrLayout.setLoadingMinTime(1000);
        ptrLayout.setPtrHandler(new PtrFragmentHandler(this));

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Ends the pull animation even when the base class ignored the message because the
            // fragment was hidden.
            case -1728053244:
                ptrLayout.refreshComplete();
                break;
        }
    }

    @Override
    public abstract void onRefresh();
}
