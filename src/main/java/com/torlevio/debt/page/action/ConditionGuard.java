/*
 * Shows a prompt when a BlockingCondition reports blocked, and sends the user to the first
 * unfinished setup screen when proceed() is called. Steps run in a fixed order: phone, identity,
 * trade password, bank card, nickname; each call opens at most one screen and returns. The
 * concrete condition type decides which extras the identity and password screens receive and
 * whether the password and nickname steps apply.
 */
package com.torlevio.debt.page.action;

import android.content.Context;
import android.content.Intent;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.user.info.SetNickNameActivity;
import com.torlevio.debt.page.user.info.bank.BindCardActivity;
import com.torlevio.debt.page.user.info.idcard.VerifyIdCardActivity;
import com.torlevio.debt.page.user.info.telephone.VerifyTelActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.SetTradePwdActivity;
import com.torlevio.debt.page.view.dialog.PromptDialog;
import com.torlevio.debt.util.Navigator;

public class ConditionGuard {

    private BlockingCondition condition;

    private PromptDialog dialog;

    private Context context;

    public ConditionGuard(BlockingCondition condition, Context context) {
        this.condition = condition;
        this.context = context;
    }

    public boolean showIfBlocked() {
        if (condition.isBlocked()) {
            // A new dialog is built on every blocked call and given this guard along with the
            // condition.
            dialog = new PromptDialog(context, condition, this);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Checks the steps in this order whatever the condition itself tests; for example, an
     * InvestPlatformCondition with phone and identity verified but no card skips the password step
     * and opens BindCardActivity.
     */
    public void proceed() {
        if (!UserSession.isTelVerified()) {
            Navigator.launch(context, VerifyTelActivity.class);
            return;
        }

        if (!UserSession.isIdCardVerified()) {
            Intent intent = new Intent(context, VerifyIdCardActivity.class);
            intent.putExtra("perfect_flag", true);
            if (condition instanceof RechargeCondition) {
                intent.putExtra("recharge_flag", true);
            }
            if (condition instanceof IdCardPwdCondition || condition instanceof IdCardBankPwdCondition) {
                intent.putExtra("cashout_flag", true);
            }
            if (condition instanceof InvestPlatformCondition)
                intent.putExtra("invest_platform_flag", true);
            context.startActivity(intent);
            return;
        }

        boolean isInvest = condition instanceof InvestPlatformCondition;
        if (!UserSession.hasTradePassword() && !isInvest) {
            Intent intent = new Intent(context, SetTradePwdActivity.class);
            if (condition instanceof RechargeCondition) {
                intent.putExtra("recharge_flag", true);
            }
            if (condition instanceof IdCardPwdCondition || condition instanceof IdCardBankPwdCondition) {
                intent.putExtra("cashout_flag", true);
            }
            context.startActivity(intent);
            return;
        }

        if (!UserSession.isBankCardBound()) {
            Navigator.launch(context, BindCardActivity.class);
            return;
        }

        // Reached only with every earlier step done; the nickname screen opens only for
        // InvestPlatformCondition, otherwise proceed() does nothing.
        if (!UserSession.hasNickName() && condition instanceof InvestPlatformCondition) {
            Intent intent = new Intent(context, SetNickNameActivity.class);
            context.startActivity(intent);
        }
    }
}
