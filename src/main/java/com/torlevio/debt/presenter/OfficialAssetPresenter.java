/*
 * Starts the asset requests for the official asset screens. Each query method builds one request
 * object around a dedicated callback that holds this presenter, copies its arguments onto the
 * request's fields and then calls execute. Results never come back as return values: the callbacks
 * post them through this presenter's message methods under numeric codes. Paged queries also pass
 * page into their callback, so a first page and a later page are posted under different codes. The
 * presenter keeps no per-call state, so these methods can be called in any order and repeated.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.asset.AssetCashesRequest;
import com.torlevio.debt.api.asset.CashOutRequest;
import com.torlevio.debt.api.asset.CashOutVoucherAmountRequest;
import com.torlevio.debt.api.asset.CashOutVoucherCheckRequest;
import com.torlevio.debt.api.asset.InterestsRequest;
import com.torlevio.debt.api.asset.InvestsRequest;
import com.torlevio.debt.api.asset.RechargesRequest;
import com.torlevio.debt.api.asset.RecordsRequest;
import com.torlevio.debt.api.asset.RegularInterestsRequest;
import com.torlevio.debt.api.asset.RegularInvestmentDetailRequest;
import com.torlevio.debt.api.asset.RenewAmountRequest;
import com.torlevio.debt.api.asset.RenewConfigRequest;
import com.torlevio.debt.api.asset.RenewalListRequest;
import com.torlevio.debt.api.asset.RepayPlanRequest;
import com.torlevio.debt.api.asset.AutoRenewRequest;
import com.torlevio.debt.api.asset.WithdrawalFeeRequest;
import com.torlevio.debt.api.asset.model.AssetBill;
import com.torlevio.library.util.AppLog;

import java.util.List;

public class OfficialAssetPresenter extends BaseDebtPresenter {

    /**
     * Log tag for the AppLog calls below, taken from the class's simple name.
     */
    static final String TAG = OfficialAssetPresenter.class.getSimpleName();

    public OfficialAssetPresenter(Context context) {
        super(context);
    }

    /**
     * page goes to both the request and RechargeRecordCallback. The callback uses it to post page
     * 1 and later pages under different codes. All fields are set before execute so they go out
     * with the request.
     */
    public void queryRechargeRecord(Integer page, Integer perPage) {
        AppLog.log(TAG, "Query Recharge Record, page:" + page + "; perPage:" + perPage);
        RechargesRequest request = new RechargesRequest(new RechargeRecordCallback(this, page));
        request.page = page;
        request.perPage = perPage;
        request.execute();
    }


    /**
     * Same paging pattern as recharge records, applied to cash-out records through
     * AssetCashesRequest and CashoutRecordCallback.
     */
    public void queryCashoutRecord(Integer page, Integer perPage) {
        AppLog.log(TAG, "Query Cashout Record, page:" + page + "; perPage:" + perPage);
        AssetCashesRequest request = new AssetCashesRequest(new CashoutRecordCallback(this, page));
        request.page = page;
        request.perPage = perPage;
        request.execute();
    }


    /**
     * type and startDate are sent as filters next to the paging values, and page is also handed to
     * CapitalFlowCallback.
     */
    public void queryCapitalFlow(int type, String startDate, Integer page, Integer perPage) {
        AppLog.log(TAG, "Query Capital Flow, page:" + page + "; perPage:" + perPage);
        RecordsRequest request = new RecordsRequest(new CapitalFlowCallback(this, page));
        request.type = type;
        request.startDate = startDate;
        request.page = page;
        request.perPage = perPage;
        request.execute();
    }


    /**
     * The fee query sends the amount, the voucher flag and the trade password. The amount is also
     * kept by CashOutFeeCallback for when the reply arrives.
     */
    public void calCashOutFee(double amount, boolean useVoucher, String tradePassword) {
        AppLog.log(TAG, "Cal CashOut Fee, amount:" + amount);
        WithdrawalFeeRequest request = new WithdrawalFeeRequest(new CashOutFeeCallback(this, amount));
        request.amount = amount;
        request.useVoucher = useVoucher;
        request.tradePassword = tradePassword;
        request.execute();
    }


    /**
     * Here amount is a String, unlike the double taken by calCashOutFee and submitCashOut.
     */
    public void queryCashOutVoucherAmount(String amount) {
        CashOutVoucherAmountRequest request = new CashOutVoucherAmountRequest(new CashOutVoucherAmountCallback(this));
        request.amount = amount;
        request.execute();
    }


    /**
     * Takes no arguments; the request is executed as built, with CashOutVoucherCheckCallback
     * receiving the reply.
     */
    public void checkCashOutVoucher() {
        CashOutVoucherCheckRequest request = new CashOutVoucherCheckRequest(new CashOutVoucherCheckCallback(this));
        request.execute();
    }


    /**
     * The parameter order differs from calCashOutFee: tradePwd comes before useVoucher here, so
     * callers must not swap the two signatures.
     */
    public void submitCashOut(double amount, String tradePwd, boolean useVoucher) {
        CashOutRequest request = new CashOutRequest(new SubmitCashOutCallback(this, amount));
        request.amount = amount;
        request.tradePwd = tradePwd;
        request.useVoucher = useVoucher;
        request.execute();
    }


    /**
     * investStatus filters the records, and page also goes to InvestRecordCallback, as in the
     * other paged queries.
     */
    public void queryInvestRecords(int investStatus, Integer page, Integer perPage) {
        AppLog.log(TAG, "Query Transfer Invest Record, investStatus:" + investStatus + ";page:" + page + ";perPage:" + perPage);
        InvestsRequest request = new InvestsRequest(new InvestRecordCallback(this, page));
        request.investStatus = investStatus;
        request.page = page;
        request.perPage = perPage;
        request.execute();
    }


    /**
     * status is a String filter here, unlike the int investStatus of queryInvestRecords.
     */
    public void queryInterestRecords(String status, Integer page, Integer perPage) {
        InterestsRequest request = new InterestsRequest(new InterestRecordCallback(this, page));
        request.status = status;
        request.page = page;
        request.perPage = perPage;
        request.execute();
    }


    /**
     * Both request fields are read from the given AssetBill, so a null bill throws
     * NullPointerException before anything is sent.
     */
    public void queryInterestDetail(AssetBill bill) {
        RegularInterestsRequest request = new RegularInterestsRequest(new InterestDetailCallback(this));
        request.productId = bill.days;
        request.productType = bill.id;
        request.execute();
    }


    /**
     * RenewListCallback gets page too, and posts 1814 for the first page and 1815 for later ones.
     */
    public void queryRenewList(String tagType, Integer page, Integer perPage) {
        AppLog.log(TAG, "Query Renew List, tagType:" + tagType + "; page:" + page + ";perPage:" + perPage);
        RenewalListRequest request = new RenewalListRequest(new RenewListCallback(this, page));
        request.tagType = tagType;
        request.page = page;
        request.perPage = perPage;
        request.execute();
    }


    /**
     * id selects which configuration is fetched. AutoRenewConfigCallback posts 1817 on success and
     * 1818 on failure.
     */
    public void queryAutoRenewConfig(String id) {
        AppLog.log(TAG, "Query Auto Renew Config");
        RenewConfigRequest request = new RenewConfigRequest(new AutoRenewConfigCallback(this));
        request.id = id;
        request.execute();
    }


    /**
     * Sends no parameters. The reply goes to AutoRenewSetCallback, which posts 1843 or 1844.
     */
    public void queryRenewSetting() {
        RenewAmountRequest request = new RenewAmountRequest(new AutoRenewSetCallback(this));
        request.execute();
    }


    /**
     * The on/off flag, the chosen month and debt-type lists and the trade password go out in one
     * request. The reply goes to SetAutoRenewCallback, not AutoRenewSetCallback.
     */
    public void setAutoRenew(String id, boolean isAutoRenew, List<Integer> investMonths, String tradePassword, List<Integer> debtTypes) {
        AppLog.log(TAG, "Set Auto Renew");
        AutoRenewRequest request = new AutoRenewRequest(new SetAutoRenewCallback(this));
        request.id = id;
        request.isAutoRenew = isAutoRenew;
        request.investMonths = investMonths;
        request.tradePassword = tradePassword;
        request.debtTypes = debtTypes;
        request.execute();
    }


    /**
     * month is given to RepayPlanCallback as well as to the request, together with the platform
     * name filter.
     */
    public void queryRepayPlan(String month, String platformName) {
        RepayPlanRequest request = new RepayPlanRequest(new RepayPlanCallback(this, month));
        request.month = month;
        request.platformName = platformName;
        request.execute();
    }


    /**
     * InvestDetailCallback receives the reply and posts 1848 on success or 1849 on failure.
     */
    public void queryInvestDetail(int productId, String productType) {
        RegularInvestmentDetailRequest request = new RegularInvestmentDetailRequest(new InvestDetailCallback(this));
        request.productId = productId;
        request.productType = productType;
        request.execute();
    }

}
