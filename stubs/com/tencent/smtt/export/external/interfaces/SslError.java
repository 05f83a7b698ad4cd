// Stand-in for X5's SslError; the X5 stand-in wraps android.net.http.SslError, whose description
// toString() gives.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
