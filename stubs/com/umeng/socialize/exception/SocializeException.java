// Stand-in for Umeng social SDK's SocializeException (an error reported to a listener).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
