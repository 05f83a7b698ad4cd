/*
 * Displays the detail of one investment record. handleIntent reads the AssetProduct from the
 * "investModel" extra, and initServices obtains the OfficialAssetPresenter. initTopBar binds the
 * views and, when a record was passed, shows a loading dialog and asks the presenter for the
 * detail by borrow type and code. The reply comes back through handleMessage: the success code
 * fills the screen through showInvestDetail, and the failure code shows the message text as a
 * toast. showInvestDetail also stores the agreement address that the deal view opens when tapped,
 * so that address exists only after a successful reply.
 */
package com.torlevio.debt.page.asset.official.regular.invest;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torlevio.debt.R;
import com.torlevio.debt.api.asset.model.AssetDetail;
import com.torlevio.debt.api.asset.model.AssetProduct;
import com.torlevio.debt.presenter.OfficialAssetPresenter;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * Shows one investment passed in as the "investModel" extra. The detail is requested from
 * OfficialAssetPresenter and filled in when message 1848 arrives.
 */
public class InvestDetailActivity extends AppBaseActivity 
{
	
	private TextView titleView;
	private TextView investAmountView;
	private TextView repayTypeView;
	private TextView profitView;
	private TextView profitUnitView;
	private TextView investFromView;
	private TextView dealView;
	private TextView repaymentDateView;
	
	/**
	 * The coupon row and its divider are made visible only when the detail has non-empty gift
	 * text, and nothing here hides them again.
	 */
	private View couponUsingLayout;
	private View couponUsingDividerView;
	private TextView voucherTitleView;
	private TextView voucherDescView;
	
	private AssetProduct investModel;
	
	/**
	 * Built in showInvestDetail, so it is null until a detail reply has been shown.
	 */
	private String agreementUrl;
	
	private OfficialAssetPresenter assetService;

	@Override
	protected int getLayoutId() 
	{
		return R.layout.activity_invest_detail;
	}

	@Override
	protected String getMiddleTitle() 
	{
		return getString(R.string.title_debt_invest_detail);
	}

	@Override
	protected void initTopBar() 
	{
		super.initTopBar();
		
		titleView = (TextView) findViewById(R.id.tv_title);
		investAmountView = (TextView) findViewById(R.id.tv_invest_amount);
		repayTypeView = (TextView) findViewById(R.id.tv_repay_type);
		profitView = (TextView) findViewById(R.id.tv_profit);
		profitUnitView = (TextView) findViewById(R.id.tv_profit_unit);
		investFromView = (TextView) findViewById(R.id.tv_invest_from);
		dealView = (TextView) findViewById(R.id.tv_deal);
		repaymentDateView = (TextView) findViewById(R.id.tv_repayment_date);
		
	    couponUsingLayout = findViewById(R.id.ll_coupon_using);
	    couponUsingDividerView = findViewById(R.id.ll_coupon_using_divider);
		voucherTitleView = (TextView) findViewById(R.id.voucher_title);
		voucherDescView = (TextView) findViewById(R.id.voucher_desc);
		
		dealView.setOnClickListener(this);
		
		// Without the extra nothing is requested and the detail container keeps its layout
		// visibility. assetService must already be set, because it is dereferenced here.
		if(investModel != null) 
		{
			showLoadingDialog();
			assetService.queryInvestDetail(investModel.borrow.borrowType,investModel.code);
		}
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		
		investModel = (AssetProduct) intent.getSerializableExtra("investModel");
	}

	@Override
	protected void initServices() {
		super.initServices();
		
		assetService = ServiceLocator.getService(OfficialAssetPresenter.class);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The dialog is dismissed for every message that reaches this activity, not only for the
		// two detail codes.
		dismissLoadingDialog();
		
		switch(msg.what) {
		case 1848: // 投资详情查询成功
			if(msg.obj != null ) {
				showInvestDetail((AssetDetail)msg.obj);
			}
			break;
		case 1849: // 投资详情查询失败
			showToast((String)msg.obj);
			break;
		default:
		    break;	
		}
		
	}
	

	
	private void showInvestDetail(AssetDetail investDetail) {
		// The container is made visible first and then faded in over 400 ms.
		findViewById(R.id.invest_detail_view).setVisibility(View.VISIBLE);
		YoYo.with(Techniques.FadeIn).duration(400L).playOn(findViewById(R.id.invest_detail_view));
		
		titleView.setText(investDetail.id);
		investAmountView.setText(MoneyFormat.formatCurrency(investDetail.rate) + getString(R.string.rmb));
		repaymentDateView.setText(investDetail.url);
		repayTypeView.setText(investDetail.name);
		profitView.setText(MoneyFormat.formatCurrency(investDetail.amount));
		profitUnitView.setVisibility(View.VISIBLE);
		
		String giftInfo = investDetail.payDate;
		if (!TextUtils.isEmpty(giftInfo)) {
		    couponUsingLayout.setVisibility(View.VISIBLE);
		    couponUsingDividerView.setVisibility(View.VISIBLE);
		    voucherTitleView.setText(giftInfo);
		    // startDate is parsed as HTML, so any markup in it renders as styled text.
		    voucherDescView.setText(Html.fromHtml(investDetail.startDate));
		}
		
		investFromView.setText(investDetail.endDate);
		// The deal link is shown only when overdue is true; otherwise it is removed from the
		// layout.
		dealView.setVisibility(investDetail.overdue == false ? View.GONE : View.VISIBLE);
		
		// The agreement address is a fixed base followed by the detail's remark. String
		// concatenation turns a null remark into the text "null".
		agreementUrl = "https://m.lender.example/agreement/invest/" + investDetail.remark;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		case R.id.tv_deal:
		    // Opens agreementUrl in a web page with zoom enabled; the address is null if no detail
		    // has been shown yet.
		    Navigator.openWebPageWithZoom(this,getString(R.string.title_debt_deal),agreementUrl,true);
			break;
		default:
			break;
		}
	}

}
