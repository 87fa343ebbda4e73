/*
 * Checked exception that carries only a message, passed to Exception.
 */
package com.melmetor.cbnanalysis.exceptions;

public class NoConfigMnaException extends Exception {

    public NoConfigMnaException(String message) {
        super(message);
    }

}
