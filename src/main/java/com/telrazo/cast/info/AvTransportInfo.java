/*
 * Reads the transport state and the media duration of instance 0 from a parsed LastChange event,
 * and records for each one whether the event carried it.
 */
package com.telrazo.cast.info;

import java.util.HashMap;

import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.lastchange.LastChange;

/**
 * The AVTransport values of one LastChange event; the flags tell which of them it carries.
 */
public class AvTransportInfo {
    /**
     * Keys "TransportState" and "CurrentMediaDuration" are always present: true when the event
     * carried that value, false otherwise.
     */
    private final HashMap<String, Boolean> changedFlags = new HashMap<>();
    private String transportState;
    private String mediaDuration;

    public AvTransportInfo(LastChange lastChange) {
        // Only instance 0 is read; values for other instances are ignored.
        AVTransportVariable.TransportState state = lastChange.getEventedValue(0, AVTransportVariable.TransportState.class);
        AVTransportVariable.CurrentMediaDuration duration = lastChange.getEventedValue(0, AVTransportVariable.CurrentMediaDuration.class);
        changedFlags.put("TransportState", state != null);
        changedFlags.put("CurrentMediaDuration", duration != null);
        // Absent values stay null; the state is kept as the enum's text, such as PLAYING.
        transportState = state != null ? state.getValue().getValue() : null;
        mediaDuration = duration != null ? duration.getValue() : null;
    }

    public HashMap<String, Boolean> getChangedFlags() {
        return changedFlags;
    }

    public String getTransportState() {
        return transportState;
    }

    @Override
    public String toString() {
        return "AvTransportInfo{TransportState=" + transportState + ", CurrentMediaDuration=" + mediaDuration + "}";
    }
}
