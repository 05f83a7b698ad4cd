/*
 * Handles the login route by starting LoginActivity from the given context. The intent carries the
 * source_from extra, and the route bundle is not used.
 */
package com.torlevio.debt.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.page.user.auth.LoginActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginRouter {
    private static Logger logger = LoggerFactory.getLogger(LoginRouter.class);

    @Router()
    public static void openLogin(Context context, Bundle bundle) {
        logger.info("用户进行登录操作");
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // LoginActivity receives source_from set to web_login in its intent extras.
        intent.putExtra("source_from", "web_login");
        context.startActivity(intent);
    }
}
