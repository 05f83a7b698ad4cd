/*
 * Screen for binding a replacement bank card. The user picks a bank in BankListActivity, enters a
 * card number and submits it through AccountService.rebindBank. The chosen bank returns as a
 * message with what 2, the same code the bank list's item click sends; that message sets
 * selectedBank and the bank-name text. The service result arrives as a later message, which closes
 * the loading dialog and then either finishes the screen or shows the carried text. Views are
 * looked up in initTopBar and the service is obtained in initServices.
 */
package com.torlevio.debt.page.user.info.bank;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class RebindBankActivity extends AppBaseActivity {

    /**
     * view
     */
    View bankView;
    TextView bankNameText;
    EditText bankNoInput;
    Button bindButton;
    TextView realnameText;

    /**
     * data
     */
    private AccountService bankService;
    /**
     * Set only by the what-2 message. submitBind sends this same object after writing the card
     * number into it.
     */
    private BankBean selectedBank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebind_bank;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.bank_card_bind);
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5651:
                dismissLoadingDialog();
                finish();//成功则返回
                break;
            // Expects msg.obj to be a String, which is shown as a toast once the loading dialog is
            // gone.
            case 5652:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            case 2:
                selectedBank = (BankBean) msg.obj;
                bankNameText.setText(selectedBank.name);
                break;
        }
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        realnameText = (TextView) findViewById(R.id.realname);
        bankView = findViewById(R.id.bank_view);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        bankNoInput = (EditText) findViewById(R.id.bank_no);
        bindButton = (Button) findViewById(R.id.bank_bind);
        // This activity is the click listener for both views, and onClick tells them apart by id.
        bankView.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        // Shows the current session user's real name masked by StringUtils.maskFirstChar.
        realnameText.setText(StringUtils.maskFirstChar(UserSession.getCurrentUser().realname));
    }

    @Override
    protected void initServices() {
        super.initServices();
        bankService = ServiceLocator.getService(AccountService.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bank_view:
                Navigator.launch(this, BankListActivity.class);
                break;
            case R.id.bank_bind:
                submitBind();
                break;
        }

    }

    public void submitBind() {

        String bankName = bankNameText.getText().toString();
        String bankNo = bankNoInput.getText().toString();
        // Checks run in order: bank name present, card number present, spaces stripped, digits
        // only. Each failed check shows a toast and returns before the loading dialog appears. For
        // example, "6222 0200" becomes "62220200" and passes, while "6222-0200" fails the digit
        // check.
        if (TextUtils.isEmpty(bankName)) {
            showToastWithResId(R.string.bank_name_not_empty);
            return;
        }
        if (TextUtils.isEmpty(bankNo)) {
            showToastWithResId(R.string.bank_no_not_empty);
            return;
        }
        if (bankNo.contains(" ")) {
            bankNo = bankNo.replace(" ", "");
        }
        if (!StringUtils.isAllDigits(bankNo)) {
            showToastWithResId(R.string.bank_no_not_valid);
            return;
        }
        showLoadingDialogWithResId(R.string.bank_bind_loading);
        // bankCard is the selectedBank object itself, so the card number written here stays on
        // selectedBank after the call.
        BankBean bankCard = selectedBank;
        bankCard.name = selectedBank.name;
        bankCard.bankNo = bankNo;
        // The outcome arrives later through handleMessage, and the loading dialog stays up until
        // then.
        bankService.rebindBank(bankCard); //进行绑卡
    }

}
