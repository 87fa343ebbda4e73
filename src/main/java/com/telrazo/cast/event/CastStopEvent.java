package com.telrazo.cast.event;

/**
 * Posted when casting ends.
 */
public class CastStopEvent {
}
