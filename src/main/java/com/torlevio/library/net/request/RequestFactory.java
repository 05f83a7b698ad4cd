/*
 * Supplies HTTP request executors to the generic request-handling base class through its executor
 * factory method.
 */
package com.torlevio.library.net.request;

import com.torlevio.library.request.core.AbstractRequestHandler;
import com.torlevio.library.request.core.RequestExecutor;

public class RequestFactory extends AbstractRequestHandler {

    /**
     * @return a new executor for HTTP requests
     */
    @Override
    public RequestExecutor createExecutor() {
        // Each call builds a new executor instance.
        return new HttpRequestExecutor( );
    }
}
