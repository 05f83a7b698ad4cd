/*
 * Blocks only while the phone number is unverified; identity is not checked.
 */
package com.torlevio.debt.page.action;

import com.torlevio.debt.session.UserSession;

/**
 * 需要验证手机号。
 */
public class IdCardMissingCondition implements BlockingCondition {
    @Override
    public boolean isBlocked() {
        return !UserSession.isTelVerified();
    }
}
