/*
 * Returns the response's stored tag, cast unchecked to whatever type the caller requests.
 */
package com.torlevio.library.net.request;

import com.torlevio.library.request.core.AbstractResponse;

public class TypedValueProvider extends AbstractResponse {


    @Override
    public <T> T getResultAs(Class<T> type) {
        return (T) tag;
    }
}
