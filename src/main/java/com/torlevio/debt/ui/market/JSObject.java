/*
 * Exposes three methods to JavaScript running in a WebView: opening the dialer, opening the login
 * screen, and passing four strings to the share helper. Each call acts on the Activity given to
 * the constructor, which the object holds for as long as it is attached.
 */
package com.torlevio.debt.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.ShareHelper;
import com.torlevio.debt.ui.user.LoginActivity;
import com.torlevio.platform.core.model.entity.ShareInfo;

public class JSObject {

    private Activity mActivity;

    public JSObject(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void dial(String phone) {
        // A null or empty number does nothing. Otherwise "tel:" is prefixed, so "12345" becomes
        // tel:12345, and ACTION_DIAL opens the dialer with it filled in rather than placing the
        // call.
        if (TextUtils.isEmpty(phone)) return;

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void logout() {
        Navigator.openActivity(mActivity, LoginActivity.class);

    }

    @JavascriptInterface
    public void openShareDialog(String filePath, String imageName, String text, String imagePath) {
        ShareInfo smi = new ShareInfo();
        smi.filePath = filePath;
        smi.imageName = imageName;
        smi.text = text;
        smi.imagePath = imagePath;
        ShareHelper.openShareDialog(smi, mActivity);
    }
}
