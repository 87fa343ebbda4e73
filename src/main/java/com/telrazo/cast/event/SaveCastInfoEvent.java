/*
 * Mutable event with two public fields, both set at construction and read directly by whoever
 * receives the event.
 */
package com.telrazo.cast.event;

import android.content.Intent;

/**
 * Posted when a page is left while casting: its intent and the URL on the TV.
 */
public class SaveCastInfoEvent {
    public Intent intent;
    public String url;

    public SaveCastInfoEvent(Intent intent, String url) {
        this.intent = intent;
        this.url = url;
    }
}
