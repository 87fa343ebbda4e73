/*
 * Interface with five callbacks for the connection, title, state and position of a cast.
 */
package com.telrazo.cast.callback;

/**
 * What the cast manager tells the cast panel.
 */
public interface ClingCallback {

    void onConnecting();

    void onTitleChanged(String title);

    void onConnectFailed();

    void onStateChanged(int state);

    /**
     * Gives the position text together with cast time, play state, title and duration in one call.
     */
    void onPositionChanged(String position, int castTime, int playState, String title, String duration);
}
