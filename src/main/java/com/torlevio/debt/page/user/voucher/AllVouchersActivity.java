/*
 * Shows the user's vouchers in the refreshable list. initTopBar builds the adapter over an empty
 * list and starts the first load, and onRefresh asks VoucherPresenter for the list behind a
 * loading dialog. handleMessage applies the reply: 6401 brings a VoucherListBean, 6402 an error
 * text. The right title opens the voucher rules page. voucherManager is set in initServices and
 * must exist before initTopBar calls onRefresh.
 */
package com.torlevio.debt.page.user.voucher;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.voucher.bean.VoucherBean;
import com.torlevio.debt.api.voucher.bean.VoucherListBean;
import com.torlevio.debt.page.base.ui.RefreshableActivity;
import com.torlevio.debt.presenter.VoucherPresenter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券
 */
public class AllVouchersActivity extends RefreshableActivity {

	/**
	 * Read when the screen opens, from the configured web base URL.
	 */
	private String voucherIntroUrl;
	/**
	 * Created in initTopBar over vouchers; each new reply reaches it through replaceItems.
	 */
	VoucherAdapter voucherAdapter;
	private List<VoucherBean> vouchers;

	@Override
	protected String getMiddleTitle() {
		return getResources().getString(R.string.user_vouchers);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_all_vouchers;
	}

	/**
	 * Shown instead of the list when the reply holds no vouchers.
	 */
	private ImageView emptyView;

	private VoucherPresenter voucherManager;

	@Override
	protected void initTopBar() {
		super.initTopBar();
		voucherIntroUrl = AppConfig.getString("wap_target_url")
				+ "" + "/vouchers/introduction";
		emptyView = (ImageView) findViewById(R.id.list_empty);
		vouchers = new ArrayList<VoucherBean>();
		voucherAdapter = new VoucherAdapter(vouchers, AllVouchersActivity.this);
		refreshView.setAdapter(voucherAdapter);
		// Loads at once, so the list is fetched each time the screen opens.
		onRefresh();
	}

	@Override
	protected void initServices() {
		super.initServices();
		voucherManager = ServiceLocator.get(VoucherPresenter.class);
	}

	@Override
	public void onRefresh() {
		showLoadingDialogWithResId(R.string.dlg_loading);
		// The whole list comes in one reply; there is no further page.
		voucherManager.fetchVouchers();
	}

	@Override
	protected String getRightTitle() {
		return getResources().getString(R.string.vouchers_priciple);
	}

	@Override
	protected void onRightClick() {
		Navigator.openWebPage(this, getString(R.string.vouchers_priciple),
				voucherIntroUrl);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 6401:
			dismissLoadingDialog();
			// A null reply only closes the dialog; the list, its visibility and its loading state
			// stay as they were.
			if (msg.obj != null) {
				VoucherListBean voucherList = (VoucherListBean) msg.obj;
				// An empty or missing list swaps the list for the empty image.
				if (voucherList.dataList != null && voucherList.dataList.size() > 0) {
					emptyView.setVisibility(View.GONE);
					refreshView.setVisibility(View.VISIBLE);
					voucherAdapter.replaceItems(voucherList.dataList);
				} else {
					// 显示空列表视图
					emptyView.setVisibility(View.VISIBLE);
					refreshView.setVisibility(View.GONE);
				}
				// Runs after either branch, so the loading indicator stops for an empty list as
				// well as a full one.
				refreshView.finishLoading(false);
			}
			break;
		case 6402:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			// On failure the refresh state ends, and the items already shown stay in place.
			refreshView.finishRefreshing();
			break;
		default:
			break;
		}
	}

}
