/*
 * Callback for a card-binding result, with or without the bank name and number.
 */
package com.torlevio.debt.page.user.info.bank;

interface BindCardCallback {
    void onBindResult(String msgCode, String hint, String bankname, String banknumber);

    void onBindResult(String msgCode, String hint);
}
