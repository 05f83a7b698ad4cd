/*
 * Issues account requests. Each public method puts its fields into a HashMap, turns the map into a
 * JSON body with JsonBodyFactory, and enqueues the AccountApi or SmsApi call with its own
 * callback. Each callback is given this service, and notifyDone and notifySuccess send an empty
 * message that carries only the code. Log lines leave out passwords, print verification codes as
 * ***, and mask bank numbers with StringUtils.maskExceptTail.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.account.AccountApi;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.api.sms.SmsApi;
import com.torlevio.debt.http.support.JsonBodyFactory;
import com.torlevio.library.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 账户相关的Api请求：登录密码、交易密码、实名认证、手机认证、银行卡、账户信息。
 * Each request hands its result to a callback, which sends it on as a message code.
 */
public class AccountService extends BaseDebtPresenter {

    Logger log = LoggerFactory.getLogger(AccountService.class);
    /**
     * Field initializers run after the BaseDebtPresenter constructor returns, so whatever the base
     * class sets up in apiClient is in place when these API objects are created.
     */
    private AccountApi accountApi = this.apiClient.create(AccountApi.class);
    private SmsApi smsApi = this.apiClient.create(SmsApi.class);

    public AccountService(Context context) {
        super(context);
    }

    /**
     * 注册最后一步：设置登录密码 (5641 / 5642)
     */
    public void setPassword(String password) {
        this.log.info("设置登录密码");
        Map<String, String> params = new HashMap<String, String>();
        params.put("password", password);
        this.accountApi.setPassword(JsonBodyFactory.toJsonBody(params)).enqueue(new SetPasswordCallback(this));
    }

    /**
     * 修改登录密码 (5649 / 5650)
     */
    public void modifyLoginPwd(String oldPwd, String newPwd) {
        this.log.info("修改登录密码");
        Map<String, String> params = new HashMap<String, String>();
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        // Both the old and the new password go in one body; the server compares them, not the
        // client.
        this.accountApi.modifyLoginPwd(JsonBodyFactory.toJsonBody(params)).enqueue(new UnbindCallback(this));
    }

    /**
     * 找回登录密码：发送短信验证码 (5645 / 5646)
     */
    public void sendVerifyCode(String telephone) {
        this.log.info("找回登录密码发送验证码, telephone = " + telephone);
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", telephone);
        // The service value tells the SMS endpoint which flow the code is for. Bank card binding
        // uses its own SMS call instead.
        params.put("service", "findLoginPwd");
        this.smsApi.sendSms(JsonBodyFactory.toJsonBody(params)).enqueue(new SmsVerifyCallback(this));
    }

    /**
     * 找回登录密码：用短信验证码设置新密码 (5647 / 5648)
     */
    public void resetLoginPwd(String telephone, String verifyCode, String newPwd) {
        this.log.info("找回登录密码, telephone = " + telephone + ", verifyCode = ***");
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", telephone);
        // Keys are sent exactly as spelled. verifycode is all lower case here and in
        // verifyTelephone and bindBankCard, unlike the camel-case keys elsewhere.
        params.put("verifycode", verifyCode);
        params.put("password", newPwd);
        this.accountApi.resetLoginPwd(JsonBodyFactory.toJsonBody(params)).enqueue(new BindCallback(this));
    }

    /**
     * 设置交易密码 (5635 / 5636)
     */
    public void setTradePwd(String tradePwd) {
        this.log.info("设置交易密码");
        Map<String, String> params = new HashMap<String, String>();
        params.put("tradePwd", tradePwd);
        this.accountApi.setTradePwd(JsonBodyFactory.toJsonBody(params)).enqueue(new TradePasswordCallback(this));
    }

    /**
     * 验证原交易密码 (5657 / 5658)
     */
    public void verifyTradePwd(String tradePwd) {
        this.log.info("验证交易密码");
        Map<String, String> params = new HashMap<String, String>();
        params.put("tradePwd", tradePwd);
        this.accountApi.verifyTradePwd(JsonBodyFactory.toJsonBody(params)).enqueue(new ResetPasswordCallback(this));
    }

    /**
     * 修改交易密码 (5659 / 5660)
     */
    public void modifyTradePwd(String oldTradePwd, String newTradePwd) {
        this.log.info("修改交易密码");
        Map<String, String> params = new HashMap<String, String>();
        params.put("oldTradePwd", oldTradePwd);
        params.put("newTradePwd", newTradePwd);
        this.accountApi.modifyTradePwd(JsonBodyFactory.toJsonBody(params)).enqueue(new ChangePasswordCallback(this));
    }

    /**
     * 找回交易密码 (5655 / 5656)
     */
    public void retrieveTradePwd(String tradePwd) {
        this.log.info("找回交易密码");
        Map<String, String> params = new HashMap<String, String>();
        params.put("tradePwd", tradePwd);
        this.accountApi.retrieveTradePwd(JsonBodyFactory.toJsonBody(params)).enqueue(new RetrieveTradePwdCallback(this));
    }

