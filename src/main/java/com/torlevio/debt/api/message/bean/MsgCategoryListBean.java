/*
 * Wraps the category list response; toString prints each category through
 * MessageCategory.toString, or null when the list is absent.
 */
package com.torlevio.debt.api.message.bean;

import java.util.List;

public class MsgCategoryListBean {

    public List<MessageCategory> list;

    @Override
    public String toString() {
        return "MsgCategoryListBean{" +
                "list=" + list +
                '}';
    }
}
