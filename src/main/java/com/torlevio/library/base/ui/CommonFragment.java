package com.torlevio.library.base.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.torlevio.library.base.manager.MessageManager;

/**
 * Root of every fragment. onCreate registers the fragment with MessageManager and calls
 * initServices, where subclasses fetch their presenters. Messages arrive in handleMessage on the
 * main thread from onCreate until onDestroy, presenters' answers while the fragment is resumed.
 */
public abstract class CommonFragment extends Fragment {

    private final Handler handler = new CommonFragmentHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageManager.getInstance().registerHandler(handler);
        initServices();
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageManager.getInstance().setActive(handler, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageManager.getInstance().setActive(handler, false);
    }

    @Override
    public void onDestroy() {
        MessageManager.getInstance().unregisterHandler(handler);
        super.onDestroy();
    }

    /**
     * Fetch the presenters and services the fragment uses.
     */
    protected void initServices() {
    }

    protected void handleMessage(Message msg) {
    }

    protected void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }
}
