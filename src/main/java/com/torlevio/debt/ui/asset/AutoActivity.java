/*
 * A screen that opens the auto-renew and auto-purchase settings and shows two collapsible tip
 * panels. Clicks on all four views go through onClick, which dispatches on the id. The two tip
 * toggles are mutually exclusive: each one hides the other panel whenever it runs.
 */
package com.torlevio.debt.ui.asset;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.base.DebtBaseActivity;

public class AutoActivity extends DebtBaseActivity {

	View autoRenewView;
	View autoPurchaseView;
	View allTipsView;
	View tipsView;
	TextView autoTipsFirst;
	TextView autoTipsSecond;
	View principleView;
	TextView autoTipsThird;

	public void openAutoRenew () {
		Navigator.open(this, AutoRenewActivity.class);
	}

	/**
	 * 自动购买
	 */
	public void openAutoPurchase () {
		Navigator.open(this, AutoBuyActivity.class);
	}

	public void toggleAllTips () {
		// The panel flips only between GONE and VISIBLE, and any other state becomes GONE. The
		// third tip is always hidden here, so at most one panel is open at a time.
		tipsView.setVisibility(tipsView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
		autoTipsThird.setVisibility(View.GONE);
	}

	public void toggleThirdTips () {
		// This is the same rule mirrored. For example, with tipsView open and the third tip GONE,
		// a tap shows the third tip and closes tipsView.
		autoTipsThird.setVisibility(autoTipsThird.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
		tipsView.setVisibility(View.GONE);
	}

	@Override
	protected int getContentView () {
		return R.layout.activity_auto;
	}

	@Override
	protected String getMiddleText () {
		return getResources().getString(R.string.auto_purchase);
	}

	@Override
	protected void initUI () {
		super.initUI();

		autoRenewView = findViewById(R.id.auto_renew_view);
		autoPurchaseView = findViewById(R.id.auto_purchase_view);
		allTipsView = findViewById(R.id.all_tips_view);
		tipsView = findViewById(R.id.tips_view);
		autoTipsFirst = (TextView) findViewById(R.id.auto_tips_first);
		autoTipsSecond = (TextView) findViewById(R.id.auto_tips_second);
		principleView = findViewById(R.id.priciple_view);
		autoTipsThird = (TextView) findViewById(R.id.auto_tips_third);

		autoRenewView.setOnClickListener(this);
		autoPurchaseView.setOnClickListener(this);
		allTipsView.setOnClickListener(this);
		principleView.setOnClickListener(this);

		// Html.fromHtml turns the font colour tags into coloured spans, so key phrases appear in
		// red against grey text.
		autoTipsFirst.setText(Html
				.fromHtml("<font color='#d22222'>账户余额</font><font color='#777777'>可参加自动购买，</font><font color='#d22222'>待回款金额</font><font color='#777777'>可参与自动续购，预约自动续购享受加息奖励（年化利率），奖励规则如下：</font>"));
		// The br tags become line breaks, giving one numbered rule per line. The text's own
		// example adds 0.2%, 0.5% and 1.0% to a 14% rate and returns to 0.2% on the fourth
		// renewal.
		autoTipsSecond
				.setText(Html
						.fromHtml("1.续购第一次奖励加息0.2%,<br>2.续购第二次奖励加息0.5%,<br>3.续购第三次奖励加息1.0%,<br>4.续购三次之后循环。<br>例如：续购四次债权的年化利率都是14%，则续购第一次年化利率=14%+0.2%，第二次年化利率=14%+0.5%，第三次年化利率=14%+1%，第四次年化利率=14%+0.2%。加息奖励的金额会计算在回购收益中。"));
		autoTipsThird
				.setText(Html
						.fromHtml("1.<font color='#d22222'>未回款的债权</font>可预约自动续购。充值后未进行投资的资金，活动奖励资金以及已回款的资金，不列入续购奖励计划；<br>2.当续购债权的本息金额已到账，而且关闭了自动续购，则再用<font color='#d22222'>这笔本息金额</font>投资不享受加息奖励；<br>3.未到期的专享债权可参与预约自动续购，但续购的债权是<font color='#d22222'>普通的精选p2p债权组合</font>"));
	}

	@Override
	public void onClick (View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.auto_renew_view :
				openAutoRenew();
				break;
			case R.id.auto_purchase_view :
				openAutoPurchase();
				break;
			case R.id.all_tips_view :
				toggleAllTips();
				break;
			case R.id.priciple_view :
				toggleThirdTips();
				break;
			default :
				break;
		}
	}
}
