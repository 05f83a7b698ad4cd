// Stand-in for the WeChat SDK's BaseResp (WeChat's answer to the app), kept under the names the
// callers use: field a = errCode (0 ok, -1 error, -2 cancelled by the user), a() = getType()
// (5 = pay).
package com.tencent.mm.sdk.d;

public abstract class b_2 {

    /**
     * The result code: 0 ok, -1 error, -2 cancelled by the user.
     */
    public int a;

    /**
     * The command this answers (5 = pay).
     */
    public abstract int a();
}
