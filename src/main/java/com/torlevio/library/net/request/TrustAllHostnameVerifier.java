package com.torlevio.library.net.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier used by the HTTP request executor; delegates to the default verifier.
 */
class TrustAllHostnameVerifier implements HostnameVerifier {
    final HttpRequestExecutor client;

    /**
     * Instantiates a new <CODE>TrustAllHostnameVerifier</CODE> instance
     *
     * @param client  client
     */
    TrustAllHostnameVerifier(HttpRequestExecutor client) {
        this.client = client;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.HostnameVerifier#verify(java.lang.String, javax.net.ssl.SSLSession)
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The result is whatever the platform's default verifier decides. The name and the stored
        // client have no effect on this decision.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
