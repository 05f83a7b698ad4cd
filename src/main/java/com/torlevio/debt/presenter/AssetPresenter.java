package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.asset.AssetService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts asset requests on the AssetService created by the API factory. Each call enqueues a
 * fresh callback, which logs the outcome and posts a success or failure message back through this
 * presenter.
 */
public class AssetPresenter extends BaseDebtPresenter {

    /**
     * Package-visible so the callbacks in this package log through this same logger.
     */
    Logger logger = LoggerFactory.getLogger(AssetPresenter.class);

    private AssetService assetApi;

    public AssetPresenter(Context appContext) {
        super(appContext);
        assetApi = apiFactory.create(AssetService.class);
    }

    /**
     * 获取账户资产分布
     */
    public void fetchAccountAssetDistribution() {
        logger.info("获取账户资产分布信息");
        assetApi.getAssets().enqueue(new AssetsDistributionCallback(this));
    }

    /**
     * 更新所有平台的资产信息
     */
    public void updateAllPlatformAssets() {
        logger.info("开始更新平台资产信息");
        assetApi.updateAssets().enqueue(new PlatformAssetsUpdateCallback(this));
    }

    /**
     * 更新指定的单个平台资产
     */
    public void updatePlatformAsset(String platformEnName) {
        logger.info("更新单个平台资产数据, platformEnName = " + platformEnName);
        // platformEnName goes into both the request and the log line as given; nothing here checks
        // it for null or empty.
        assetApi.updatePlatformAssets(platformEnName).enqueue(new SinglePlatformUpdateCallback(this));
    }

    /**
     * 获取单个平台的资产
     */
    public void fetchPlatformAsset(String platformEnName) {
        logger.info("获取单个平台资产数据, platformEnName = " + platformEnName);
        assetApi.getPlatformAssets(platformEnName).enqueue(new SinglePlatformFetchCallback(this));
    }

    /**
     * 获取用户可用余额
     */
    public void fetchUserBalance() {
        logger.info("开始获取用户可用余额");
        assetApi.getAssetsBalance().enqueue(new UserBalanceCallback(this));
    }

    /**
     * 获取直投理财账户的信息
     */
    public void fetchTzjAccountInfo() {
        logger.info("获取直投理财账户信息");
        assetApi.getTzjAccountAssets().enqueue(new TzjAccountCallback(this));
    }
}
