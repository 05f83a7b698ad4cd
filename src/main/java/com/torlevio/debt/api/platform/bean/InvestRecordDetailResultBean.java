/*
 * Detail reply: the single record sits at data.bid in the JSON.
 */
package com.torlevio.debt.api.platform.bean;

public class InvestRecordDetailResultBean {
    public DataEntity data;

    public static class DataEntity {
        public InvestRecordBean bid;
    }
}
