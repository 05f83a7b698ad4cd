/*
 * Builds, once at class load, a fixed table that maps Chinese display names to BankBean objects,
 * each made from a short lowercase code, and copies the names into a list in the same order.
 */
package com.torlevio.debt.util;

import com.torlevio.debt.api.account.bean.BankBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BankRegistry {
    /**
     * LinkedHashMap keeps the order of the put calls below, so iterating keys or values follows
     * the fifteen entries as listed; the map is public and mutable.
     */
    public static final Map<String, BankBean> banksByName = new LinkedHashMap();

    private static List<String> bankNames;

    static {
        BankBean b = new BankBean("icbc");
        banksByName.put("中国工商银行", b);

        b = new BankBean("abc");
        banksByName.put("中国农业银行", b);

        b = new BankBean("ccb");
        banksByName.put("中国建设银行", b);

        b = new BankBean("boc");
        banksByName.put("中国银行", b);

        b = new BankBean("bocom");
        banksByName.put("交通银行", b);

        b = new BankBean("cib");
        banksByName.put("兴业银行", b);

        b = new BankBean("citic");
        banksByName.put("中信银行", b);

        b = new BankBean("ceb");
        banksByName.put("中国光大银行", b);

        b = new BankBean("pab");
        banksByName.put("平安银行", b);

        b = new BankBean("psbc");
        banksByName.put("中国邮政储蓄银行", b);

        b = new BankBean("shb");
        banksByName.put("上海银行", b);

        b = new BankBean("spdb");
        banksByName.put("浦东发展银行", b);

        b = new BankBean("cmbc");
        banksByName.put("中国民生银行", b);

        b = new BankBean("cmb");
        banksByName.put("招商银行", b);

        b = new BankBean("cgb");
        banksByName.put("广发银行", b);

        // Runs after every put, so the list holds all fifteen names in map order; it is a copy,
        // and later map changes do not reach it.
        bankNames = new ArrayList(banksByName.keySet());
    }
}
