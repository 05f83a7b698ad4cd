/*
 * A pull-to-refresh list of renewable debts, with a product filter popup and a renew-all action.
 * loadRenewList runs on every onResume and asks for page 1 of 20 for the current productCode.
 * Replies come back through handleStateMessage. Its branches replace or append list data, show a
 * toast, or, for the renew check, either show that nothing can be renewed or open
 * RenewConfigActivity. The refresh, item-click and product-select listeners are given the activity
 * and work through its package-private fields.
 */
package com.torlevio.debt.ui.asset;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevio.debt.R;
import com.torlevio.debt.adapter.RenewAdapter;
import com.torlevio.debt.logic.BankService;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.view.ProductFilterPopup;
import com.torlevio.platform.api.response.model.RenewInfo;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutoRenewActivity extends DebtBaseActivity {
	View productView;
	View autoRenewAllView;
	TextView productText;

	PullToRefreshListView refreshListView;
	ListView listView;

	RenewAdapter renewAdapter;
	private List renewList;

	BankService assetService;

	/**
	 * This starts as null and is passed unchanged to each list query.
	 */
	String productCode;
	List productFilters;

	final void loadRenewList () {
		showLoadingDialog(R.string.dlg_loading);
		// This always requests page 1 with 20 items. Because onResume calls it, returning from
		// RenewConfigActivity reloads the list.
		assetService.queryRenewList(productCode, 1, 20);
	}

	public void showProductFilter () {
		// A new popup is built on each tap, over the fixed filter list loaded in initUI.
		ProductFilterPopup popup = new ProductFilterPopup(this, productFilters, new ProductSelectListener(this));
		popup.showAsDropDown(productView);
	}

	/**
	 * 全部续购
	 */
	public void renewAll () {
		showLoadingDialog(R.string.dlg_loading);
		assetService.checkRenewAll("");
	}

	@Override
	protected int getContentView () {
		return R.layout.activity_auto_renew;
	}

	@Override
	protected String getMiddleText () {
		return getResources().getString(R.string.set_auto_renew);
	}

	@Override
	protected void handleStateMessage (Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 1610612758 :
			dismissLoadingDialog();
			if (msg.obj != null) {
				com.torlevio.platform.api.response.model.RenewPage model = (com.torlevio.platform.api.response.model.RenewPage) msg.obj;
				// This replaces the adapter's data with the returned page.
				renewAdapter.setData(model.list);
				refreshListView.k();
			}
			break;
		case 1610612759 :
			if (msg.obj != null) {
				com.torlevio.platform.api.response.model.RenewPage model = (com.torlevio.platform.api.response.model.RenewPage) msg.obj;
				// This appends the returned page to the adapter and leaves the loading dialog as
				// it is.
				renewAdapter.addData(model.list);
				refreshListView.k();
			}
			break;
		case 1610612760 :
			dismissLoadingDialog();
			showToast((String) msg.obj);
			refreshListView.k();
			break;
		case 1610612761 :
			dismissLoadingDialog();
			if (msg.obj != null) {
				RenewInfo renewInfo = (RenewInfo) msg.obj;
				// A debt count of zero only shows a toast; any other count opens the config screen
				// with auto_renew_all set to true.
				if (renewInfo.debtCount == 0) {
					// 没有债权
					showToast(R.string.no_debt_torenew);
				}
				else {
					Intent i = new Intent(this, RenewConfigActivity.class);
					i.putExtra("auto_renew_all", true);
					startActivity(i);
				}
			}
			break;
		case 1610612762 :
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		default :
			break;
		}
	}

	@Override
	protected void initLogics () {
		super.initLogics();
		assetService = (BankService) ServiceManager.getService(BankService.class);
	}

	@Override
	protected void initUI () {
		super.initUI();
		productView = findViewById(R.id.product_view);
		autoRenewAllView = findViewById(R.id.auto_renew_all);
		productText = (TextView) findViewById(R.id.product_text);
		refreshListView = (PullToRefreshListView) findViewById(R.id.auto_renew_list);

		productView.setOnClickListener(this);
		autoRenewAllView.setOnClickListener(this);

		// BOTH lets the user pull from the top and from the bottom, and both gestures reach the
		// same refresh listener.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new RenewRefreshListener(this));

		listView = refreshListView.getRefreshableView();
		listView.setOnItemClickListener(new RenewItemClickListener(this));

		renewList = new ArrayList<>();
		renewAdapter = new RenewAdapter(renewList, this);
		listView.setAdapter(renewAdapter);
		// Arrays.asList gives a fixed-size list backed by the resource array, so adding or
		// removing filters would throw.
		productFilters = Arrays.asList(getResources().getStringArray(R.array.product_filter));
	}

	@Override
	public void onClick (View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.product_view :
			showProductFilter();
			break;
		case R.id.auto_renew_all :
			renewAll();
			break;
		default :
			break;
		}
	}

	@Override
	protected void onResume () {
		super.onResume();
		loadRenewList();
	}
}
