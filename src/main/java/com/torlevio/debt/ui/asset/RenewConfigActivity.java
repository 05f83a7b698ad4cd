/*
 * Shows and saves the auto-renew settings of one order. initUI binds the views, reads the order id
 * and the all-renew flag from the intent, and loads the renew info; its reply stores renewInfo and
 * calls showConfig, which picks the all-renew layout or the partial layout. submitConfig gathers
 * the checked terms and the trade password and sends them, and the success reply closes any
 * password dialog and finishes the screen. The forgot-password path queries through renewService
 * first and navigates only from the reply.
 */
package com.torlevio.debt.ui.asset;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torlevio.debt.R;
import com.torlevio.debt.service.BankService;
import com.torlevio.debt.service.UserManager;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.check.BankBindChecker;
import com.torlevio.debt.ui.check.PwdCheckListener;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.pwd.FindTradePwdActivity;
import com.torlevio.debt.ui.view.dialog.PwdDialog;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.model.invest.result.RenewInfo;

import java.util.ArrayList;
import java.util.List;

public class RenewConfigActivity extends DebtBaseActivity {

    private UserManager renewService;
    BankService paymentService;

    /**
     * Built in initUI and read only by the forgot-password reply branch.
     */
    private BankBindChecker pwdChecker;
    /**
     * Null until the load reply arrives; the show methods dereference it, so they need that reply
     * first.
     */
    RenewInfo renewInfo;

    View autoRenewConfigView;
    View configView;
    View autoRenewToggleView;
    View renewTimesView;
    ToggleButton autoRenewToggle;
    TextView renewAmountView;
    TextView renewTimesText;
    CheckBox oneMonthBox;
    CheckBox twoMonthBox;
    CheckBox threeMonthBox;
    CheckBox sixMonthBox;

    EditText tradePwdInput;
    View forgetPwdView;
    Button confirmButton;

    String orderId;
    /**
     * Set from a primitive extra defaulting to false, so it is non-null after initUI; it is
     * unboxed in showConfig and submitConfig.
     */
    Boolean autoRenewAll;

