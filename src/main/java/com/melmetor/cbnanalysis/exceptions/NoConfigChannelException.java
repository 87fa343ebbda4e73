/*
 * Checked exception that carries only a message, passed to Exception.
 */
package com.melmetor.cbnanalysis.exceptions;

public class NoConfigChannelException extends Exception {

    public NoConfigChannelException(String message) {
        super(message);
    }

}
