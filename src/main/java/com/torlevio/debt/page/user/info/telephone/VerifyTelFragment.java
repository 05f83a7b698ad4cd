/*
 * Lets the user request an SMS code for a typed phone number and then submit the number and code
 * for verification. Clicks on the check view go to SmsPresenter.sendVerifyCode and clicks on
 * confirm go to AccountService.verifyTelephone, each after an empty-number check. The replies come
 * back as messages to handleMessage. A 5895 reply starts a 60-second CodeCountDownTimer that locks
 * the check view, and a 5661 reply passes the returned user to the host through VerifyTelListener.
 */
package com.torlevio.debt.page.user.info.telephone;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.presenter.SmsPresenter;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class VerifyTelFragment extends BaseFragment {
    private SmsPresenter telVerifyPresenter;
    private AccountService accountService;
    private CountDownTimer countDownTimer;
    private VerifyTelListener listener;

    /**
     * These views are package-visible so that CodeCountDownTimer can relabel checkTV and toggle
     * checkView.
     */
    EditText telephoneET;
    EditText verifyCodeET;
    View checkView;
    TextView checkTV;
    TextView confirmTV;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5661:
                dismissLoadingDialog();
                showToast(R.string.tel_verify_succeed);
                // Without a user in the reply, only the toast is shown and the host keeps the
                // form.
                if (msg.obj != null && listener != null) {
                    listener.onTelephoneVerified((User) msg.obj);
                }
                break;
            case 5662:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            case 5895:
                // The reply object is cast to String and masked before it goes into the success
                // text. The countdown starts only on this success reply, so a failed request
                // leaves the button clickable.
                showToast(getResources().getString(R.string.get_verifycode_succeed, StringUtils.maskPhone((String) msg.obj)));
                startCountDown();
                break;
            case 5896:
                showToast((String) msg.obj);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement VerifyTelListener; otherwise attaching fails at once with a
            // ClassCastException naming the activity, rather than later on the first callback.
            listener = (VerifyTelListener) activity;
        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString() + " must implement VerifyTelListener");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_tel;
    }

    @Override
    protected void initServices() {
        super.initServices();
        telVerifyPresenter = ServiceLocator.get(SmsPresenter.class);
        accountService = ServiceLocator.get(AccountService.class);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        telephoneET = (EditText) contentView.findViewById(R.id.telephone);
        verifyCodeET = (EditText) contentView.findViewById(R.id.verifycode);
        checkView = contentView.findViewById(R.id.check_view);
        checkTV = (TextView) contentView.findViewById(R.id.check);
        confirmTV = (TextView) contentView.findViewById(R.id.confirm);

        // The fragment itself is the click listener, and onClick routes each click by view id.
        checkView.setOnClickListener(this);
        confirmTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:
                verifyTelephone();
                break;
            case R.id.check_view:
                getVerifyCode();
                break;
        }
    }

    public void getVerifyCode() {
        String telephone = telephoneET.getText().toString();
        if (checkTelephone(telephone)) {
            telVerifyPresenter.sendVerifyCode(telephone, "");
        }
    }

    /**
     * Both fields must be non-empty. The loading dialog opened here is closed by the 5661 or 5662
     * reply.
     */
    public void verifyTelephone() {
        String telephone = telephoneET.getText().toString();
        String verifyCode = verifyCodeET.getText().toString();
        if (checkTelephone(telephone)) {
            if (TextUtils.isEmpty(verifyCode)) {
                showToast(R.string.verifycode_not_empty);
            } else {
                showLoadingDialogWithResId(R.string.verify_tel_loading);
                accountService.verifyTelephone(telephone, verifyCode);
            }
        }
    }

    /**
     * Only emptiness is checked, so a blank string such as " " passes.
     */
    public boolean checkTelephone(String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            showToast(R.string.telephone_not_empty);
            return false;
        }
        return true;
    }

    private void startCountDown() {
        // Cancelling the previous timer keeps two timers from writing the label at once, so a new
        // code restarts the count at 60 seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching the fragment's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface VerifyTelListener {
        void onTelephoneVerified(User userBean);
    }
}
