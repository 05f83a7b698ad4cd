/*
 * Wraps one page of messages from getMessages; toString prints the list via List.toString, or null
 * when it is absent.
 */
package com.torlevio.debt.api.message.bean;

import java.util.List;

public class MsgListBean {

    public List<Message> list;

    @Override
    public String toString() {
        return "MsgListBean{" +
                "list=" + list +
                '}';
    }
}
