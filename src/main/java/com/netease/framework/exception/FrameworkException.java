/*
 * A checked exception that carries only a message.
 */
package com.netease.framework.exception;

public class FrameworkException extends Exception {
    public FrameworkException(String message) {
        super(message);
    }
}
