/*
 * Lists interest records. initUI sets up an adapter on an empty list, opens a loading dialog and
 * asks FundService for page 1 with 30 records. handleStateMessage closes the dialog in both
 * handled cases. A non-null InterestResult goes to showInterestResult, which either shows the
 * total and the records or replaces the content with an empty-state image.
 */
package com.torlevio.debt.ui.fund;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.InterestAdapter;
import com.torlevio.debt.logic.FundService;
import com.torlevio.debt.util.MoneyFormatter;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.fund.model.InterestResult;
import com.torlevio.platform.base.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益记录
 * 
 */

public class InterestActivity extends DebtBaseActivity {
	private FundService fundService;
	private List interestItems;
	private InterestAdapter adapter;

	TextView totalInterestText;
	ListView interestList;
	View contentView;
	ImageView emptyImage;

	/**
	 * Null and empty record lists are both treated as empty. In that case totalInterest is not
	 * written and the adapter keeps the data it had.
	 */
	private void showInterestResult(InterestResult result) {
		if (result.records != null && result.records.size() > 0) {
			contentView.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
			totalInterestText
					.setText(MoneyFormatter
							.format(result.totalInterest));
			adapter.setData(result.records);
		} else {
			contentView.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected int getContentView() {
		return R.layout.activity_interest;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.fund_interest_record);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case -2147483641:
			dismissLoadingDialog();
			if (msg.obj != null) {
				showInterestResult((InterestResult) msg.obj);
			}
			break;
		case -2147483640:
			dismissLoadingDialog();
			showToast((String) msg.obj);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		fundService = (FundService) ServiceManager.get(FundService.class);
	}

	@Override
	protected void initUI() {
		super.initUI();

		totalInterestText = (TextView) findViewById(R.id.total_interest_amount);
		interestList = (ListView) findViewById(R.id.interest_list);
		contentView = findViewById(R.id.content_view);
		emptyImage = (ImageView) findViewById(R.id.list_empty);
		// The adapter starts on an empty list, so the ListView already has an adapter before any
		// result arrives.
		this.interestItems = new ArrayList();
		adapter = new InterestAdapter(this.interestItems);
		interestList.setAdapter(adapter);

		showLoadingDialog(R.string.dlg_loading);
		// Requests page 1 with 30 records per page. No later page is requested from this screen.
		this.fundService.getInterestRecords(1, 30);
	}
}
