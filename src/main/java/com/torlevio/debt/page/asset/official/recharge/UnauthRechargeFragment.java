/*
 * Recharge form that takes the card from the current user but still asks for the reserved phone
 * and an SMS code. onResume reloads the user from UserSession and shows the bank logo, the card's
 * last four digits and its limits in the same way as RechargeFastFragment. requestVerifyCode
 * starts the countdown and calls onSendVerifyCode with the typed phone and the user's card number
 * and bank code; submitRecharge validates and calls onUnauthRechargeSubmit. The host must be a
 * RechargeActivity implementing RechargeFragment.OnRechargeListener. Extra links open
 * RebindBankActivity and a bank-limits web page.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.app.Activity;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.CountDownFragment;
import com.torlevio.debt.page.user.info.bank.RebindBankActivity;
import com.torlevio.debt.util.BankRegistry;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.debt.util.MoneyFormat;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.util.StringUtils;

import java.math.BigDecimal;

/**
 * 未授权充值流程
 */
public class UnauthRechargeFragment extends CountDownFragment {

    private ImageView bankLogoView;
    private TextView bankDescView;
    private TextView bankLimitView;
    private TextView bankLimitInfoView;
    private TextView rebindBankView;
    private EditText amountInput;

    private EditText phoneInput;
    private EditText verifyCodeInput;
    private TextView getCodeView;

    private Button nextButton;

    private RechargeFragment.OnRechargeListener listener;
    /**
     * Set on every onResume; submitRecharge reads its limits, card number, bank code and name.
     */
    private User user;
    /**
     * Last phone read by requestVerifyCode or submitRecharge; the 8707 success toast shows it.
     */
    private String phone;


