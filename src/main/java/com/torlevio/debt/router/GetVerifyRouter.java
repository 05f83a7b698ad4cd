/*
 * Handles its route by launching GetVerifyActivity through Navigator and ignores the bundle.
 */
package com.torlevio.debt.router;

import android.content.Context;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.debt.util.Navigator;

public class GetVerifyRouter {

    @Router()
    public static void openGetVerify(Context context, Bundle bundle) {
        Navigator.launch(context, GetVerifyActivity.class);
    }
}
