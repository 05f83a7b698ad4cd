/*
 * Blocks until identity is verified, a bank card is bound and a trade password is set.
 */
package com.torlevio.debt.page.action;

import com.torlevio.debt.session.UserSession;

/**
 * 需要验证身份、绑定银行卡并设置交易密码。
 */
public class IdCardBankPwdCondition implements BlockingCondition {
    @Override
    public boolean isBlocked() {
        return !UserSession.isIdCardVerified() || !UserSession.isBankCardBound() || !UserSession.hasTradePassword();
    }
}
