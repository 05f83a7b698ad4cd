/*
 * Blocks while identity is unverified or no trade password exists; ConditionGuard adds
 * recharge_flag to its screens.
 */
package com.torlevio.debt.page.action;

import com.torlevio.debt.session.UserSession;

/**
 * 需要验证身份并设置过交易密码方可进行充值
 */
public class RechargeCondition implements BlockingCondition {
    @Override
    public boolean isBlocked() {
        return !UserSession.isIdCardVerified() || !UserSession.hasTradePassword();
    }
}
