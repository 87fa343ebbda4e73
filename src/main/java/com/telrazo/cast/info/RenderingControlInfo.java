/*
 * Reads the volume and mute values of instance 0 from a parsed LastChange event, and records for
 * each one whether the event carried it.
 */
package com.telrazo.cast.info;

import java.util.HashMap;

import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable;

/**
 * The RenderingControl values of one LastChange event; the flags tell which of them it carries.
 */
public class RenderingControlInfo {
    private final HashMap<String, Boolean> changedFlags = new HashMap<>();
    private int volume;
    private boolean mute;

    public RenderingControlInfo(LastChange lastChange) {
        RenderingControlVariable.Volume volumeValue = lastChange.getEventedValue(0, RenderingControlVariable.Volume.class);
        RenderingControlVariable.Mute muteValue = lastChange.getEventedValue(0, RenderingControlVariable.Mute.class);
        // Keys "Volume" and "Mute" are always present, true only when the event carried that
        // value.
        changedFlags.put("Volume", volumeValue != null);
        changedFlags.put("Mute", muteValue != null);
        // An absent volume reads as 0 and an absent mute as false, so check the flags before
        // trusting either one.
        volume = volumeValue != null ? volumeValue.getValue().getVolume() : 0;
        mute = muteValue != null && muteValue.getValue().getMute();
    }

    public HashMap<String, Boolean> getChangedFlags() {
        return changedFlags;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        return "RenderingControlInfo{Volume=" + volume + ", Mute=" + mute + "}";
    }
}
