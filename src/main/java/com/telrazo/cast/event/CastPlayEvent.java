/*
 * Mutable event with one public field, set at construction.
 */
package com.telrazo.cast.event;

/**
 * Posted when a page starts casting castUrl.
 */
public class CastPlayEvent {
    public String castUrl;

    public CastPlayEvent(String castUrl) {
        this.castUrl = castUrl;
    }
}
