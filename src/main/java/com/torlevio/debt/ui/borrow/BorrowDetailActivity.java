/*
 * Shows a fixed-term borrow item's detail page in a JavaScript-enabled WebView, built from the
 * BorrowInfo passed in the "borrow" intent extra. readIntent stores that item, initView builds the
 * page URL from it and the configured wap base URL, and onResume reloads the page. Messages that
 * reach handleMessage do one of three things: open BorrowPurchaseActivity with the same item, tick
 * down the item's remaining time, or hide the loading dialog and show the error text as a toast.
 */
package com.torlevio.debt.ui.borrow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.fund.FundInActivity;
import com.torlevio.debt.ui.presenter.BorrowDetailModel;
import com.torlevio.debt.ui.presenter.BorrowDetailPresenter;
import com.torlevio.debt.util.ActivityNavigator;
import com.torlevio.debt.util.TimeFormatter;
import com.torlevio.platform.api.borrow.model.BorrowInfo;
import com.torlevio.platform.base.config.AppConfig;
import com.torlevio.platform.log.Logger;

public class BorrowDetailActivity extends DebtBaseActivity {

	private static final String TAG = BorrowDetailActivity.class.getSimpleName();

	WebView webView;

	private BorrowInfo borrow;
	private Handler handler = new BorrowDetailHandler(this);

	private BorrowDetailPresenter presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_borrow_detail;
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Opens the purchase screen only when the session has a trade password. Otherwise it shows
		// a toast, and the break leaves the switch before the Intent is built.
		case  1073741829: {
				hideLoading();
				if(!UserSession.hasTradePwd()){
					showToast(R.string.go_to_modify_tradepwd);
					break;
				}
				Intent intent = new Intent(this,BorrowPurchaseActivity.class);
				intent.putExtra("borrow",borrow);
				startActivity(intent);
			}
			break;
		case 1879048193/* 定时 */: 				
			handleTimerClick();
			break;
		case  1073741830: /*查询失败*/
			hideLoading();
			showToast((String)msg.obj);
			break;
		default:
			break;
		}
	}

	private void handleTimerClick() {
		// Only values above 1000 are decremented. So 5000 becomes 4000, while 1500 becomes 500 and
		// then stays there on later ticks. A null borrow is ignored.
		if (borrow != null && borrow.remainTime > 1000) {
			borrow.remainTime -= 1000;
			Logger.debug(TAG, "handlerTimerClick, time:"
					+ TimeFormatter.formatDuration(borrow.remainTime));
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		super.initView();

		presenter = new BorrowDetailPresenter(new BorrowDetailModel(),this);
		webView = (WebView)findViewById(R.id.borrow_detail);
		webView.getSettings().setJavaScriptEnabled(true);
		showLoading(R.string.dlg_loading);
		// Depends on readIntent having set borrow first. With no "borrow" extra, borrow is null
		// and reading its id throws.
		String url = AppConfig.get("wap_target_url")+"/dingqi/detail/"+borrow.id+"/"+borrow.code+"?from=app";
		webView.setWebChromeClient(new BorrowDetailChromeClient(this));
		webView.loadUrl(url);
	}

	final void goToFundIn() {
		// Opens the fund-in screen only when the presenter reports no balance. When there is a
		// balance, this does nothing.
		if (!presenter.hasBalance()) {
			ActivityNavigator.start(BorrowDetailActivity.this,
					FundInActivity.class);
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.borrow_detail);
	}

	@Override
	protected void readIntent() {
		super.readIntent();
		borrow = (BorrowInfo) getIntent().getSerializableExtra(
				"borrow");
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.reload();
	}
}
