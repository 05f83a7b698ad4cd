/*
 * Inherits all callback handling from WXCallbackActivity and adds no members.
 */
package com.torlevio.debt.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
