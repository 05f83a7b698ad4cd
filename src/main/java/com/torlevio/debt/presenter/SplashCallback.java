/*
 * Derives the splash image's file name from its URL before passing the SplashBean to
 * ConfigPresenter as 773; errors send only the message as 774.
 */
package com.torlevio.debt.presenter;

import android.text.TextUtils;

import com.torlevio.debt.api.config.bean.SplashBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class SplashCallback extends ApiCallback<SplashBean> {

    final ConfigPresenter presenter;

    SplashCallback(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SplashBean bean) {

        final String startUpUrl = bean.startUpUrl;
        // Runs at most once: a null or empty URL sends the bean unchanged, with imageName unset,
        // and returns.
        for ( ;; ) {
            if (!TextUtils.isEmpty(startUpUrl)) {
                break;
            }
            presenter.sendMessage(773, bean);
            return;
        }

        int lastIndex = startUpUrl.lastIndexOf("/");
        // Keeps the text after the last slash: "a/b/c.png" gives index 3 and "c.png"; no slash
        // gives -1 and the whole URL; a trailing slash gives an empty name.
        bean.imageName = startUpUrl.substring(lastIndex + 1);
        presenter.sendMessage(773, bean);
    }

    @Override
    public void onError(ApiError error) {
        presenter.sendMessage(774, error.message);
    }
}
