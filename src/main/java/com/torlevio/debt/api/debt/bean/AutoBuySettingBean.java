/*
 * Auto-buy settings from the GET endpoint: amounts, balance, open and VIP flags, and lists of
 * periods and debt types. Because it implements Serializable, an instance can be written out only
 * if the runtime list objects it holds are serializable too.
 */
package com.torlevio.debt.api.debt.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AutoBuySettingBean implements Serializable {

    /**
     * Missing keys leave these ints at 0, which can't be told apart from a real zero amount.
     */
    public int investAmount;

    public int reservedAmount;

    public BigDecimal balance;

    public String flagLabel;

    /**
     * The JSON keys are expected to be isOpen and isVip exactly as named; a missing key leaves
     * false.
     */
    public boolean isOpen;

    public boolean isVip;

    public List<String> periods;

    public List<String> debtType;

    @Override
    public String toString() {
        return "AutoBuySettingBean{" +
                "investAmount=" + investAmount +
                ", reservedAmount=" + reservedAmount +
                ", balance=" + balance +
                ", flagLabel='" + flagLabel + '\'' +
                ", isOpen=" + isOpen +
                ", isVip=" + isVip +
                ", periods=" + periods +
                ", debtType=" + debtType +
                '}';
    }
}
