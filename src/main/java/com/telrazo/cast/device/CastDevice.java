/*
 * Wraps a registry device for the device list, showing its friendly name.
 */
package com.telrazo.cast.device;

import org.jupnp.model.meta.Device;

/**
 * A renderer in the device list; two wrappers of the same device (same UDN) are equal.
 */
public class CastDevice {
    private final Device device;

    public CastDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getName() {
        return device.getDetails().getFriendlyName();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use only the UDN, so a device found again matches its earlier
        // wrapper in lists and sets.
        return o instanceof CastDevice && device.getIdentity().getUdn().equals(((CastDevice) o).device.getIdentity().getUdn());
    }

    @Override
    public int hashCode() {
        return device.getIdentity().getUdn().hashCode();
    }

    @Override
    public String toString() {
        // The friendly name also serves as the text form.
        return getName();
    }
}
