/*
 * Lists interest details for one ProfitModel passed in the profitModel extra. obtainExtraData
 * reads the model, initUI shows its title and repayment type and loads details by its id, and the
 * success reply replaces the adapter's items. initUI dereferences profitModel, so it depends on
 * obtainExtraData having run first with that extra present.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.adapter.TransferInterestDetailAdapter;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.invest.result.InterestDetailResult;
import com.torlevio.platform.model.invest.result.ProfitModel;

import java.util.ArrayList;
import java.util.List;

public class TransferInterestDetailActivity extends DebtBaseActivity {

	private TextView titleView;
	private TextView repaymentView;
	
	private ListView listView;
	/**
	 * Starts empty so the list shows nothing until the reply.
	 */
	private List items;
	private TransferInterestDetailAdapter detailAdapter;
	private BankService paymentService;
	private ProfitModel profitModel;
	
	@Override
	protected int getContentView() {
		return R.layout.activity_transfer_interest_detail;
	}

	@Override
	protected String getMiddleText() {
		return getString(R.string.interest_detail);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);

		InterestDetailResult detailResult = null;

		switch (msg.what) {
		case 1610612777:

			dismissLoadingDialog();

			if (msg.obj != null) {
				detailResult = (InterestDetailResult) msg.obj;
				// Each reply replaces the shown items rather than appending.
				detailAdapter.setItems(detailResult.items);
			}

			break;

		case 1610612778:

			dismissLoadingDialog();
			// Failure reply: msg.obj carries the text shown as a toast.
			showToast((String) msg.obj);

			break;

		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();

		paymentService = (BankService) ServiceManager.getService(BankService.class);

	}

	@Override
	protected void initUI() {
		super.initUI();

		titleView=(TextView) findViewById(R.id.borrow_title);
		repaymentView=(TextView) findViewById(R.id.borrow_repayment);
		
		titleView.setText(profitModel.title);
		// The repayment type fills the placeholder of the borrow_repayment_type string.
		repaymentView.setText(getString(R.string.borrow_repayment_type, profitModel.repaymentType));
		
		listView = (ListView) findViewById(R.id.pull_refresh_listview);

		items = new ArrayList();
		detailAdapter = new TransferInterestDetailAdapter(items);

		listView.setAdapter(detailAdapter);
		
		// The loading dialog is dismissed by either reply branch.
		showLoadingDialog(R.string.dlg_loading);
		paymentService.loadInterestDetail(profitModel.id);

	}
	
	@Override
	protected void obtainExtraData() {
		super.obtainExtraData();
		
		profitModel=(ProfitModel) getIntent().getSerializableExtra("profitModel");
		
	}

}
