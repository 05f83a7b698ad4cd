/*
 * Completion screen whose button opens BankBindActivity with bindSource set to "bind_guide". The
 * title-bar back (toBackUI) and the hardware Back key both lead to HomeActivity.
 */
package com.torlevio.debt.ui.pwd;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.account.BankBindActivity;
import com.torlevio.debt.ui.base.DebtBaseActivity;

public class PerfectCompleteActivity extends DebtBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_perfect_complete;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.company_name);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The listener is built with this activity. goToBankBind is the public method that starts
        // the bind screen.
        findViewById(R.id.bind_bank_card).setOnClickListener(new BindBankCardClickListener(this));
    }

    public void goToBankBind() {
        Intent bindGuide = new Intent(this, BankBindActivity.class);
        bindGuide.putExtra("bindSource", "bind_guide");
        startActivity(bindGuide);
    }


    @Override
    protected void toBackUI() {
        // The base back handling runs first, then HomeActivity is opened.
        super.toBackUI();
        Navigator.openActivity(this, HomeActivity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the base handler here; HomeActivity opens instead, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Navigator.openActivity(this, HomeActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