    /**
     * Kept so the success branch can dismiss the dialog and clear the field.
     */
    private PwdDialog pwdDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_renew_config;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.auto_renew);
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);

        switch (msg.what) {
            // Reply to forgetTradePwd's query. It opens FindTradePwdActivity only when the checker
            // reports a trade password set.
            case 1073741829:
                dismissLoadingDialog();
                if (pwdChecker.isTradePwdSet()) {
                    Navigator.navigateTo(RenewConfigActivity.this, FindTradePwdActivity.class);
                }
                break;
            case 1610612761:

                dismissLoadingDialog();

                // Only a non-null reply is stored and rendered.
                if (msg.obj != null) {
                    renewInfo = (RenewInfo) msg.obj;
                    showConfig();
                }

                break;
            case 1610612762:

                dismissLoadingDialog();
                showToast((String) msg.obj);

                break;
            case 1610612763:

                dismissLoadingDialog();

                showToast(R.string.auto_renew_set_succeed);

                // The dialog is dismissed before finish so no window stays attached to the
                // finished activity.
                if (pwdDialog != null) {
                    pwdDialog.dismiss();
                    pwdDialog = null;
                }

                finish();

                break;
            case 1610612764:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;

            case 1073741830:

                dismissLoadingDialog();
                showToast(R.string.query_userinfo_failed);
                break;
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();

        paymentService = (BankService) ServiceManager.getService(BankService.class);
        renewService = (UserManager) ServiceManager.getService(UserManager.class);
    }


    @Override
    protected void initUI() {
        super.initUI();

        pwdChecker = new BankBindChecker(new PwdCheckListener(), this);

        autoRenewConfigView = findViewById(R.id.auto_renew_config_view);

        configView = findViewById(R.id.config_view);

        autoRenewToggleView = findViewById(R.id.auto_renew_toggle_view);
        renewTimesView = findViewById(R.id.renew_times_view);

        autoRenewToggle = (ToggleButton) findViewById(R.id.auto_renew_config);
        renewAmountView = (TextView) findViewById(R.id.renew_amount);
        renewTimesText = (TextView) findViewById(R.id.renew_times);

        oneMonthBox = (CheckBox) findViewById(R.id.one_month);
        twoMonthBox = (CheckBox) findViewById(R.id.two_month);
        threeMonthBox = (CheckBox) findViewById(R.id.three_month);
        sixMonthBox = (CheckBox) findViewById(R.id.six_month);

        tradePwdInput = (EditText) findViewById(R.id.trade_pwd);

        forgetPwdView = findViewById(R.id.forget_trade_pwd);
        confirmButton = (Button) findViewById(R.id.confirm_submit);

        forgetPwdView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        orderId = getIntent().getStringExtra("id");
        autoRenewAll = getIntent().getBooleanExtra("auto_renew_all", false);

        // The listener is set before the load reply, so the setChecked calls in showPartialRenew
        // notify it whenever they change the toggle state.
        autoRenewToggle.setOnCheckedChangeListener(new AutoRenewCheckedListener(this));

        showLoadingDialog(R.string.dlg_loading);
        // A missing id is sent as an empty string, as in submitConfig.
        paymentService.loadRenewInfo(orderId==null?"":orderId);
    }

    private void showConfig() {
        autoRenewConfigView.setVisibility(View.VISIBLE);

        if (autoRenewAll) {
            showAllRenew();
        } else {
            showPartialRenew();
        }

    }

    /**
     * All-renew mode hides the toggle and times rows, shows only the amount and checks the
     * one-month box.
     */
    private void showAllRenew() {

        autoRenewToggleView.setVisibility(View.GONE);
        renewTimesView.setVisibility(View.GONE);

        renewAmountView.setText(getResources().getString(R.string.rmb_symbol) + String.valueOf(renewInfo.amount));

        //显示对应开通的复投项
        oneMonthBox.setChecked(true);
    }

    private void showPartialRenew() {

        // Enabled: toggle on, config shown with amount, times and the stored terms; disabled:
        // toggle off and config hidden, leaving the boxes as the layout set them.
        if (renewInfo.enabled) {
            autoRenewToggle.setChecked(true);
            configView.setVisibility(View.VISIBLE);
            renewAmountView.setText(getResources().getString(R.string.rmb_symbol) + String.valueOf(renewInfo.amount));
            renewTimesText.setText(String.valueOf(renewInfo.times));

            List renews = renewInfo.renewTypes;
            if (renews != null && renews.size() > 0) {
                for (Object obj : renews) {

                    // renewTypes is a raw list, so only non-empty String entries are read; values
                    // other than 1, 2, 3 and 6 are skipped and a non-numeric string makes parseInt
                    // throw. For ["1", "6"] the one-month and six-month boxes end checked.
                    if ((obj instanceof String) && !TextUtils.isEmpty((String) obj)) {
                        int renew = Integer.parseInt((String) obj);
                        if (renew == 1) {
                            oneMonthBox.setChecked(true);
                        } else if (renew == 2) {
                            twoMonthBox.setChecked(true);
                        } else if (renew == 3) {
                            threeMonthBox.setChecked(true);
                        } else if (renew == 6) {
                            sixMonthBox.setChecked(true);
                        }
                    }

                }
            }
        } else {

            autoRenewToggle.setChecked(false);
            configView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the config with amount and times and checks one month, without touching the toggle.
     */
    final void showFixedRenew() {

        configView.setVisibility(View.VISIBLE);

        renewAmountView.setText(getResources().getString(R.string.rmb_symbol) + String.valueOf(renewInfo.amount));
        renewTimesText.setText(String.valueOf(renewInfo.times));
        oneMonthBox.setChecked(true);

    }


    /**
     * Each call makes a new dialog with a TradePwdDialogListener bound to this activity and keeps
     * it in pwdDialog.
     */
    final void showPwdDialog(){
        pwdDialog=new PwdDialog(this,new TradePwdDialogListener(this));

        pwdDialog.show();
    }

    public void forgetTradePwd() {

        showLoadingDialog(R.string.dlg_loading);
        // The reply comes back through handleStateMessage with the loading dialog still up; that
        // branch dismisses it.
        renewService.queryRenewInfo(false);

    }

    public void submitConfig() {

        // Terms are gathered in the order 1, 2, 3, 6; with the one and three month boxes checked
        // this yields [1, 3].
        List<Integer> renews = new ArrayList<Integer>();
        if (oneMonthBox.isChecked()) {
            renews.add(Integer.valueOf(1));
        }
        if (twoMonthBox.isChecked()) {
            renews.add(Integer.valueOf(2));
        }
        if (threeMonthBox.isChecked()) {
            renews.add(Integer.valueOf(3));
        }
        if (sixMonthBox.isChecked()) {
            renews.add(Integer.valueOf(6));
        }

        // An empty term list or an empty password stops here with a toast and sends nothing.
        if (renews.size() == 0) {
            showToast(R.string.invest_month_not_empty);
            return;
        }

        String tradePwd = tradePwdInput.getText().toString();
        if (TextUtils.isEmpty(tradePwd)) {
            showToast(R.string.trade_pwd_not_empty);
            return;
        }

        showLoadingDialog(R.string.dlg_loading);

        // In all-renew mode the enabled flag is always true; otherwise it follows the toggle.
        paymentService.submitAutoRenew(orderId == null ? "" : orderId, autoRenewAll ? true : autoRenewToggle.isChecked(), renews, tradePwd);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.forget_trade_pwd:

                forgetTradePwd();
                break;

            case R.id.confirm_submit:

                submitConfig();
                break;
        }
    }


}
