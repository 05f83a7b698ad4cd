/*
 * Starts current-account requests: each public method builds one request object from the
 * api.current package with a new callback bound to this service, fills the request's public fields
 * and calls execute. No method returns a result. The callback forwards the reply as a message,
 * with codes from 2305 to 2323, so a screen sees results only through this presenter's messages.
 * Each call makes its own request and callback, so no request state is shared between calls.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.current.AccountRequest;
import com.torlevio.debt.api.current.BillRecordsRequest;
import com.torlevio.debt.api.current.BuyRequest;
import com.torlevio.debt.api.current.InfoRequest;
import com.torlevio.debt.api.current.InterestRecordsRequest;
import com.torlevio.debt.api.current.MaxInvestPartRequest;
import com.torlevio.debt.api.current.MaxRedemptionQuotaRequest;
import com.torlevio.debt.api.current.PreRedemptionRequest;
import com.torlevio.debt.api.current.RedemptionRequest;
import com.torlevio.library.util.AppLog;

/**
 * 现金管理相关Api请求
 */
public class CurrentAccountService extends BaseDebtPresenter {
    /** TAG */
    private static final String tag = CurrentAccountService.class.getSimpleName();

    /**
     * 初始化
     *
     * @param context activity
     */
    public CurrentAccountService(Context context) {
        super(context);
    }

    /** 查询活期账户 */
    public void queryAccount() {
        AppLog.log(tag, "Query Current Acccount");
        // The callback keeps a reference to this service so the reply can be routed back here as
        // 2305 or 2306.
        AccountRequest accReq = new AccountRequest(new AccountCallback(this));
        accReq.execute();
    }

    /** 查询活期产品信息 */
    public void queryInfo() {
        AppLog.log(tag, "Query Current Info");
        // Product info comes back through InfoCallback as 2316 with the bean or 2317 with the
        // error text.
        InfoRequest infoReq = new InfoRequest(new InfoCallback(this));
        infoReq.execute();
    }

    public void queryMaxInvestPart() {
        // Results arrive through MaxInvestPartCallback as 2318 with the data, or 2319 with the
        // message.
        MaxInvestPartRequest maxInvestPartReq = new MaxInvestPartRequest(new MaxInvestPartCallback(this));
        maxInvestPartReq.execute();
    }

    /**
     * 充钱
     */
    public void cashIn(double amount, String tradePwd) {
        AppLog.log(tag, "Cash In Req, amount:" + amount + ";tradePwd:******");
        BuyRequest cashInReq = new BuyRequest(new CashInCallback(this));
        // Amount and password are set on the request before execute is called; results arrive
        // through CashInCallback as 2307 or 2308.
        cashInReq.amount = amount;
        cashInReq.tradePwd = tradePwd;
        cashInReq.execute();
    }

    /**
     * 提现
     */
    public void cashOut(double amount, String tradePwd) {
        AppLog.log(tag, "Cash Out Req, amount:" + amount + ";tradePwd:******");
        // Uses the same amount and password fields as cashIn; results arrive through
        // CashOutCallback as 2309 or 2310.
        RedemptionRequest cashOutReq = new RedemptionRequest(new CashOutCallback(this));
        cashOutReq.amount = amount;
        cashOutReq.tradePwd = tradePwd;
        cashOutReq.execute();
    }

    /**
     * 查询计息记录
     */
    public void queryInterests(Integer page, Integer perPage) {
        // Page and perPage are passed through unchecked; interest results return through
        // InterestsCallback as 2311 or 2312.
        AppLog.log(tag, "Query Interests Record, page:" + page + "; perPage:" + perPage);
        InterestRecordsRequest intReq = new InterestRecordsRequest(new InterestsCallback(this));
        intReq.page = page;
        intReq.perPage = perPage;
        intReq.execute();
    }

    /**
     * 查询账单记录
     */
    public void queryBills(Integer page, Integer perPage) {
        AppLog.log(tag, "Query Bill Record, page:" + page + "; perPage:" + perPage);
        // The page is also given to BillCallback, which uses it to choose code 2313 for page 1 or
        // 2314 for later pages, so a null page fails there when unboxed.
        BillRecordsRequest billReq = new BillRecordsRequest(new BillCallback(this, page));
        billReq.page = page;
        billReq.perPage = perPage;
        billReq.execute();
    }

    /**
     * Asks for the maximum redemption quota; QuotaCallback answers with 2320 and the
     * DebtAmountBean, or 2321 with the error text.
     */
    public void queryQuota() {
        MaxRedemptionQuotaRequest quotaReq = new MaxRedemptionQuotaRequest(new QuotaCallback(this));
        quotaReq.execute();
    }

    /**
     * @param amount   金额
     * @param tradePwd 交易密码
     */
    public void preRedeem(double amount, String tradePwd) {
        // Sends amount and trade password as a pre-redemption request. Results arrive through
        // PreRedemptionCallback as 2322 or 2323.
        PreRedemptionRequest preRedemptionRequest = new PreRedemptionRequest(new PreRedemptionCallback(this));
        preRedemptionRequest.amount = amount;
        preRedemptionRequest.tradePwd = tradePwd;
        preRedemptionRequest.execute();
    }
}
