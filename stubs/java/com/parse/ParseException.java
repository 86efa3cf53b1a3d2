// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. A failure reported by the server ({"code","error"}) or of the connection.
package com.parse;

public class ParseException extends Exception {

    public static final int OTHER_CAUSE = -1;
    public static final int CONNECTION_FAILED = 100;
    public static final int OBJECT_NOT_FOUND = 101;

    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    ParseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
