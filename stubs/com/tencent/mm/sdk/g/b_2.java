// Stand-in for the WeChat SDK's IWXAPIEventHandler, kept under the name the callers use
// (com.tencent.mm.sdk.g.b_2).
package com.tencent.mm.sdk.g;

public interface b_2 {

    void onReq(com.tencent.mm.sdk.d.a_2 req);

    void onResp(com.tencent.mm.sdk.d.b_2 resp);
}
