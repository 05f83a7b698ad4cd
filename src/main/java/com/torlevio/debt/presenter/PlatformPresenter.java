/*
 * Starts platform, bid and account requests and leaves each result to a callback object that turns
 * it into a numbered message through this presenter. Every public method builds its query,
 * enqueues one asynchronous call and returns at once. A new callback is created per call, so each
 * one keeps its own page number even when requests overlap. Two PlatformApi clients are held, and
 * each method always uses the same one. The callbacks reach back into the logger field and the
 * presenter's message methods.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.torlevio.debt.api.platform.PlatformApi;
import com.torlevio.debt.api.platform.a.BidFilterParams;
import com.torlevio.debt.api.platform.a.PlatformFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformPresenter extends BaseDebtPresenter {

    /**
     * Package-visible so the callback classes in this package can log through it.
     */
    Logger logger = LoggerFactory.getLogger(PlatformPresenter.class);

    /**
     * Built with ServiceLocator.create. It serves the recommended-bid, platform-list, fast-invest
     * and base-info calls, but not the new-bid list.
     */
    private PlatformApi bidApi;
    /**
     * Built with ServiceLocator.createAlternate. It serves new and filtered bids, invest records
     * and every account call.
     */
    private PlatformApi platformApi;

    public PlatformPresenter(Context context) {
        super(context);
        this.bidApi = ServiceLocator.create(PlatformApi.class);
        this.platformApi = ServiceLocator.createAlternate(PlatformApi.class);
    }

    public void loadBidList(int page) {
        // The page size is fixed at 20 for every paged call in this class.
        platformApi.getNewBids(page, 20).enqueue(new BidListCallback(this, page));
    }

    public void loadFilteredBidList(int page, BidFilterParams filterParams) {
        Map<String, String> queryMap = new HashMap<>();
        // All six filter keys are always put, whatever their values. Note that safeLevel goes
        // under the key "level".
        queryMap.put("rate", filterParams.rate);
        queryMap.put("period", filterParams.period);
        queryMap.put("background", filterParams.background);
        queryMap.put("level", filterParams.safeLevel);
        queryMap.put("sorttype", filterParams.sortType);
        queryMap.put("sortorder", filterParams.sortOrder);
        platformApi.getProjectBids(page, 20, queryMap).enqueue(new FilteredBidListCallback(this, page));
    }

    public void loadPlatformInfo(String plateEnName) {
        platformApi.getPlatformAccount(plateEnName).enqueue(new PlatformInfoCallback(this));
    }

    public void loadInvestRecords(String plateEnName, int page) {
        platformApi.getInvestRecords(plateEnName, page, 20).enqueue(new InvestRecordListCallback(this, page));
    }

    public void loadAccountStatus(String type, String platEnName) {
        logger.info("" + type + ", platEnName = " + platEnName);
        // The argument order is reversed from this method's signature: the platform name comes
        // first, then the type.
        platformApi.getAccountStatus(platEnName, type).enqueue(new AccountStatusCallback(this));
    }

    public void loadAccountBindStatus(String platEnName) {
        logger.info("获取用户在某个平台的账户绑定状态, platEnName = " + platEnName);
        // Uses the same endpoint as loadAccountStatus, with the type fixed to "account", but the
        // reply goes to AccountBindStatusCallback instead.
        platformApi.getAccountStatus(platEnName, "account").enqueue(new AccountBindStatusCallback(this));
    }

    public void bindAccount(String platEnName) {
        logger.info("" + platEnName);
        platformApi.getAccountData(platEnName).enqueue(new AccountBindCallback(this));
    }

    public void registerAccount(String platEnName) {
        logger.info("" + platEnName);
        platformApi.getAccountInfo(platEnName).enqueue(new AccountRegisterCallback(this));
    }

    public void loadInvestRecordDetail(String platEnName, String recordId) {
        platformApi.getInvestRecordDetail(platEnName, recordId).enqueue(new InvestRecordDetailCallback(this));
    }

    public void loadStableBids(int page) {
        logger.info("" + page);
        bidApi.getRecommendBids("safe", page, 20).enqueue(new StableBidListCallback(this, page));
    }

    public void loadRateBids(int page) {
        logger.info("" + page);
        bidApi.getRecommendBids("rate", page, 20).enqueue(new RateBidListCallback(this, page));
    }

    public void loadPlatforms(int page, PlatformFilter platformFilterCombineModel) {
        logger.info("" + page + ", platformFilterCombineModel = " + platformFilterCombineModel.toString());
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("background", platformFilterCombineModel.background);
        queryMap.put("level", platformFilterCombineModel.level);
        // The sort fields use the keys "sort" and "sortDirection" here, unlike the "sorttype" and
        // "sortorder" keys of the bid filter.
        queryMap.put("sort", platformFilterCombineModel.sortType);
        queryMap.put("sortDirection", platformFilterCombineModel.sortOrder);
        queryMap.put("activity", platformFilterCombineModel.activity);
        bidApi.getPlatforms(page, 20, queryMap).enqueue(new PlatformListCallback(this, page));
    }

    public void loadFastInvest(String platformEnName, boolean refresh) {
        logger.info("" + platformEnName + ", refresh = " + refresh);
        bidApi.getFastInvestInfo(platformEnName, refresh).enqueue(new FastInvestCallback(this));
    }

    public void loadPlatformBaseInfo(String platEnName) {
        logger.info("获取平台基本信息, platEnName = " + platEnName);
        bidApi.getPlatformBaseInfo(platEnName).enqueue(new PlatformBaseInfoCallback(this));
    }

}
