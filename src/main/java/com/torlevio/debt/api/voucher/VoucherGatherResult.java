package com.torlevio.debt.api.voucher;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class VoucherGatherResult extends BaseResponse {

  public int totalSize;

  /**
   * Stays null unless the request was made without a borrowId.
   */
  public BigDecimal redPacketTotalAmount;

  public BigDecimal exclusiveQuota;

  public List<Voucher> dataList;

}
