/*
 * One voucher entry in the v2/vouchers list reply. It holds display values only: title, type,
 * expiry and limit texts, description, status, tag, and denomination with its unit and background
 * colour. Every field, type and status included, is a String.
 */
package com.torlevio.debt.api.voucher.bean;

public class VoucherBean {

  public String title;
  public String type;
  public String expiredTimeStr;
  public String limitStr;
  public String desc;
  public String status;
  public String tagName;
  public String denomination;
  public String unit;
  public String backgroundColor;

  /**
   * Quotes each field and prints null for any field that is unset.
   */
  @Override
  public String toString() {
    return "VoucherBean{"
        + "title='"
        + title
        + '\''
        + ", type='"
        + type
        + '\''
        + ", expiredTimeStr='"
        + expiredTimeStr
        + '\''
        + ", limitStr='"
        + limitStr
        + '\''
        + ", desc='"
        + desc
        + '\''
        + ", status='"
        + status
        + '\''
        + ", tagName='"
        + tagName
        + '\''
        + ", denomination='"
        + denomination
        + '\''
        + ", unit='"
        + unit
        + '\''
        + ", backgroundColor='"
        + backgroundColor
        + '\''
        + '}';
  }
}
