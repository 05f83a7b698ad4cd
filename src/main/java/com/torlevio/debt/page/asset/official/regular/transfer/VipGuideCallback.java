/*
 * Reacts to the guide bar that TransferBorrowsActivity shows. A tap on the bar opens the VIP
 * center web page, titled by the vip_center string. Closing the bar stores true under
 * top_guide_bar_transfer, and showGuideBar checks that flag before showing the bar again.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import com.torlevio.debt.R;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.view.TopGuideBarView;
import com.torlevio.library.base.config.AppConfig;

class VipGuideCallback implements TopGuideBarView.OnGuideBarClickListener {

    final TransferBorrowsActivity activity;

    VipGuideCallback(TransferBorrowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBarClick() {
        Navigator.openWebPage(activity, activity.getString(R.string.vip_center), "https://m2.platform.example/account/vip");
    }

    @Override
    public void onCloseClick() {
        // The flag is written only here and only as true, so once closed the bar stays hidden for
        // as long as the stored value persists.
        AppConfig.put("top_guide_bar_transfer", Boolean.valueOf(true));
    }
}
