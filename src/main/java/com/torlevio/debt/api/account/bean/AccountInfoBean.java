package com.torlevio.debt.api.account.bean;

import java.math.BigDecimal;

/**
 * Regular (定期) account figures and the cash balance, as the account endpoint returns them.
 */
public class AccountInfoBean {

    public BigDecimal receivedInterestAmount;
    public BigDecimal next7dayReceiveAmount;
    public BigDecimal awaitCapitalAmount;
    public BigDecimal awaitInterestAmount;
    public BigDecimal balanceAmount;
    public BigDecimal cashTotalAmount;
}
