// Stand-in for X5's JsResult (the answer to a page's JavaScript dialog); the X5 stand-in hands it
// on to android.webkit.JsResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();
}
