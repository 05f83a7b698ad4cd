/*
 * Login guide page with an overlay that swallows touches and an enter-account view that records a
 * tracking event and then opens the login screen.
 */
package com.torlevio.debt.page.user.auth;

import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;

/**
 * 登录指导页面
 *
 */
public class LoginGuideFragment extends BaseFragment {
    View overlayView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login_guide;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The overlay's listener consumes every touch, so touches on it never reach the views
        // below it.
        overlayView = view.findViewById(R.id.overlay_view);
        overlayView.setOnTouchListener(new OverlayTouchListener(this));
        view.findViewById(R.id.enter_account).setOnClickListener(new EnterAccountClickListener(this));
    }

    public void gotoLogin() {
        EventTracker.trackEvent(getActivity(), "my_eneter_account");
        Navigator.launch(getActivity(), LoginActivity.class);
    }
}
