/*
 * Reply of verifySmsCode, holding the telephone and the verification code; toString quotes both
 * and prints null for an unset field.
 */
package com.torlevio.debt.api.sms.bean;

public class VerifyResultBean {

  public String telephone;

  public String verifyCode;

  @Override
  public String toString() {
    return "VerifyResultBean{"
        + "telephone='"
        + telephone
        + '\''
        + ", verifyCode='"
        + verifyCode
        + '\''
        + '}';
  }
}
