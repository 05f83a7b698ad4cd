/*
 * Holds a captcha's image string and token parsed from the v2/captcha reply; toString quotes both.
 */
package com.torlevio.debt.api.sms.bean;

public class CaptchaBean {

  public String image;
  public String token;

  @Override
  public String toString() {
    return "CaptchaBean{"
        + "image='"
        + image
        + '\''
        + ", token='"
        + token
        + '\''
        + '}';
  }
}
