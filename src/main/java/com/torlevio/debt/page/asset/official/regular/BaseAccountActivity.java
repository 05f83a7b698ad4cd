/*
 * Shared base for account home screens. It obtains the AccountService, looks up the interest
 * counter, next-week interest, awaiting capital and awaiting interest views during top-bar setup,
 * and routes taps on the two record entries to abstract methods that subclasses implement.
 * Subclasses supply the layout and fill the views. These fields are set only once initTopBar has
 * run.
 */
package com.torlevio.debt.page.asset.official.regular;

import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.textcounter.CounterView;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 定期标账户主页
 */
public abstract class BaseAccountActivity extends AppBaseActivity {

    protected TextView nextWeekInterestView;
    protected CounterView interestCounter;
    protected TextView awaitCapitalView;
    protected TextView awaitInterestView;
    protected View investRecordView;
    protected View interestRecordView;

    protected AccountService accountService;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initServices() {
        super.initServices();
        accountService = ServiceLocator.get(AccountService.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // These lookups need the subclass layout to contain every id; without one, findViewById
        // returns null and the setOnClickListener calls below throw.
        interestCounter = (CounterView) findViewById(R.id.total_interest);
        nextWeekInterestView = (TextView) findViewById(R.id.next_week_interest);

        awaitCapitalView = (TextView) findViewById(R.id.await_capital_amount);
        awaitInterestView = (TextView) findViewById(R.id.await_interest_amount);

        investRecordView = findViewById(R.id.invest_record_view);
        interestRecordView = findViewById(R.id.interest_record_view);

        investRecordView.setOnClickListener(this);
        interestRecordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first. Ids that match neither record entry fall through and do
        // nothing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.invest_record_view:
                openInvestRecord();
                break;
            case R.id.interest_record_view:
                openInterestRecord();
                break;
        }
    }

    public abstract void openInterestRecord();

    public abstract void openInvestRecord();

}
