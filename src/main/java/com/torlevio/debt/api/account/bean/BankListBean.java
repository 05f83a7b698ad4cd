package com.torlevio.debt.api.account.bean;

import java.util.List;

/**
 * Payload of the bank list request, handed on whole by BankListCallback.
 */
public class BankListBean {

    public List<BankBean> list;
}
