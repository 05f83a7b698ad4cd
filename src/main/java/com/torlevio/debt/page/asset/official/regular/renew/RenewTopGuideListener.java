/*
 * Handles the renew list's top guide bar: tapping it opens the VIP center web page titled from
 * vip_center, and closing it stores true under "top_guide_bar_renew" in AppConfig.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import com.torlevio.debt.R;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.view.TopGuideBarView;
import com.torlevio.library.base.config.AppConfig;

class RenewTopGuideListener implements TopGuideBarView.OnGuideBarClickListener {
    final RenewListActivity activity;

    RenewTopGuideListener(RenewListActivity frag) {
        activity = frag;
    }

    @Override
    public void onBarClick() {
        // The title comes from string resources, while the page address is fixed in code.
        String title = activity.getString(R.string.vip_center);
        String url = "https://m.lender.example/account/vip";
        Navigator.openWebPage(activity, title, url);
    }

    @Override
    public void onCloseClick() {
        AppConfig.put("top_guide_bar_renew", true);
    }
}
