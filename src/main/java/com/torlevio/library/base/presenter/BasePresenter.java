package com.torlevio.library.base.presenter;

import android.content.Context;

import com.torlevio.debt.api.ApiClient;
import com.torlevio.library.base.manager.MessageManager;

/**
 * Base of the presenters. Holds the application context and the API factory, and hands results to
 * the screens as messages through MessageManager: what is the result code, obj the payload. The
 * send/post names answer the screens in front, the broadcast names reach every screen.
 */
public class BasePresenter {

    protected Context context;
    /**
     * Set before any subclass field initializer runs, so subclasses may create their APIs there.
     */
    protected ApiClient apiClient = ApiClient.getInstance();
    protected ApiClient apiFactory = apiClient;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void sendMessage(int what, Object obj) {
        MessageManager.getInstance().sendAnswer(what, obj);
    }

    public void sendEmptyMessage(int what) {
        sendMessage(what, null);
    }

    public void postMessage(int what, Object obj) {
        sendMessage(what, obj);
    }

    public void postEmptyMessage(int what) {
        sendEmptyMessage(what);
    }

    public void broadcastMessage(int what, Object obj) {
        MessageManager.getInstance().sendMessage(what, obj);
    }

    public void broadcastEmptyMessage(int what) {
        broadcastMessage(what, null);
    }

    public void sendResult(int what, Object result) {
        sendMessage(what, result);
    }

    public void postData(int what, Object data) {
        sendMessage(what, data);
    }

    public void sendTextMessage(int what, String text) {
        sendMessage(what, text);
    }

    public void postTextMessage(int what, String text) {
        sendMessage(what, text);
    }

    public void postError(int what, String message) {
        sendMessage(what, message);
    }
}
