/*
 * Handles the outcome of the user refresh that submitPurchase starts for novice-only loans. On
 * success (3) it checks the identity-card and password condition and resubmits the purchase; on
 * failure (4) it shows an error toast.
 */
package com.torlevio.debt.page.official.purchase;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardPwdCheckCondition;

class BorrowPurchaseHandler extends Handler {
  final BorrowPurchaseActivity activity;

  BorrowPurchaseHandler(BorrowPurchaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // user info refreshed
      case 3: {
        activity.dismissLoadingDialog();
        ConditionGuard guard = new ConditionGuard(new IdCardPwdCheckCondition(), activity);
        // Resubmits only when the guard reports no block; passing true stops submitPurchase from
        // refreshing the user again.
        if (!guard.showIfBlocked()) {
          activity.submitPurchase(true);
        }
      }
      break;
      // user info request failed
      case 4:
        activity.dismissLoadingDialog();
        activity.showToast(R.string.query_userinfo_failed);
        break;
    }
  }
}
