/*
 * Holds only a totalSize count.
 */
package com.torlevio.debt.api.voucher.bean;

public class VoucherCountBean {

  public int totalSize;

}
