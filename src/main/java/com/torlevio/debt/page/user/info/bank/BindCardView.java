package com.torlevio.debt.page.user.info.bank;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

/**
 * Bind-card form: the bank is chosen in BankListActivity (message 2, through BindCardHandler), the
 * card number and the telephone reserved at the bank are typed, a code is sent to that telephone
 * and the card is bound with it. The replies (5637-5640) reach the hosting BindCardActivity.
 */
public class BindCardView extends LinearLayout {
    @BindView(R.id.realname) TextView realnameText;
    @BindView(R.id.bank_name) TextView bankName;
    @BindView(R.id.bank_no) EditText bankNoInput;
    @BindView(R.id.edt_bank_reserved_telephone) EditText telephoneInput;
    @BindView(R.id.verifycode) EditText verifyCodeInput;
    @BindView(R.id.tv_get_verification_code) TextView getVerifyCodeTv;

    BankBean selectedBank;

    private Handler handler = new BindCardHandler(this);
    private BindCardCountDownTimer timer = new BindCardCountDownTimer(this, 60 * 1000, 1000);
    private AccountService accountService;

    public BindCardView(Context context) {
        this(context, null);
    }

    public BindCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_bind_card, this, true);
        ButterKnife.bind(this, view);
        accountService = ServiceLocator.get(AccountService.class);

        User user = UserSession.getCurrentUser();
        // Only the first character of the real name is masked for display.
        if (user != null) {
            realnameText.setText(StringUtils.maskFirstChar(user.realname));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bank chosen in the list arrives as message 2 while the form is shown.
        MessageManager.getInstance().registerHandler(handler);
    }

    @Override
    protected void onDetachedFromWindow() {
        MessageManager.getInstance().unregisterHandler(handler);
        timer.cancel();
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.bank_view)
    public void chooseBank() {
        Navigator.launch(getContext(), BankListActivity.class);
    }

    /**
     * Checks telephone, bank and card number, then asks for the code (5637 / 5638). The countdown
     * starts at once; stopCountdown ends it when the request fails.
     */
    @OnClick(R.id.tv_get_verification_code)
    public void getVerifyCode() {
        String telephone = telephoneInput.getText().toString();
        String bankNo = bankNoInput.getText().toString();
        if (TextUtils.isEmpty(telephone)) {
            showToast(R.string.telephone_not_empty);
            return;
        }
        if (selectedBank == null) {
            showToast(R.string.bank_name_not_empty);
            return;
        }
        if (TextUtils.isEmpty(bankNo)) {
            showToast(R.string.bank_no_not_empty);
            return;
        }
        // Spaces typed to group digits are stripped, so "6222 0201" is sent as "62220201".
        bankNo = bankNo.replace(" ", "");
        verifyCodeInput.requestFocus();
        timer.start();
        accountService.sendBankCardVerifyCode(telephone, bankNo, selectedBank.code);
    }

    /**
     * Checks every field, then binds the chosen bank with the typed card number (5639 / 5640).
     */
    @OnClick(R.id.bank_bind)
    public void bindCard() {
        String bankNo = bankNoInput.getText().toString();
        String telephone = telephoneInput.getText().toString();
        String verifyCode = verifyCodeInput.getText().toString();
        if (selectedBank == null || TextUtils.isEmpty(bankName.getText().toString())) {
            showToast(R.string.bank_name_not_empty);
            return;
        }
        if (TextUtils.isEmpty(bankNo)) {
            showToast(R.string.bank_no_not_empty);
            return;
        }
        bankNo = bankNo.replace(" ", "");
        if (!StringUtils.isAllDigits(bankNo)) {
            showToast(R.string.bank_no_not_valid);
            return;
        }
        if (TextUtils.isEmpty(telephone)) {
            showToast(R.string.telephone_not_empty);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.verifycode_not_empty);
            return;
        }
        ((AppBaseActivity) getContext()).showLoadingDialogWithResId(R.string.bank_bind_loading);
        selectedBank.bankNo = bankNo;
        accountService.bindBankCard(selectedBank, telephone, verifyCode);
    }

    /**
     * The code could not be sent: the button may be used again at once.
     */
    public void stopCountdown() {
        timer.cancel();
        timer.onFinish();
    }

    /**
     * The telephone the code was asked for, as typed.
     */
    public String getTelephone() {
        return telephoneInput.getText().toString();
    }

    private void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
