/*
 * Holds the unread total from messages/_count; a missing count key leaves it 0.
 */
package com.torlevio.debt.api.message.bean;

public class UnreadMsgCountBean {

    public int count;

    @Override
    public String toString() {
        return "UnreadMsgCountBean{" +
                "count=" + count +
                '}';
    }
}
