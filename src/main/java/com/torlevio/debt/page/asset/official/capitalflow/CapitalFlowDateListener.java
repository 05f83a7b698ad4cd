/*
 * Receives the date filter choice, stores the date in the activity's accountType, puts a non-empty
 * title on the date tab, and reloads the list from page 1 through onRefresh.
 */
package com.torlevio.debt.page.asset.official.capitalflow;

import android.text.TextUtils;

import com.torlevio.debt.page.view.DateFilterPopup;

/**
 * 时间选择的监听器
 */
class CapitalFlowDateListener implements DateFilterPopup.OnDateFilterListener {
    final CapitalFlowActivity activity;

    CapitalFlowDateListener(CapitalFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date, String selectedTitle) {
        activity.accountType = date;
        if (!TextUtils.isEmpty(selectedTitle)) {
            // 修改导航条上的显示标题
            activity.dateText.setText(selectedTitle);
        }
        activity.onRefresh();
    }

}
