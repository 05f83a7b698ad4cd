/*
 * Builds a recharge request entirely from the inputs: a typed card number, the bank held in the
 * bank field, the reserved phone and an SMS code. onAttach casts the host to OnRechargeListener
 * and registers bankInfoHandler with MessageManager, and onDetach unregisters it, so bank only
 * changes while attached. requestVerifyCode sends the phone, card number and bank.code through
 * onSendVerifyCode; submitRecharge sends these plus amount and code through
 * onUnauthRechargeSubmit. Replies 8706 and 8708 cancel the countdown, and 8707 shows a success
 * toast.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.page.base.ui.CountDownFragment;
import com.torlevio.debt.page.user.info.bank.BankListActivity;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.util.StringUtils;

/**
 * Recharge with a card typed by hand. The bank is chosen in BankListActivity and arrives through
 * bankInfoHandler while the fragment is attached.
 */
public class RechargeFragment extends CountDownFragment {

    /**
     * Looked up in initView; null before the layout is inflated.
     */
    View bankView;
    EditText amountInput;
    EditText bankNoInput;
    TextView bankNameView;
    View nextButton;

    EditText phoneInput;
    EditText verifyCodeInput;
    TextView getCodeView;

    /**
     * Overwritten by both requestVerifyCode and submitRecharge, so the success toast shows
     * whichever phone was read last.
     */
    private String phone;
    /**
     * Package-private so BankInfoHandler can set it; null until a bank message arrives, and
     * replaced by each later one.
     */
    BankBean bank;

