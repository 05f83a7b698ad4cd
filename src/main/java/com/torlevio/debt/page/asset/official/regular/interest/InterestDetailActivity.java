/*
 * Shows the breakdown of one interest record. handleIntent reads the AssetBill passed as
 * interestModel. initTopBar fills the header from it, attaches an adapter over an empty list,
 * shows a loading dialog and asks OfficialAssetPresenter for the details. The reply comes back
 * through handleMessage, which dismisses the dialog and then either swaps in the summaries or
 * shows the error text.
 */
package com.torlevio.debt.page.asset.official.regular.interest;

import android.content.Intent;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetBill;
import com.torlevio.debt.api.asset.model.AssetSummary;
import com.torlevio.debt.api.asset.model.AssetSummaryResponse;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.library.base.manager.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class InterestDetailActivity extends AppBaseActivity {

	private TextView titleText, repaymentText;
	private ListView listView;
	private List<AssetSummary> items;
	private InterestDetailAdapter adapter;
	private OfficialAssetPresenter interestService;

	private AssetBill interestModel;
	
	@Override
	protected void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		// 查询详情成功
		case 1833:
			dismissLoadingDialog();
			if (msg.obj != null) {
				AssetSummaryResponse model = (AssetSummaryResponse) msg.obj;
				adapter.setItems(model.summaries);
			}
			break;
		// 查询详情失败
		case 1834:
			dismissLoadingDialog();
			// 显示错误信息
			showError((String) msg.obj);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_interest_detail;
	}

	@Override
	protected String getMiddleTitle() {
		return getString(R.string.interest_detail);
	}
	
	@Override
	protected void initServices() {
		super.initServices();
		interestService = ServiceLocator.getService(OfficialAssetPresenter.class);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// The key must match the one InterestRecordAdapter.openDetail uses when it starts this
		// activity.
		interestModel = (AssetBill) intent.getSerializableExtra("interestModel");
	}
	
	@Override
	protected void initTopBar() {
		super.initTopBar();
		titleText = (TextView) findViewById(R.id.borrow_title);
		repaymentText = (TextView) findViewById(R.id.borrow_repayment);
		
		// interestModel must already be set by handleIntent when this runs, since these lines
		// dereference it.
		titleText.setText(interestModel.type);
		repaymentText.setText(getString(R.string.borrow_repayment_type, interestModel.title));
		
		listView = (ListView) findViewById(R.id.pull_refresh_listview);
		items = new ArrayList<AssetSummary>();
		adapter = new InterestDetailAdapter(items);
		listView.setAdapter(adapter);
		
		showLoadingDialogWithResId(R.string.dlg_loading);
		interestService.queryInterestDetail(interestModel);
	}
}
