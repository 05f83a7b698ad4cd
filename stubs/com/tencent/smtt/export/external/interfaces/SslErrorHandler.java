// Stand-in for X5's SslErrorHandler; the X5 stand-in hands it on to android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    /**
     * Stops the load that hit the certificate error.
     */
    void cancel();
}
