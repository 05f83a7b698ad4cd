/*
 * Issues user requests: registration, login, profile fetch, feedback, logout, the newbie task list
 * and voucher gathering. Requests with parameters put them in a string map that JsonBodyFactory
 * turns into a JSON body. Instance methods enqueue a UserApi call with a callback holding this
 * presenter, so results come back as message codes posted through it; loadVoucher instead executes
 * a VoucherGatherRequest.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.api.voucher.VoucherGatherRequest;
import com.torlevio.debt.http.support.JsonBodyFactory;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserPresenter extends BaseDebtPresenter {
    Logger log = LoggerFactory.getLogger(UserPresenter.class);
    private UserApi userApi = this.apiClient.create(UserApi.class);

    public UserPresenter(Context context) {
        super(context);
    }

    public void register(String phone, String captcha, String invitationCode, String openId) {
        Map<String, String> params = new HashMap();
        params.put("telephone", phone);
        params.put("code", captcha);
        params.put("invitationCode", invitationCode);
        params.put("weixinOpenId", openId);
        // source is read from app meta-data through AppUtils.getMetaData, and subsource is the
        // channel WalleChannelReader finds for this context.
        params.put("source", AppUtils.getMetaData(this.context, "UMENG_CHANNEL_CATEGORY"));
        params.put("subsource", WalleChannelReader.getChannel(this.context));
        this.log.info("" + phone + ", code = ***, invitationCode = " + invitationCode + ", weixinOpenId = " + openId + ", source = " + AppUtils.getMetaData(this.context, "UMENG_CHANNEL_CATEGORY") + ", subsource = " + WalleChannelReader.getChannel(this.context));
        // The phone goes to RegisterCallback, which stores it as the login username on success.
        this.userApi.register(JsonBodyFactory.toJsonBody(params)).enqueue(new RegisterCallback(this, phone));
    }

    public void login(String username, String password) {
        Map<String, String> params = new HashMap();
        params.put("username", username);
        params.put("password", password);
        this.log.info("" + username);
        this.userApi.login(JsonBodyFactory.toJsonBody(params)).enqueue(new UserLoginCallback(this, username));
    }

    public void loadVoucher(String borrowId) {
        // Uses the request and ResponseHandler path instead of UserApi; VoucherCallback answers
        // with 6403 or 6404 through this presenter.
        VoucherGatherRequest request = new VoucherGatherRequest(new VoucherCallback(this));
        request.borrowId = borrowId;
        request.execute();
    }

    public void fetchUserInfo(boolean isDebtRefresh) {
        this.log.info("获取用户信息, notifyAll = " + isDebtRefresh);
        // isDebtRefresh becomes UserInfoCallback's notifyAll, choosing broadcastMessage over
        // sendMessage for the result.
        this.userApi.fetchUser().enqueue(new UserInfoCallback(this, isDebtRefresh));
    }

    public void submitFeedback(String content) {
        this.log.info("开始提交意见反馈");
        Map<String, String> params = new HashMap();
        params.put("content", content);
        this.userApi.submitFeedback(JsonBodyFactory.toJsonBody(params)).enqueue(new FeedbackCallback(this));
    }

    public void deleteAccount() {
        // Sends the logout call; AccountDeleteCallback turns its outcome into code 1287 or 1288.
        this.userApi.logout().enqueue(new AccountDeleteCallback(this));
    }

    public void fetchNewbieTasks() {
        this.log.info("获取新手任务列表");
        this.userApi.fetchTasks().enqueue(new TaskListCallback(this));
    }

    /**
     * Static, so it uses ApiClient.getInstance() instead of an instance apiClient and enqueues the
     * given callback directly.
     */
    public static void requestUserInfo(Context context, LoginCallback callback) {
        // Only an AppBaseActivity gets the loading dialog and the request; for any other context
        // nothing is sent and the callback is not called.
        if (context instanceof AppBaseActivity) {
            ((AppBaseActivity) context).showLoadingDialog();
            ApiClient.getInstance().create(UserApi.class).fetchUser().enqueue(callback);
        }
    }
}
