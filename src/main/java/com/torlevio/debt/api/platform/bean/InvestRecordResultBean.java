/*
 * Paged record list reply; records, pageNum and nums sit under the JSON key data.
 */
package com.torlevio.debt.api.platform.bean;

import java.util.List;

public class InvestRecordResultBean {
    public InvestRecordData data;

    public static class InvestRecordData {
        public int pageNum;
        public int nums;
        public List<InvestRecordBean> records;
    }
}
