/*
 * An abstract base for account screens. It looks up AccountService, binds the shared interest and
 * capital views, and routes taps on the invest-query and interest-query views to two abstract
 * callbacks that each subclass implements.
 */
package com.torlevio.debt.ui.asset;

import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.view.textcounter.CounterView;
import com.torlevio.platform.base.manager.ServiceManager;

/*
 * 账户的基类
 */
public abstract class BaseAccountActivity extends DebtBaseActivity {

	protected AccountService accountService;
	protected CounterView totalInterestView;
	protected TextView nextWeekInterestView;
	protected TextView awaitCapitalView;
	protected TextView awaitInterestView;
	protected View investQueryView;
	protected View interestQueryView;


	abstract public void onInvestQuery ();

	abstract public void onInterestQuery ();

	@Override
	protected int getContentView () {
		return 0;
	}

	@Override
	protected void initLogics () {
		super.initLogics();
		accountService = (AccountService) ServiceManager.getService(AccountService.class);
	}

	@Override
	protected void initUI () {
		super.initUI();
		// The subclass layout must contain each of these ids. If a query view is missing,
		// findViewById returns null and the setOnClickListener call below throws.
		totalInterestView = (CounterView) findViewById(R.id.total_interest);
		nextWeekInterestView = (TextView) findViewById(R.id.next_week_interest);
		awaitCapitalView = (TextView) findViewById(R.id.await_capital_amount);
		awaitInterestView = (TextView) findViewById(R.id.await_interest_amount);
		investQueryView = (View) findViewById(R.id.invest_query_view);
		interestQueryView = (View) findViewById(R.id.interest_query_view);

		investQueryView.setOnClickListener(this);
		interestQueryView.setOnClickListener(this);
	}

	@Override
	public void onClick (View v) {
		// The base click handling runs first; taps on the two query views are then passed to the
		// subclass callbacks.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.invest_query_view :
				onInvestQuery();
				break;
			case R.id.interest_query_view :
				onInterestQuery();
				break;

			default :
				break;
		}
	}
}
