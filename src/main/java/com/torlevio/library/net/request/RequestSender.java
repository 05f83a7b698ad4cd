package com.torlevio.library.net.request;

import com.torlevio.library.request.core.StatusCallback;

/**
 * Starts an HTTP request call
 */
public class RequestSender {


    private HttpRequest request;

    /**
     * Instantiates a new <CODE>RequestSender</CODE> object
     *
     * @param url      URL of the request
     * @param body     request body
     * @param result   callback notified about the request
     */
    public RequestSender( String url,String body,StatusCallback result) {
        // Forces GET; this holds because no file is ever added here, and a file would switch the
        // request to UPLOAD and so to POST.
        request = new HttpRequest(result);
        request.setUrl(url);
        request.setBody(body);
        request.setMethod(BodyFormat.HttpMethod.GET);
        request.setFormat( BodyFormat.FILE );
    }

    /**
     * Sends the HTTP request
     */
    public void execute() {
        request.submit();
    }
}
