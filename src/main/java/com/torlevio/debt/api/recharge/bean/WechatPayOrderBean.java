/*
 * Carries the token id returned by createWechatRecharge; toString prints it quoted, or null when
 * unset.
 */
package com.torlevio.debt.api.recharge.bean;

public class WechatPayOrderBean {

  public String tokenId;

  @Override public String toString() {
    return "WechatPayOrderBean{"
        + "tokenId='"
        + tokenId
        + '\''
        + '}';
  }
}
