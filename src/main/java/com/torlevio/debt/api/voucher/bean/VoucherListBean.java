/*
 * Reply of v2/vouchers: a totalSize and a list of VoucherBean. toString prints the list through
 * each bean's own toString.
 */
package com.torlevio.debt.api.voucher.bean;

import java.util.List;

public class VoucherListBean {

  public int totalSize;
  public List<VoucherBean> dataList;

  @Override
  public String toString() {
    return "VoucherListBean{"
        + "totalSize="
        + totalSize
        + ", dataList="
        + dataList
        + '}';
  }
}
