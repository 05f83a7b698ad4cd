package com.torlevio.debt.http.error;

/**
 * Error body of a failed API call: {"message": ..., "name": ..., "status": ...}.
 * Filled by Gson through ApiErrorParser.
 */
public class ApiError {

    /** Text shown to the user. */
    public String message;

    /** Error name, e.g. "NEED_CAPTCHA". */
    public String name;

    /** HTTP status of the error, e.g. 406. */
    public int status;

    @Override
    public String toString() {
        return "ApiError{message='" + message + "', name='" + name + "', status=" + status + "}";
    }
}
