/*
 * Handles a tap on the final guide page by forcing the window out of fullscreen and then launching
 * HomeActivity.
 */
package com.torlevio.debt.page.guide;

import android.view.View;
import android.view.WindowManager;

import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.util.Navigator;

class GuideFinishClickListener implements View.OnClickListener {

    final GuideFragment fragment;

    GuideFinishClickListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override
    public void onClick(View v) {
        // Runs before the launch, so the status bar is forced visible while navigating away.
        fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        Navigator.launch(fragment.getActivity(), HomeActivity.class);
    }

}
