/*
 * Handler owned by the personal centre that turns UserInfoCallback's results into actions. Message
 * 1 opens the verified-ID page with the current user's idcardNo and realname as extras, or the
 * ID-card verification page if the card is not yet verified. Message 2 shows a failure toast, and
 * other codes are ignored.
 */
package com.torlevio.debt.page.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.user.info.idcard.IDVerifiedActivity;
import com.torlevio.debt.page.user.info.idcard.VerifyIdCardActivity;
import com.torlevio.debt.util.Navigator;

class PersonalCenterHandler extends Handler {
    final PersonalCenterActivity activity;

    PersonalCenterHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (UserSession.isIdCardVerified()) {
                    Intent intent = new Intent(activity, IDVerifiedActivity.class);
                    // Both extras come from UserSession.getCurrentUser(), not from the message,
                    // which carries no payload.
                    intent.putExtra("idcardNo", UserSession.getCurrentUser().idCardNo);
                    intent.putExtra("realname", UserSession.getCurrentUser().realname);
                    activity.startActivity(intent);
                } else {
                    Navigator.launch(activity, VerifyIdCardActivity.class);
                }
                break;
            case 2:
                activity.showToast(R.string.query_userinfo_failed);
                break;
            default:
        }
    }
}
