package com.torlevio.debt.api.account.bean;

/**
 * A bank, or the user's card at that bank: short code, name, logo, card number and the recharge
 * limits (amounts as text, "-1" meaning no daily limit).
 */
public class BankBean {

    public String code;
    public String name;
    public String logoUrl;
    public String bankNo;
    public String onceRechargeMinimum;
    public String onceRechargeMaximum;
    public String dayRechargeMaximum;

    /**
     * @param code the bank's short code, for example "icbc"
     */
    public BankBean(String code) {
        this.code = code;
    }
}
