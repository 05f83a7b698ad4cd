/*
 * A URL and an APK name describing a hotfix package; nothing here validates either string.
 */
package com.torlevio.debt.api.config.bean;

public class HotfixBean {

    public String url;

    public String apkName;

}
