/*
 * Turns the registry's device-added and device-removed calls into two abstract methods without the
 * registry argument; other registry events keep DefaultRegistryListener's empty handling.
 */
package com.telrazo.cast.core;

import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;
import org.jupnp.model.meta.Device;

/**
 * Tells of each device that the registry gains or loses, local or remote.
 */
public abstract class DeviceRegistryListener extends DefaultRegistryListener {

    @Override
    public void deviceAdded(Registry registry, Device device) {
        onDeviceAdded(device);
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        onDeviceRemoved(device);
    }

    public abstract void onDeviceAdded(Device device);

    public abstract void onDeviceRemoved(Device device);
}
