/*
 * Receives the type filter choice, stores it in the activity's typeId, shows a non-empty title on
 * the type tab, and reloads from page 1 through onRefresh.
 */
package com.torlevio.debt.page.asset.official.capitalflow;

import android.text.TextUtils;

import com.torlevio.debt.page.view.TypeFilterPopup;

/**
 * 类型状态选择的监听器
 */
class CapitalFlowTypeListener implements TypeFilterPopup.OnTypeFilterListener {
	final CapitalFlowActivity activity;

	CapitalFlowTypeListener(CapitalFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(int type, String selectedTitle) {
		activity.typeId = type;
		if (!TextUtils.isEmpty(selectedTitle)) {
			//修改导航条上的显示标题
			activity.typeText.setText(selectedTitle);
		}
		activity.onRefresh();
	}
}
