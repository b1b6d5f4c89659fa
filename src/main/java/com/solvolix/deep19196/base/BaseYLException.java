package com.solvolix.deep19196.base;

/**
 * SDK异常
 */
public class BaseYLException extends Exception {

    private int code;

    public BaseYLException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BaseYLException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }
}
