/*
 * Answers the captcha dialog for RegVerifyTelActivity: refresh asks for a new captcha image,
 * cancel does nothing, and confirm stores the typed code and repeats the SMS request.
 */
package com.torlevio.debt.page.user.register;

import com.torlevio.debt.page.view.dialog.CaptchaDialog;

class RegVerifyCaptchaListener implements CaptchaDialog.CaptchaDialogListener {

    final RegVerifyTelActivity activity;

    RegVerifyCaptchaListener(RegVerifyTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.smsService.fetchCaptcha();
    }

    @Override
    public void onCancel() {
        // DO NOTHING
    }

    @Override
    public void onDetermine(String code) {
        activity.showLoadingDialog();
        activity.captchaCode = code;
        // telephone comes from the intent; captchaToken comes from the last CaptchaBean message.
        activity.smsService.sendVerifyCode(activity.telephone, activity.captchaToken,
                activity.captchaCode);
    }
}
