/*
 * Tells whether a cast control command succeeded or failed, with no details.
 */
package com.telrazo.cast.callback;

public interface ControlCallback {

    void onSuccess();

    void onFailure();
}
