/*
 * Builds recharge and card-binding requests from plain arguments. Each method logs its inputs,
 * puts them in a string map, turns the map into a JSON body through JsonBodyFactory and enqueues
 * the call. The callback then reports the result back as a message. All calls are asynchronous and
 * return at once.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.torlevio.debt.api.recharge.RechargeApi;
import com.torlevio.debt.http.support.JsonBodyFactory;
import com.torlevio.library.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RechargePresenter extends BaseDebtPresenter {

    /**
     * Package-visible so the recharge callbacks can log through it.
     */
    Logger logger = LoggerFactory.getLogger(RechargePresenter.class);

    private RechargeApi rechargeApi;

    public RechargePresenter(Context context) {
        super(context);
        rechargeApi = ServiceLocator.create(RechargeApi.class);
    }

    public void requestBaofooRecharge(double amount, String verifycode, String bankNo, String bankCode, String telephone) {
        // The card number and phone go through maskExceptTail before logging, and the verify code
        // is left out of the log entirely.
        logger.info("发起宝付认证充值请求, amount = " + amount + ", bankNo = "
                + StringUtils.maskExceptTail(bankNo) + ", bankCode = " + bankCode + ", telephone = " + StringUtils.maskExceptTail(telephone));
        Map<String, String> options = new HashMap<>();
        // String.valueOf on a double always yields a decimal form. For example, amount 50 is sent
        // as "50.0", and 0.1 + 0.2 is sent as "0.30000000000000004".
        options.put("amount", String.valueOf(amount));
        options.put("verifycode", verifycode);
        options.put("bankCode", bankCode);
        options.put("bankNo", bankNo);
        options.put("telephone", telephone);
        rechargeApi.createBaofooAuthPayRecharge(JsonBodyFactory.toJsonBody(options)).enqueue(new BaofooRechargeCallback(this));
    }

    public void bindBankCard(String phoneNumber, String accountNo, String bankCode) {
        logger.info("" + StringUtils.maskExceptTail(phoneNumber) + ", bankNo = " + StringUtils.maskExceptTail(accountNo) + ", bankCode = " + bankCode);
        Map<String, String> options = new HashMap<>();
        options.put("telephone", phoneNumber);
        options.put("bankNo", accountNo);
        options.put("bankCode", bankCode);
        // Sends the phone, card number and bank code to sendBaofooAuthPaySms, and the reply goes
        // to BaofooAuthSmsCallback.
        rechargeApi.sendBaofooAuthPaySms(JsonBodyFactory.toJsonBody(options)).enqueue(new BaofooAuthSmsCallback(this));
    }

    public void createLianlianOrder(double amount) {
        logger.info("" + amount);
        Map<String, String> options = new HashMap<>();
        options.put("amount", String.valueOf(amount));
        rechargeApi.createAssetRecharge(JsonBodyFactory.toJsonBody(options)).enqueue(new LianlianOrderCallback(this));
    }

    public void createRechargeOrder(double amount) {
        logger.info("" + amount);
        Map<String, String> options = new HashMap<>();
        options.put("amount", String.valueOf(amount));
        // Builds the same single-amount body as createLianlianOrder, but sends it to
        // createWechatRecharge with WechatPayOrderCallback.
        rechargeApi.createWechatRecharge(JsonBodyFactory.toJsonBody(options)).enqueue(new WechatPayOrderCallback(this));
    }
}
