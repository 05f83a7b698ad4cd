package com.torlevio.library.base.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.torlevio.library.base.manager.MessageManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Root of every screen. onCreate registers the screen with MessageManager and calls initServices,
 * where subclasses fetch their presenters; onPostCreate, once the subclasses have set the content,
 * calls initView. Messages arrive in handleMessage on the main thread from onCreate until
 * onDestroy, presenters' answers while the screen is in front (resumed and not finishing).
 */
public abstract class BaseActivity extends FragmentActivity {

    private final Handler handler = new BaseActivityHandler(this);

    private boolean pageStatisticsEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageManager.getInstance().registerHandler(handler);
        initServices();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageManager.getInstance().setActive(handler, true);
        if (pageStatisticsEnabled) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MessageManager.getInstance().setActive(handler, false);
        if (pageStatisticsEnabled) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    public void finish() {
        MessageManager.getInstance().setActive(handler, false);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        MessageManager.getInstance().unregisterHandler(handler);
        super.onDestroy();
    }

    /**
     * Fetch the presenters and services the screen uses.
     */
    protected void initServices() {
    }

    /**
     * Look up and set up the views; the content view is set by now.
     */
    protected void initView() {
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * Screens whose fragments record their own pages turn the screen's page record off.
     */
    protected void setPageStatisticsEnabled(boolean enabled) {
        pageStatisticsEnabled = enabled;
    }

    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToastWithResId(int resId) {
        showToast(getString(resId));
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public void showMessageRes(int resId) {
        showToast(getString(resId));
    }

    public void showSuccessToast(String text) {
        showToast(text);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    public void showErrorToast(String message) {
        showToast(message);
    }
}
