/*
 * Handles the hot-update check result for a ConfigPresenter: on success it derives a file name
 * from the download URL and then sends the HotfixBean as 775, and on error it sends the message
 * text as 776.
 */
package com.torlevio.debt.presenter;

import android.text.TextUtils;

import com.torlevio.debt.api.config.bean.HotfixBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 热更新升级结果回调
 */
class HotfixCallback extends ApiCallback<HotfixBean> {

    final ConfigPresenter owner;

    HotfixCallback(ConfigPresenter owner) {
        this.owner = owner;
    }

    /**
     * 发送热更新对象
     *
     * @param data bean
     */
    @Override
    public void onSuccess(HotfixBean data) {
        String apkUrl = data.url;
        // 从下载地址中截取文件名
        if (!TextUtils.isEmpty(apkUrl)) {
            // Takes the text after the last slash, so a/b/c.apk gives c.apk. With no slash,
            // lastIndexOf returns -1 and the whole URL is used. A null or empty url leaves apkName
            // unchanged.
            data.apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        }
        owner.sendMessage(775, data);
    }

    @Override
    public void onError(ApiError apiError) {
        owner.sendTextMessage(776, apiError.message);
    }
}