    @Override
    protected void handleMessage(Message msg) {
        // There is no default branch; codes other than 8706 to 8708 are left to the base class
        // alone.
        super.handleMessage(msg);
        switch (msg.what){
            case 8706:
                cancelTimer();
                break;
            case 8707://获取验证码成功
                // Uses the stored phone field rather than msg.obj.
                showToast(getString(R.string.get_verifycode_succeed, phone));
                break;
            case 8708://获取验证码失败
                cancelTimer();
                // msg.obj must be a String; it is shown after the countdown stops, letting the
                // user ask again.
                showToast((String)msg.obj);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host without the interface fails here at attach, with a message naming the
            // activity and the interface.
            listener = (RechargeFragment.OnRechargeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + RechargeFragment.OnRechargeListener.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unauth_recharge_fast;
    }

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);

        bankLogoView = (ImageView) mainView.findViewById(R.id.iv_bank_logo);
        bankDescView = (TextView) mainView.findViewById(R.id.tv_bank_desc);
        bankLimitView = (TextView) mainView.findViewById(R.id.tv_bank_limit_desc);
        bankLimitInfoView = (TextView) mainView.findViewById(R.id.tv_bank_limit_info);
        rebindBankView = (TextView) mainView.findViewById(R.id.tv_rebind_bankcard);

        amountInput = (EditText) mainView.findViewById(R.id.recharge_amount);
        amountInput.setFilters(new InputFilter[] {new DecimalInputFilter()});

        phoneInput = (EditText) mainView.findViewById(R.id.edt_bank_reserved_telephone);
        verifyCodeInput = (EditText) mainView.findViewById(R.id.edt_bank_reserved_telephone_verification_code);
        getCodeView = (TextView) mainView.findViewById(R.id.tv_get_verification_code);
        nextButton = (Button) mainView.findViewById(R.id.next_step);

        nextButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        bankLimitInfoView.setOnClickListener(this);
        rebindBankView.setOnClickListener(this);

        // The cast ties this fragment to RechargeActivity; a prefilled amount is placed with the
        // cursor at its end.
        String amountStr = ((RechargeActivity)getActivity()).getRechargeAmount();
        if (!StringUtils.isBlankString(amountStr)) {
            amountInput.setText(amountStr);
            amountInput.setSelection(amountStr.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        user = UserSession.getCurrentUser();
        if (user != null) {
            String bankName = user.bankName;
            // Known banks use the bundled asset named after their code, so code ABC gives ABC.png;
            // others fall back to the user's logo URL.
            if (BankRegistry.banksByName.containsKey(bankName)) {
                ImageDisplayer.getInstance().displayAsset(BankRegistry.banksByName.get(bankName).code + ".png", bankLogoView);
            } else {
                loadBankLogo();
            }
            // The postal savings bank's name is shortened; the bracketed suffix fills
            // cashout_bank_no with the last four characters of bankNo.
            bankDescView.setText(
                (getString(R.string.china_postal_savings_bank).equals(bankName) ?
                getString(R.string.china_postal_savings_bank_shrink) : bankName) +
                "  (" + getString(R.string.cashout_bank_no, StringUtils.lastChars(user.bankNo, 4)) + ")");

            // Set only when both maximums are present; a daily maximum of -1 uses the one-argument
            // bank_limit_desc2, and a non-numeric maximum makes new BigDecimal throw
            // NumberFormatException.
            if (!StringUtils.isBlankString(user.onceRechargeMaximum) && !StringUtils.isBlankString(user.dayRechargeMaximum)) {
                if (user.dayRechargeMaximum.equals("-1")) {// 无日限额
                    bankLimitView.setText(getActivity().getString(R.string.bank_limit_desc2,
                            MoneyFormat.formatWan(new BigDecimal(user.onceRechargeMaximum))));
                } else {
                    bankLimitView.setText(getActivity().getString(R.string.bank_limit_desc,
                            MoneyFormat.formatWan(new BigDecimal(user.onceRechargeMaximum)),
                            MoneyFormat.formatWan(new BigDecimal(user.dayRechargeMaximum))));
                }
            }
        }
    }

    private void loadBankLogo() {
        String brandLogo = user.bankLogoUrl;
        if (!TextUtils.isEmpty(brandLogo)) {
            ImageDisplayer.getInstance().displayUrl(brandLogo, bankLogoView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next_step:
                submitRecharge();
                break;
            case R.id.tv_get_verification_code:
                requestVerifyCode();
                break;
            case R.id.tv_rebind_bankcard:
                openRebindBank();
                break;
            case R.id.tv_bank_limit_info:
                // The event is tracked before the web page opens under the bank_limited_info
                // title.
                EventTracker.trackEvent(getActivity(), "recharge_bank_limited_info");
                Navigator.openWebPage(getActivity(), getString(R.string.bank_limited_info), "https://m.debtapp.example/fund/baofoolimit");
                break;
            default:
                break;
        }
    }

    /**
     * 请求获取验证码
     */
    public void requestVerifyCode() {
        phone = phoneInput.getText().toString();
        if (StringUtils.isBlankString(phone)) {
            showToast(getString(R.string.telephone_not_empty));
            return;
        }

        // Focus moves to the code field before the listener check, so it moves even when nothing
        // is sent.
        verifyCodeInput.requestFocus();

        if (listener != null) {
            startTimer();
            // Card number and bank code are read from UserSession at this moment, not from the
            // user cached in onResume.
            listener.onSendVerifyCode(phone, UserSession.getCurrentUser().bankNo, UserSession.getCurrentUser().bankCode);
            EventTracker.trackEvent(getActivity(), "recharge_with_bankcard_get_verifycode");
        }
    }

    /**
     * 提交充值数据
     */
    public void submitRecharge() {
        EventTracker.trackEvent(getActivity(), "recharge_with_bankcard_btn");

        String amountStr = amountInput.getText().toString();
        String verifyCodeStr = verifyCodeInput.getText().toString();
        // Checks stop at the first failure with a toast: empty amount, empty phone, empty code,
        // unparseable amount, then the single-payment range. phone is saved before the checks run.
        phone = phoneInput.getText().toString();

        if (TextUtils.isEmpty(amountStr)) {
            showToast(R.string.recharge_amount_not_empty);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.telephone_not_empty));
            return;
        }

        if (TextUtils.isEmpty(verifyCodeStr)) {
            showToast(R.string.verifycode_not_empty);
            return;
        }

        double amount;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (Exception ex) {
            showToast(R.string.recharge_amount_not_valid);
            return;
        }

        // 单笔限额控制
        if (!TextUtils.isEmpty(user.onceRechargeMinimum) && !TextUtils.isEmpty(user.onceRechargeMaximum)
                && (amount < Double.parseDouble(user.onceRechargeMinimum) || amount > Double.parseDouble(user.onceRechargeMaximum))) {
            // Both bounds are inclusive: with 100 and 50000, 50000 passes and 50000.5 is rejected;
            // if either bound is empty no range is checked.
            showToast(getResources().getString(R.string.recharge_amount_not_satisfied, user.onceRechargeMinimum, user.onceRechargeMaximum));
            return;
        }

        if (listener != null) {
            // Only the phone, amount and code come from the form; card number, bank code and bank
            // name come from the user.
            listener.onUnauthRechargeSubmit(amount, verifyCodeStr, user.bankNo, user.bankCode, phone, user.bankName);
        }
    }


    /**
     * Any card change made in RebindBankActivity shows here once onResume reloads the user on
     * return.
     */
    public void openRebindBank() {
        EventTracker.trackEvent(getActivity(), "recharge_modify_bankcard_btn");

        Navigator.launch(getActivity(), RebindBankActivity.class);
    }

    @Override
    public void onTick(long l) {
        // l is divided by 1000 and truncated, so 30500 shows as 30s.
        getCodeView.setEnabled(false);
        getCodeView.setText((l / 1000) + "s");
    }

    @Override
    public void onFinish() {
        getCodeView.setEnabled(true);
        getCodeView.setText(R.string.bank_reserved_telephone_get_verification_code);
    }
}
