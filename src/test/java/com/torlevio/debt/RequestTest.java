/*
 * Tests both request paths of the app against the local server. One is a service call whose result
 * arrives as a Message on handlers registered with MessageManager. The other is a Retrofit call
 * built by ApiClient, whose outcome lands in an ApiCallback; login() wraps it and blocks until a
 * callback fires. The last test points SERVICES_URL at a dead port and restores it in a finally,
 * so later tests reach the server again.
 */
package com.torlevio.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.product.DebtDetailBean;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.api.user.bean.UserLoginBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.http.support.JsonBodyFactory;
import com.torlevio.debt.page.asset.official.current.CurrentAccountActivity;
import com.torlevio.debt.presenter.CurrentAccountService;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The two request layers against the backend stand-in: the library's BaseRequest (run by
 * HttpRequestExecutor) and Retrofit through ApiClient and ApiCallback.
 */
public class RequestTest extends AppTestCase {

    @Test
    public void baseRequestReadsTheSignedInUsersCurrentAccountIntoItsBean() {
        String tel = newTelephone();
        ServerState.User user = server().addVerifiedUser(tel, "abc123", "trade123", "100");
        user.huoqi = new BigDecimal("1234.56");
        user.huoqiInterest = new BigDecimal("7.89");
        logIn(tel, "abc123");
        Message[] answer = new Message[1];
        // The handler keeps only the two codes this request can answer with and ignores every
        // other message the manager delivers.
        Handler screen = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2305 || msg.what == 2306) {
                    // The message is copied because the looper recycles the original once
                    // handleMessage returns.
                    answer[0] = Message.obtain(msg);
                }
            }
        };
        MessageManager.getInstance().registerHandler(screen);
        MessageManager.getInstance().setActive(screen, true);
        try {
            ServiceLocator.get(CurrentAccountService.class).queryAccount();
            waitUntil(() -> answer[0] != null);
        } finally {
            // Unregistering in finally keeps a timed-out wait from leaving this handler to receive
            // messages in later tests.
            MessageManager.getInstance().unregisterHandler(screen);
        }
        assertEquals(2305, answer[0].what);
        DebtDetailBean account = (DebtDetailBean) answer[0].obj;
        // compareTo ignores scale, so 1234.56 and 1234.560 both pass where equals would not.
        assertEquals(0, new BigDecimal("1234.56").compareTo(account.principal));
        assertEquals(0, new BigDecimal("7.89").compareTo(account.receivedAmount));
        assertEquals("计息中", account.statusText);
    }

    @Test
    public void apiClientCallReachesOnSuccessWithTheParsedBody() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        Object[] result = login(tel, "abc123");
        UserLoginBean bean = (UserLoginBean) result[0];
        assertNotNull(bean.authKey);
        assertEquals(tel, bean.user.telephone);
    }

    @Test
    public void refusedCallReachesOnErrorWithTheServersMessageAndStatus() {
        String tel = newTelephone();
        server().addUser(tel, "abc123");
        Object[] result = login(tel, "wrong99");
        assertNull(result[0]);
        ApiError error = (ApiError) result[1];
        assertEquals("用户名或密码错误", error.message);
        assertEquals("PASSWORD_ERROR", error.name);
        assertEquals(406, error.status);
    }

    @Test
    public void unansweredRequestIsToldOnceByTheScreenInFront() {
        verifiedUser("10");
        // Nothing listens on port 1 of the loopback address, so the connection fails.
        AppConfig.put("SERVICES_URL", "http://127.0.0.1:1/");
        try {
            launch(CurrentAccountActivity.class);
            waitForToast(string(R.string.network_error));
        } finally {
            AppConfig.put("SERVICES_URL", server().baseUrl());
        }
        // Runs what the failure left queued, so a second toast posted late would still be counted.
        runPostedTasks();
        assertEquals(1, ShadowToast.shownToastCount());
        // Once the failure is handled, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** POST login through ApiClient as UserPresenter sends it; returns {body, error}. */
    private static Object[] login(String tel, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", tel);
        params.put("password", password);
        Object[] result = new Object[2];
        // The params go as a JSON body. enqueue returns at once, and a callback later fills one
        // slot of result.
        ApiClient.getInstance().create(UserApi.class).login(JsonBodyFactory.toJsonBody(params))
                .enqueue(new ApiCallback<UserLoginBean>() {
                    @Override
                    public void onSuccess(UserLoginBean data) {
                        result[0] = data;
                    }

                    @Override
                    public void onError(ApiError error) {
                        result[1] = error;
                    }
                });
        // Either slot ends the wait; a call that reached neither callback times out here.
        waitUntil(() -> result[0] != null || result[1] != null);
        return result;
    }
}
