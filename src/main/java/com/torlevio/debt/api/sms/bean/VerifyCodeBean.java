/*
 * Reply of sendSms and sendSmsToUrl, holding the telephone and a message string; toString quotes
 * both.
 */
package com.torlevio.debt.api.sms.bean;

public class VerifyCodeBean {

  public String telephone;
  public String message;

  @Override
  public String toString() {
    return "VerifyCodeBean{"
        + "telephone='"
        + telephone
        + '\''
        + ", message='"
        + message
        + '\''
        + '}';
  }
}
