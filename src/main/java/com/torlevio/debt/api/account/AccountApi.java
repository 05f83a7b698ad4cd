package com.torlevio.debt.api.account;

import com.torlevio.debt.api.account.bean.AccountExtraBean;
import com.torlevio.debt.api.account.bean.AccountInfoBean;
import com.torlevio.debt.api.account.bean.BankListBean;
import com.torlevio.debt.api.account.bean.TaskSuccessBean;
import com.torlevio.debt.api.platform.bean.NicknameBean;
import com.torlevio.debt.api.sms.bean.VerifyCodeBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Account security and account figures: login and trade passwords, real name, telephone, bank
 * card. Bodies are JSON objects; Void calls only need a 2xx reply.
 */
public interface AccountApi {

    /**
     * Last register step: {password} for the user just registered.
     */
    @POST("v2/register/password")
    Call<Void> setPassword(@Body RequestBody params);

    /**
     * {oldPassword, newPassword}
     */
    @POST("password/modify")
    Call<Void> modifyLoginPwd(@Body RequestBody params);

    /**
     * {telephone, verifycode, password}; the code is the one sent for "findLoginPwd".
     */
    @POST("password/reset")
    Call<Void> resetLoginPwd(@Body RequestBody params);

    /**
     * {tradePwd}, first trade password.
     */
    @POST("tradepwd")
    Call<Void> setTradePwd(@Body RequestBody params);

    /**
     * {tradePwd}, checks the current trade password.
     */
    @POST("tradepwd/verification")
    Call<Void> verifyTradePwd(@Body RequestBody params);

    /**
     * {oldTradePwd, newTradePwd}
     */
    @POST("tradepwd/modify")
    Call<Void> modifyTradePwd(@Body RequestBody params);

    /**
     * {tradePwd}, new trade password after the user's telephone passed sms/verification.
     */
    @POST("tradepwd/retrieve")
    Call<Void> retrieveTradePwd(@Body RequestBody params);

    /**
     * {realname, idCardNo}
     */
    @POST("user/idcard")
    Call<TaskSuccessBean> verifyIdCard(@Body RequestBody params);

    /**
     * {telephone, verifycode}
     */
    @POST("user/telephone")
    Call<Void> verifyTelephone(@Body RequestBody params);

    /**
     * {bankCode, bankName, bankNo}
     */
    @POST("user/bankcard/rebind")
    Call<Void> rebindBank(@Body RequestBody params);

    /**
     * Banks a card can be bound at, each with its recharge limits.
     */
    @GET("banks")
    Call<BankListBean> getBankList();

    /**
     * {telephone, bankNo, bankCode}; sends the code for binding this card to the telephone
     * reserved at the bank.
     */
    @POST("user/bankcard/sms")
    Call<VerifyCodeBean> sendBankCardSms(@Body RequestBody params);

    /**
     * {bankCode, bankName, bankNo, telephone, verifycode}, first card of the user.
     */
    @POST("user/bankcard")
    Call<TaskSuccessBean> bindBankCard(@Body RequestBody params);

    /**
     * {nickname}
     */
    @POST("user/nickname")
    Call<NicknameBean> setNickname(@Body RequestBody params);

    @GET("v2/account")
    Call<AccountInfoBean> getAccountInfo();

    @GET("v2/account/extra")
    Call<AccountExtraBean> getAccountExtra();
}
