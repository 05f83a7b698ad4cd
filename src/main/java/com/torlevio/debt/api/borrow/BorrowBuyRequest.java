/*
 * Posts a purchase to borrows/buy and reads the reply into a TransferFeeDetail. addParams sends
 * the borrow id under the lowercase key borrowid, along with the invest amount, trade password and
 * voucher string. parseBuyResult then copies eight reply keys onto the result.
 */
package com.torlevio.debt.api.borrow;

import com.torlevio.debt.api.transfer.model.TransferFeeDetail;
import com.torlevio.library.net.request.BodyFormat;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

public class BorrowBuyRequest extends BaseRequest {

    public String borrowId;
    /**
     * Boxed Double, so it can be left null; vouchers is passed on as a single string.
     */
    public Double investPart;
    public String tradePwd;
    public String vouchers;

    public BorrowBuyRequest(ResponseHandler handler) {
        super(handler);
    }

    @Override
    protected TransferFeeDetail createResponse() {
        return new TransferFeeDetail();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(BodyFormat.HttpMethod.POST);
        httpClient.addParam("borrowid", borrowId);  //标的id
        httpClient.addParam("investPart", investPart); //投资金额
        httpClient.addParam("tradePwd", tradePwd);    //交易密码
        httpClient.addParam("vouchers", vouchers);
    }

    @Override
    protected void parseResponse(BaseResponse response, ResultItem item) {
        parseBuyResult((TransferFeeDetail) response, item);
    }

    /**
     * Each reply key is written to a differently named field, e.g. receiveCapitalAmount goes to
     * fee and vouchersAmount to totalAmount, so changing a field or a key means keeping this
     * mapping in step.
     */
    protected void parseBuyResult(TransferFeeDetail result, ResultItem item) {
        result.principal = item.getBigDecimal("effectInvestAmount");
        result.interest = item.getBigDecimal("receiveAmount");
        result.fee = item.getBigDecimal("receiveCapitalAmount");
        result.reductionFee = item.getBigDecimal("receiveInterestAmount");
        result.totalAmount = item.getBigDecimal("vouchersAmount");
        // count holds vouchersType as an int, title holds ad, and remark holds repaymentDate as a
        // string.
        result.count = item.getIntOrZero("vouchersType");
        result.title = item.getStringOrEmpty("ad");
        result.remark = item.getStringOrEmpty("repaymentDate");
    }

    @Override
    protected String getPath() {
        return "borrows/buy";
    }
}
