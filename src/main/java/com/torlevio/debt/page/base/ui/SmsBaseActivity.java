/*
 * Base activity for screens that request an SMS verification code. On a success message it shows a
 * toast with the masked phone number and starts a 60 second countdown on the send button; on a
 * failure message it shows the message text. Subclasses assign sendButton and codeText, which
 * SmsCountDownTimer updates on each tick.
 */
package com.torlevio.debt.page.base.ui;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.presenter.SmsPresenter;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public abstract class SmsBaseActivity extends AppBaseActivity {

    protected SmsPresenter smsService;

    protected View sendButton;
    protected TextView codeText;

    private SmsCountDownTimer countDownTimer;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // msg.obj must hold the phone number as a String for the mask and the toast.
            case 5895: // 获取验证码成功
                showToast(getResources().getString(R.string.get_verifycode_succeed, StringUtils.maskPhone((String) msg.obj)));
                startCountdown();
                break;
            case 5896: // 获取验证码失败
                showToast((String) msg.obj);
                break;
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        smsService = ServiceLocator.get(SmsPresenter.class);
    }

    private void startCountdown() {
        // A new timer is built for each successful request.
        countDownTimer = new SmsCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick touches the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
