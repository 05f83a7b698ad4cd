/*
 * Holds a user account, as parsed from the user endpoint and from the userInfo field of the login
 * reply. It carries login, bank card, identity, recharge-limit and VIP fields. User is
 * Serializable, and so is its nested VipBean, so a whole User can go through Java serialization.
 * Recharge limits and the registration date stay strings. The flags are plain ints or booleans
 * whose values the shown code gives no meaning.
 */
package com.torlevio.debt.api.user.bean;

import java.io.Serializable;

public class User implements Serializable {

  public String id;
  public String username;
  public String password;
  public String nickname; // 昵称
  public String bankCity; // 所在城市
  public String bankName; // 开户银行名
  public String bankLogoUrl; // 银行logo的url
  public String bankNo; // 银行卡号
  public String bankProvince; // 所在省
  public String bankSubbranch; // 支行名
  public String email;
  public String idCardNo; // 身份证号
  public String realname; // 真实姓名
  public int telephoneFlag;
  public String telephone;
  public String tradePwd; // 交易密码
  public String weixinOpenId;
  public String source;
  public int isBaofooAuthpay; // 是否宝付支付授权
  public int investDays;
  public int nicknameFlag;
  public String bankCode;
  public int isBaofooAPIAuthpay;
  public String onceRechargeMinimum; // 单笔充值最小金额
  public String onceRechargeMaximum; // 单笔充值最大金额
  public String dayRechargeMaximum; // 每天充值最大金额
  public String regDate; // 注册时间
  /**
   * Stays null until a parser or caller sets it, and toString then prints null.
   */
  public VipBean vip;
  public boolean hasRecharged; // 是否充值过

  /**
   * Leaves every field at its Java default (null, 0, false) so that a JSON parser can fill it.
   */
  public User() {}

  /**
   * Sets only username and password; all other fields keep their defaults.
   */
  public User(final String username, final String password) {
    this.username = username;
    this.password = password;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, with password, tradePwd, idCardNo and bankNo in
    // plain text; vip is printed through VipBean.toString, or as null.
    return "User{"
        + "id='"
        + id
        + '\''
        + ", username='"
        + username
        + '\''
        + ", password='"
        + password
        + '\''
        + ", nickname='"
        + nickname
        + '\''
        + ", bankCity='"
        + bankCity
        + '\''
        + ", bankName='"
        + bankName
        + '\''
        + ", bankLogoUrl='"
        + bankLogoUrl
        + '\''
        + ", bankNo='"
        + bankNo
        + '\''
        + ", bankProvince='"
        + bankProvince
        + '\''
        + ", bankSubbranch='"
        + bankSubbranch
        + '\''
        + ", email='"
        + email
        + '\''
        + ", idCardNo='"
        + idCardNo
        + '\''
        + ", realname='"
        + realname
        + '\''
        + ", telephoneFlag="
        + telephoneFlag
        + ", telephone='"
        + telephone
        + '\''
        + ", tradePwd='"
        + tradePwd
        + '\''
        + ", weixinOpenId='"
        + weixinOpenId
        + '\''
        + ", source='"
        + source
        + '\''
        + ", isBaofooAuthpay="
        + isBaofooAuthpay
        + ", investDays="
        + investDays
        + ", nicknameFlag="
        + nicknameFlag
        + ", bankCode='"
        + bankCode
        + '\''
        + ", isBaofooAPIAuthpay="
        + isBaofooAPIAuthpay
        + ", onceRechargeMinimum='"
        + onceRechargeMinimum
        + '\''
        + ", onceRechargeMaximum='"
        + onceRechargeMaximum
        + '\''
        + ", dayRechargeMaximum='"
        + dayRechargeMaximum
        + '\''
        + ", regDate='"
        + regDate
        + '\''
        + ", vip="
        + vip
        + ", hasRecharged="
        + hasRecharged
        + '}';
  }
}