    private OnRechargeListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (OnRechargeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + OnRechargeListener.class.getSimpleName());
        }

        // bankInfoHandler is a field initialised when the fragment is built, so it already exists
        // when registered here.
        MessageManager.getInstance().registerHandler(bankInfoHandler);
    }

    /**
     * Only defers to the base class; no services of its own are set up.
     */
    @Override
    protected void initServices() {
        super.initServices();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);

        bankView = mainView.findViewById(R.id.bank_view);
        amountInput = (EditText) mainView.findViewById(R.id.recharge_amount);
        amountInput.setFilters(new InputFilter[] {new DecimalInputFilter()});

        bankNoInput = (EditText) mainView.findViewById(R.id.bank_no);
        bankNameView = (TextView) mainView.findViewById(R.id.bank_name);
        nextButton = mainView.findViewById(R.id.next_step);

        phoneInput = (EditText) mainView.findViewById(R.id.edt_bank_reserved_telephone);
        verifyCodeInput = (EditText) mainView.findViewById(R.id.edt_bank_reserved_telephone_verify_code);
        getCodeView = (TextView) mainView.findViewById(R.id.tv_get_verification_code);

        bankView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);

        // Same prefill as RechargeFastFragment: the amount comes from the host RechargeActivity
        // and the cursor goes to its end.
        String amountStr = ((RechargeActivity)getActivity()).getRechargeAmount();
        if (!StringUtils.isBlankString(amountStr)) {
            amountInput.setText(amountStr);
            amountInput.setSelection(amountStr.length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bank_view:
                openBankList();
                break;
            case R.id.next_step:
                submitRecharge();
                break;
            case R.id.tv_get_verification_code:
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    public void openBankList() {
        Navigator.launch(getActivity(), BankListActivity.class);
    }

    /**
     * 请求获取验证码
     */
    public void requestVerifyCode() {
        // Checks run in this order: phone, bank name, card number. The phone is stored for the
        // 8707 toast. bank.code comes from the bank last delivered to bankInfoHandler.
        phone = phoneInput.getText().toString();
        String bankNo = bankNoInput.getText().toString();
        String bankName = bankNameView.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.telephone_not_empty));
            return;
        }

        if (TextUtils.isEmpty(bankName)) {
            showToast(R.string.bank_name_not_empty);
            return;
        }

        if (TextUtils.isEmpty(bankNo)) {
            showToast(getString(R.string.bank_no_not_empty));
            return;
        }

        // Only spaces are removed: 6222 0000 1111 becomes 622200001111; other separators are sent
        // as typed.
        if (bankNo.contains(" ")) {
            bankNo = bankNo.replace(" ", "");
        }

        verifyCodeInput.requestFocus();

        // The countdown starts only when a listener is present, after all three inputs have
        // passed.
        if (listener != null) {
            startTimer();
            listener.onSendVerifyCode(phone, bankNo, bank.code);
            EventTracker.trackEvent(getActivity(), "recharge_not_binded_get_verifycode");
        }
    }

    /**
     * 提交充值数据
     */
    public void submitRecharge() {
        EventTracker.trackEvent(getActivity(), "recharge_not_binded_btn");

        // Order of checks: amount, bank name, card number, phone, code, amount format, then range;
        // the first failure shows a toast and returns. Spaces are stripped before the phone check,
        // and phone is saved even when a check fails.
        String amountStr = amountInput.getText().toString();
        String verifyCodeStr = verifyCodeInput.getText().toString();
        phone = phoneInput.getText().toString();
        String bankNo = bankNoInput.getText().toString();
        String bankName = bankNameView.getText().toString();

        if (TextUtils.isEmpty(amountStr)) {
            showToast(R.string.recharge_amount_not_empty);
            return;
        }

        if (TextUtils.isEmpty(bankName)) {
            showToast(R.string.bank_name_not_empty);
            return;
        }

        if (TextUtils.isEmpty(bankNo)) {
            showToast(getString(R.string.bank_no_not_empty));
            return;
        }

        if (bankNo.contains(" ")) {
            bankNo = bankNo.replace(" ", "");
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
        if (bank!=null && !TextUtils.isEmpty(bank.onceRechargeMinimum) && !TextUtils.isEmpty(bank.onceRechargeMaximum)
                && (amount < Double.parseDouble(bank.onceRechargeMinimum) || amount > Double.parseDouble(bank.onceRechargeMaximum))) {
            // The range is checked only when a bank has arrived and both its bounds are set;
            // bounds are inclusive, so with 10 and 5000 an amount of 5000 passes and 5000.01
            // fails.
            showToast(getResources().getString(R.string.recharge_amount_not_satisfied, bank.onceRechargeMinimum, bank.onceRechargeMaximum));
            return;
        }

        if (listener != null) {
            // The bank name sent is the label text in bankNameView, which BankInfoHandler sets
            // from the bank it delivers.
            listener.onUnauthRechargeSubmit(amount, verifyCodeStr, bankNo, bank.code, phone, bankName);
        }
    }

    /**
     * 处理异步消息
     */
    @Override
    protected void handleMessage(Message msg) {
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
                // msg.obj must be a String; it is shown as-is after the countdown stops.
                cancelTimer();
                showToast((String)msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTick(long l) {
        // l is divided by 1000 and truncated: 4999 shows as 4s.
        getCodeView.setEnabled(false);
        getCodeView.setText((l / 1000) + "s");
    }

    @Override
    public void onFinish() {
        getCodeView.setEnabled(true);
        getCodeView.setText(R.string.bank_reserved_telephone_get_verification_code);
    }


    // region Interfaces
    public interface OnRechargeListener {
        /**
         * Implemented by the host activity. RechargeFastFragment uses onRechargeSubmit and
         * onSendAuthedVerifyCode with the card stored on the user; RechargeFragment and
         * UnauthRechargeFragment use onUnauthRechargeSubmit and onSendVerifyCode with a phone and
         * bank code.
         */
        void onRechargeSubmit(double amount, String verifyCode, String bankNo, String bankName);
        void onUnauthRechargeSubmit(double amount, String verifyCode, String bankNo, String bankCode, String phone, String bankName);
        void onSendVerifyCode(String phone, String bankNo, String bankCode);
        void onSendAuthedVerifyCode();
    }
    // endregion

    // region Handlers
    private Handler bankInfoHandler = new BankInfoHandler(this);

    // endregion

    @Override
    public void onDetach() {
        super.onDetach();

        // Undoes the onAttach registration so bank messages no longer reach this fragment after it
        // leaves its activity.
        MessageManager.getInstance().unregisterHandler(bankInfoHandler);
    }
}
