/*
 * Holds the order number returned by createAssetRecharge; toString prints it quoted.
 */
package com.torlevio.debt.api.recharge.bean;

public class LLPayOrderBean {

  public String orderNO;

  @Override
  public String toString() {
    return "LLPayOrderBean{"
        + "orderNO='"
        + orderNO
        + '\''
        + '}';
  }
}
