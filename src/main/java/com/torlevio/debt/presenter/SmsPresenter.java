/*
 * Builds SMS and captcha requests for the registration and verification flows. String parameters
 * become a JSON body through JsonBodyFactory, and each call is enqueued on an SmsApi created from
 * the inherited apiClient. Each request gets its own callback, which logs through this presenter's
 * log and reports back through its sendMessage.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.sms.SmsApi;
import com.torlevio.debt.http.support.JsonBodyFactory;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsPresenter extends BaseDebtPresenter {
    /**
     * Package-private so the callbacks in this package can log through owner.log.
     */
    Logger log = LoggerFactory.getLogger(SmsPresenter.class);
    private SmsApi smsApi = this.apiClient.create(SmsApi.class);

    public SmsPresenter(Context context) {
        super(context);
    }

    public void sendVerifyCode(String phone, String captcha) {
        this.log.info("" + phone + ", service = " + captcha);
        Map<String, String> params = new HashMap();
        params.put("telephone", phone);
        params.put("service", captcha);
        this.smsApi.sendSms(JsonBodyFactory.toJsonBody(params)).enqueue(new SendSmsCallback(this, phone));
    }

    public void checkVerifyCode(String phone, String verifyCode) {
        this.log.info("" + phone + ", verifyCode = ***");
        Map<String, String> params = new HashMap();
        params.put("telephone", phone);
        params.put("verifycode", verifyCode);
        // The phone and code are handed to VerifyCodeCallback as well, so they can be attached to
        // the result.
        this.smsApi.verifySmsCode(JsonBodyFactory.toJsonBody(params)).enqueue(new VerifyCodeCallback(this, phone, verifyCode));
    }

    public void sendVerifyCode(String phone, String captcha, String verifyCode) {
        String verifyUrl = AppConfig.get("route_register");
        this.log.info("" + phone + ", token = ***, code = ***");
        Map<String, String> params = new HashMap();
        params.put("telephone", phone);
        // Token and code are sent only when verifyCode is non-blank; otherwise the body holds just
        // the telephone.
        if (!StringUtils.isBlankString(verifyCode)) {
            params.put("token", captcha);
            params.put("code", verifyCode);
        }
        // A blank route_register setting falls back to the built-in register verify URL.
        this.smsApi.sendSmsToUrl(JsonBodyFactory.toJsonBody(params), StringUtils.isBlankString(verifyUrl) ? "https://api.lending.example/v2/register/verifyCode" : verifyUrl).enqueue(new RegisterVerifyCallback(this));
    }

    public void fetchCaptcha() {
        this.log.info("");
        this.smsApi.fetchCaptcha().enqueue(new CaptchaCallback(this));
    }
}
