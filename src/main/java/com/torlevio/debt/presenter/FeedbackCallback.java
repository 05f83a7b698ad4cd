/*
 * Finishes UserPresenter.submitFeedback by logging the outcome. It sends empty code 1301 on
 * success, or code 1302 with the error's message while the log keeps the whole error.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class FeedbackCallback extends ApiCallback<Void> {
    final UserPresenter owner;

    FeedbackCallback(UserPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.log.info("提交用户反馈成功");
        this.owner.sendEmptyMessage(1301);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.error("提交用户反馈失败-->" + apiError.toString());
        this.owner.sendMessage(1302, apiError.message);
    }
}
