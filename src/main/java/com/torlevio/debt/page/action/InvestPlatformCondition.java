/*
 * Blocks until identity, bank card and nickname are all in place; no trade password is required.
 */
package com.torlevio.debt.page.action;

import com.torlevio.debt.session.UserSession;

/**
 * 需要验证身份、绑定银行卡并设置昵称。
 */
public class InvestPlatformCondition implements BlockingCondition {
    @Override
    public boolean isBlocked() {
        return !UserSession.isIdCardVerified() ||
                !UserSession.isBankCardBound() ||
                !UserSession.hasNickName();
    }
}
