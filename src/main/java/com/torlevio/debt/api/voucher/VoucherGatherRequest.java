/*
 * Builds a GET request to vouchers/gather and turns the reply into a VoucherGatherResult. The
 * caller sets borrowId before the request runs. addParams sends borrowId, and parseResponse checks
 * the same field again to decide whether to read redPacketTotalAmount. The overridden hooks give
 * BaseRequest an empty result, the parameters, the path and the parsing. All of them work through
 * the httpClient and the ResultItem that the base class provides.
 */
package com.torlevio.debt.api.voucher;

import android.text.TextUtils;

import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 优惠券列表接口请求
 *
 */
public class VoucherGatherRequest extends BaseRequest<VoucherGatherResult> {

  //  标期id
  public String borrowId;

  public VoucherGatherRequest(ResponseHandler handler) {
    super(handler);
  }

  /**
   * Returns a new, empty result for parseResponse to fill, so its fields start at null or 0.
   */
  @Override protected VoucherGatherResult createResponse() {
    return new VoucherGatherResult();
  }

  @Override protected void addParams() {
    httpClient.setMethod(BodyFormat.HttpMethod.GET);
    // borrowId is added even when it is null or empty; parseResponse reads the same field to
    // choose which totals to parse.
    httpClient.addParam("borrowId", borrowId);
  }

  @Override protected String getPath() {
    return "vouchers/gather";
  }

  @Override protected void parseResponse(final VoucherGatherResult result, final ResultItem item) {
    result.totalSize = item.getIntOrZero("totalSize");
    //  未传入borrowId时才解析redPacketTotalAmount
    if (TextUtils.isEmpty(borrowId)) {
      result.redPacketTotalAmount = item.getBigDecimal("redPacketTotalAmount");
    }
    // exclusiveQuota is read whether or not a borrowId was sent.
    result.exclusiveQuota = item.getBigDecimal("exclusiveQuota");
    //  卡券列表
    List<ResultItem> list = item.getItemList("dataList");
    // When dataList is absent, the else branch stores Collections.emptyList(). After parsing,
    // result.dataList is therefore never null, but it may be immutable.
    if (list != null) {
      // A fresh mutable list on each parse, holding one Voucher per item in reply order.
      result.dataList = new ArrayList<>();
      for (ResultItem o : list) {
        Voucher couponBean = new Voucher();
        // Each key is copied into the Voucher field of the same name: strings through
        // getStringOrEmpty, ints through getIntOrZero.
        couponBean.amount = o.getStringOrEmpty("amount");
        couponBean.code = o.getStringOrEmpty("code");
        couponBean.type = o.getIntOrZero("type");
        couponBean.status = o.getIntOrZero("status");
        couponBean.voucherStatus = o.getIntOrZero("voucherStatus");
        couponBean.interestRate = o.getStringOrEmpty("interestRate");
        couponBean.isRestrict = o.getIntOrZero("isRestrict");
        couponBean.desc = o.getStringOrEmpty("desc");
        couponBean.dateDesc = o.getStringOrEmpty("dateDesc");
        couponBean.minAmount = o.getStringOrEmpty("minAmount");
        couponBean.maxAmount = o.getStringOrEmpty("maxAmount");
        couponBean.minInvestPeriod = o.getStringOrEmpty("minInvestPeriod");
        couponBean.maxInvestPeriod = o.getStringOrEmpty("maxInvestPeriod");
        //  过期时间
        couponBean.overdueDate = o.getStringOrEmpty("overdueDate");
        couponBean.platName = o.getStringOrEmpty("platName");
        //  数量
        couponBean.numStr = o.getStringOrEmpty("numStr");
        //  类别
        couponBean.category = o.getStringOrEmpty("category");
        //  标题
        couponBean.title = o.getStringOrEmpty("title");
        couponBean.typeStr = o.getStringOrEmpty("typeStr");
        couponBean.expiredTimeStr = o.getStringOrEmpty("expiredTimeStr");
        couponBean.limitStr = o.getStringOrEmpty("limitStr");
        couponBean.descStr = o.getStringOrEmpty("descStr");
        couponBean.statusStr = o.getStringOrEmpty("statusStr");
        couponBean.tagName = o.getStringOrEmpty("tagName");
        couponBean.denomination = o.getStringOrEmpty("denomination");
        couponBean.unit = o.getStringOrEmpty("unit");
        // The colour is kept as the raw reply string; nothing here parses it.
        couponBean.backgroundColor = o.getStringOrEmpty("backgroundColor");
        result.dataList.add(couponBean);
      }
    } else {
      result.dataList = Collections.emptyList();
    }
  }
}
