/*
 * Sends auto-buy setting requests through an AutoBuySettingApi built by the inherited apiFactory,
 * and gives each call a callback that reports back to this service. Fetching enqueues
 * getAutoBuySetting with AutoBuySettingCallback. Saving builds a JSON body from a parameter map
 * and enqueues it with AutoBuySaveCallback, and clearing is a save with isOpen false. The
 * callbacks read the logger field directly.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.debt.AutoBuySettingApi;
import com.torlevio.debt.http.support.JsonBodyFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自动购买相关的Api请求
 * 
 */
public class AutoBuyService extends BaseDebtPresenter {

	/** 日志组件 */
	final Logger logger = LoggerFactory.getLogger(AutoBuyService.class);

	/**
	 * Field initialisers run after the superclass constructor, so apiFactory is read only after
	 * BaseDebtPresenter(context) has finished.
	 */
	private AutoBuySettingApi autoBuySettingApi = apiFactory.create(AutoBuySettingApi.class);

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            界面实例
	 */
	public AutoBuyService(Context context) {
		super(context);
	}

	/**
	 * 查询自动购买的设置信息
	 */
	public void fetchAutoBuySetting() {
		logger.info("获取自动购买的设置信息");
		autoBuySettingApi.getAutoBuySetting().enqueue(new AutoBuySettingCallback(this));
	}

	/**
	 * 保存自动购买的设置信息
	 *
	 * @param isOpen
	 *            是否开启自动购买
	 *
	 * @param productType
	 *            产品类型
	 * @param periods
	 *            周期
	 * @param investAmount
	 *            投资金额
	 * @param reservedAmount
	 *            保留金额
	 * @param tradePassword
	 *            交易密码
	 * @param maxBuy
	 *            是否全部购买,true-全部购买, false-部分投资
	 */
	public void saveAutoBuySetting(boolean isOpen, List<String> productType, List<String> periods, int investAmount,
								   double reservedAmount, String tradePassword, boolean maxBuy) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("isOpen", isOpen);
		// When isOpen is false only the isOpen flag goes into the body, so the other arguments are
		// ignored and may be null; clearAutoBuySetting relies on this.
		if (isOpen) {
			params.put("debtType", productType);
			params.put("periods", periods);
			params.put("investAmount", investAmount);
			params.put("reservedAmount", reservedAmount);
			params.put("tradePassword", tradePassword);
			params.put("isMaxBuy", maxBuy);
		}
		// The trade password is masked in this log line, while every other value is logged as
		// given.
		logger.info("设置自动购买, isOpen = " + isOpen + ", debtType = " + productType + ", periods = "
				+ periods + ", investAmount = " + investAmount + ", reservedAmount = " + reservedAmount
				+ ", tradePassword = ******" + ", isMaxBuy = " + maxBuy);
		// The map is turned into a JSON body, so the keys above become the JSON field names the
		// server receives.
		autoBuySettingApi.saveAutoBuySetting(JsonBodyFactory.toJsonBody(params))
				.enqueue(new AutoBuySaveCallback(this));
	}

	/**
	 * 关闭自动购买
	 *
	 */
	public void clearAutoBuySetting() {
		// Passes isOpen false, so the nulls and zeros here never reach the request body and the
		// save only switches auto-buy off.
		saveAutoBuySetting(false, null, null, 0, 0.00, null, false);
	}
}
