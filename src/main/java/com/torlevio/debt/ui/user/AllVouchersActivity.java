/*
 * Shows the user's vouchers in a pull-to-refresh list, fed page by page by
 * UserManager.queryVouchers. Results arrive as state messages that either replace or append the
 * adapter's data. If the first page has no vouchers, an empty image replaces the list. When a
 * loaded first page holds a voucher with status 2 and the config flag is not set, a
 * VoucherFloatFragment is added over the screen; a later message removes it. The top bar's right
 * button opens the voucher rules web page.
 */
package com.torlevio.debt.ui.user;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.adapter.VoucherAdapter;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.util.ActivityUtil;
import com.torlevio.debt.ui.check.BankBindChecker;
import com.torlevio.debt.ui.check.BankBindCallback;
import com.torlevio.debt.ui.base.RefreshableActivity;
import com.torlevio.platform.api.voucher.Voucher;
import com.torlevio.platform.api.voucher.VoucherList;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券
 */
public class AllVouchersActivity extends RefreshableActivity {

	/**
	 * Built once when the class loads, from the configured wap base URL plus a fixed path.
	 */
	private static final String voucherIntroUrl = AppConfig.getString("wap_target_url")
			+ "" + "/vouchers/introduction";
	VoucherAdapter voucherAdapter;
	private List vouchers;

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.user_vouchers);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_all_vouchers;
	}

	private ImageView emptyView;

	private UserManager voucherManager;

	@Override
	protected void initUI() {
		super.initUI();
		emptyView = (ImageView) findViewById(R.id.list_empty);
		// The adapter is given this list, and later pages reach it through setData and addData.
		vouchers = new ArrayList();
		voucherAdapter = new VoucherAdapter(vouchers, AllVouchersActivity.this);
		listView.setAdapter(voucherAdapter);
		listView.setOnItemClickListener(new VoucherItemClickListener(this));
		// The first page is requested as soon as the UI exists.
		refreshData();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		voucherManager = (UserManager) ServiceManager.getManager(UserManager.class);
	}

	@Override
	public void refreshData() {
		showLoadingDialog(R.string.dlg_loading);
		// A refresh always asks for page 1 with 20 items, and its reply replaces the adapter data.
		voucherManager.queryVouchers(1, 20);
	}

	@Override
	public void loadMoreData() {
		// The next page comes from the adapter's current page; for example, after page 2 has
		// loaded this asks for page 3 with 20 items.
		voucherManager.queryVouchers(voucherAdapter.getPage() + 1, 20);

	}

	@Override
	protected String getRightText() {
		return getResources().getString(R.string.vouchers_priciple);
	}

	@Override
	protected void toMoreUI() {
		ActivityUtil.openWebPage(this, getString(R.string.vouchers_priciple),
				voucherIntroUrl);
	}

	@Override
	protected void doInterceptedWork() {
		// When the bank-binding check returns false, the home screen opens with the refresh flag
		// set.
		if(!new BankBindChecker(new BankBindCallback(), AllVouchersActivity.this).check()) {
			Intent intent = new Intent(AllVouchersActivity.this, HomeActivity.class);
			intent.putExtra("refreshBorrows", true);
			startActivity(intent);
		};
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 1073741840:
			dismissLoadingDialog();
			if (msg.obj != null) {
				VoucherList voucherList = (VoucherList) msg.obj;
				// A null or empty list hides the pull-to-refresh view and shows the empty image
				// instead.
				if (voucherList.vouchers != null && voucherList.vouchers.size() > 0) {
					voucherAdapter.setData(voucherList.vouchers);
					// The status-2 scan runs only on first-page replies, not on appended pages.
					handleVoucherList(voucherList);
				} else {
					// 显示空列表视图
					emptyView.setVisibility(View.VISIBLE);
					refreshListView.setVisibility(View.GONE);
				}
				// The refresh spinner is stopped in both branches, but only when a payload
				// arrived.
				refreshListView.onRefreshComplete();
			}
			break;
		case 1073741841:
			if (msg.obj != null) {
				VoucherList voucherList = (VoucherList) msg.obj;
				// No loading dialog is dismissed here, because loadMoreData does not show one.
				voucherAdapter.addData(voucherList.vouchers);
				refreshListView.onRefreshComplete();
			}
			break;
		case 1073741842:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			refreshListView.onRefreshComplete();
			break;
		case 3:
			// This message removes the floating hint if it is present.
			hideVoucherFloating();
			break;
		default:
			break;
		}
	}

	private void onVoucherStatusChanged(Voucher voucher) {
		if(2 == voucher.status) {
			queryUserInfo();
		}
	}

	private void handleVoucherList(VoucherList voucherList) {
		boolean lockedExists = false;
		// The scan stops at the first voucher with status 2, because one is enough to decide.
		for(int i=0;i<voucherList.vouchers.size();i++) {
			Voucher voucher = (Voucher)voucherList.vouchers.get(i);
			if(voucher.status == 2) {
				lockedExists = true;
				break;
			}
		}
		if(lockedExists && !AppConfig.getBoolean("voucher_info_floating_show")) {
			showVoucherFloating();
		}
	}
	
	private void showVoucherFloating() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is added only once. commitAllowingStateLoss lets the commit go through even
		// when it comes from an async reply after the state has been saved.
		if(voucherFloatFragment == null) {
			voucherFloatFragment = new VoucherFloatFragment();
			transaction.add(R.id.all_vouchers_view, voucherFloatFragment);
		}
		transaction.commitAllowingStateLoss();		
	}

	private VoucherFloatFragment voucherFloatFragment;
	private void hideVoucherFloating() {
		// The field is cleared after removal, so the next show adds a fresh fragment.
		if(voucherFloatFragment != null && voucherFloatFragment.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(voucherFloatFragment);
			transaction.commitAllowingStateLoss();
			voucherFloatFragment = null;
		}		
	}
}
