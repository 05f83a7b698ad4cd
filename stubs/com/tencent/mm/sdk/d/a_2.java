// Stand-in for the WeChat SDK's BaseReq (a request from WeChat to the app), kept under the name
// the callers use (com.tencent.mm.sdk.d.a_2).
package com.tencent.mm.sdk.d;

public abstract class a_2 {
}
