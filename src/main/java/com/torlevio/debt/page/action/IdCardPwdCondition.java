/*
 * Blocks until identity is verified and a trade password exists; ConditionGuard marks its screens
 * with cashout_flag.
 */
package com.torlevio.debt.page.action;

import com.torlevio.debt.session.UserSession;

/**
 * 需要验证身份并设置交易密码。
 */
public class IdCardPwdCondition implements BlockingCondition {
    @Override
    public boolean isBlocked() {
        return !UserSession.isIdCardVerified() || !UserSession.hasTradePassword();
    }
}
