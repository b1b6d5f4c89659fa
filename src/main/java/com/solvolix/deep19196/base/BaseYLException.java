/*
 * Checked exception carrying a message; the int constructor keeps only the message and drops the
 * code.
 */
package com.solvolix.deep19196.base;

/**
 * SDK异常
 */
public class BaseYLException extends Exception {

    public BaseYLException(int code, String message) {
        super(message);
    }

    public BaseYLException(String message) {
        super(message);
    }
}
