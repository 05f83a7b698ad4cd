package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.CashOutResult;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

import java.math.BigDecimal;

/**
 * Posts a withdrawal amount and trade password and returns the fee for it.
 */
public class WithdrawalFeeRequest extends BaseRequest<CashOutResult> {

    public double amount;
    public boolean useVoucher;
    public String tradePassword;

    public WithdrawalFeeRequest(ResponseHandler<CashOutResult> handler) {
        super(handler);
    }

    @Override
    protected CashOutResult createResponse() {
        return new CashOutResult();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(HttpMethod.POST);
        httpClient.addParam("amount", Double.valueOf(amount));
        httpClient.addParam("useVoucher", Boolean.valueOf(useVoucher));
        httpClient.addParam("tradePwd", tradePassword);
    }

    @Override
    protected void parseResponse(CashOutResult result, ResultItem item) {
        // amount is copied from the request, not from the reply.
        result.amount = amount;
        // For example, an amount of 100 with a fee of 2 gives an actualAmount of 98. The fee
        // is kept as BigDecimal, and the result is computed here, not by the server.
        result.fee = item.getBigDecimal("withdrawalFee");
        // amount left after the fee is deducted
        BigDecimal fee = result.fee != null ? result.fee : BigDecimal.ZERO;
        result.actualAmount = BigDecimal.valueOf(result.amount).subtract(fee);
    }

    @Override
    protected String getPath() {
        return "asset/withdrawal_fee_cal";
    }
}