    /**
     * 实名认证 (5633 / 5634)
     */
    public void verifyIdCard(String realname, String idCardNo) {
        this.log.info("实名认证, realname = " + realname);
        Map<String, String> params = new HashMap<String, String>();
        params.put("realname", realname);
        params.put("idCardNo", idCardNo);
        // realname and idCardNo are handed to the callback as well as the request body.
        this.accountApi.verifyIdCard(JsonBodyFactory.toJsonBody(params)).enqueue(new RealNameCallback(this, realname, idCardNo));
    }

    /**
     * 手机认证 (5661 / 5662)
     */
    public void verifyTelephone(String telephone, String verifyCode) {
        this.log.info("手机认证, telephone = " + telephone + ", verifyCode = ***");
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", telephone);
        params.put("verifycode", verifyCode);
        this.accountApi.verifyTelephone(JsonBodyFactory.toJsonBody(params)).enqueue(new AccountUpdateCallback(this));
    }

    /**
     * 重新绑定银行卡 (5651 / 5652); on success the callback copies the card into the session user.
     */
    public void rebindBank(BankBean bank) {
        // Only the masked bank number reaches the log; the full number goes in the request body.
        this.log.info("重新绑定银行卡, bankCode = " + bank.code + ", bankNo = " + StringUtils.maskExceptTail(bank.bankNo));
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankCode", bank.code);
        params.put("bankName", bank.name);
        params.put("bankNo", bank.bankNo);
        this.accountApi.rebindBank(JsonBodyFactory.toJsonBody(params)).enqueue(new BankBindCallback(this, bank));
    }

    /**
     * 可绑定的银行列表 (5653 / 5654)
     */
    public void loadBankList() {
        this.log.info("获取银行列表");
        // The bank list request carries no parameters.
        this.accountApi.getBankList().enqueue(new BankListCallback(this));
    }

    /**
     * 绑定银行卡：发送银行预留手机验证码 (5637 / 5638)
     */
    public void sendBankCardVerifyCode(String telephone, String bankNo, String bankCode) {
        this.log.info("获取绑定银行卡验证码, telephone = " + telephone + ", bankCode = " + bankCode);
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", telephone);
        params.put("bankNo", bankNo);
        params.put("bankCode", bankCode);
        this.accountApi.sendBankCardSms(JsonBodyFactory.toJsonBody(params)).enqueue(new BankCardVerifyCallback(this));
    }

    /**
     * 绑定银行卡 (5639 / 5640)
     */
    public void bindBankCard(BankBean bank, String telephone, String verifyCode) {
        this.log.info("绑定银行卡, bankCode = " + bank.code + ", bankNo = " + StringUtils.maskExceptTail(bank.bankNo));
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankCode", bank.code);
        params.put("bankName", bank.name);
        params.put("bankNo", bank.bankNo);
        params.put("telephone", telephone);
        params.put("verifycode", verifyCode);
        this.accountApi.bindBankCard(JsonBodyFactory.toJsonBody(params)).enqueue(new BankCardBindCallback(this));
    }

    /**
     * 设置昵称 (5668 / 5669)
     */
    public void setNickname(String nickname) {
        this.log.info("设置昵称, nickname = " + nickname);
        Map<String, String> params = new HashMap<String, String>();
        params.put("nickname", nickname);
        this.accountApi.setNickname(JsonBodyFactory.toJsonBody(params)).enqueue(new NicknameCallback(this));
    }

    /**
     * 账户附加信息：券、积分、回款 (5643 / 5644)
     */
    public void refresh() {
        this.log.info("获取账户附加信息");
        this.accountApi.getAccountExtra().enqueue(new AccountExtraCallback(this));
    }

    /**
     * 定期账户信息，广播给所有界面 (5663 / 5664)
     */
    public void loadAccountInfo() {
        this.log.info("获取定期账户信息");
        // loadAccountInfo and queryAccountInfo hit the same getAccountInfo endpoint. Only the
        // callback differs, so the same data is delivered under different codes.
        this.accountApi.getAccountInfo().enqueue(new RegularAccountInfoCallback(this));
    }

    /**
     * 账户余额等信息 (5665 / 5666)
     */
    public void queryAccountInfo() {
        this.log.info("查询账户信息");
        this.accountApi.getAccountInfo().enqueue(new AccountInfoCallback(this));
    }

    /**
     * A request finished without data: the message carries only its code.
     */
    public void notifyDone(int what) {
        // Uses the base class's sendEmptyMessage, so no payload goes with the code.
        sendEmptyMessage(what);
    }

    /**
     * Same as notifyDone, for the trade password callback.
     */
    public void notifySuccess(int what) {
        // Same body as notifyDone; a callback may call either one.
        sendEmptyMessage(what);
    }
}
