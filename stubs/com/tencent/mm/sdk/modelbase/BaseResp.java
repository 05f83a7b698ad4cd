// Stand-in for the WeChat SDK's BaseResp (WeChat's answer to the app): errCode is 0 ok, -1 error,
// -2 cancelled by the user; getType() is 5 for pay.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /**
     * The result code: 0 ok, -1 error, -2 cancelled by the user.
     */
    public int errCode;

    /**
     * The command this answers (5 = pay).
     */
    public abstract int getType();
}
