/*
 * Runs the jUPnP Android service with its registry maintenance interval fixed at 7000 ms, and lets
 * callers trigger the service's creation step directly.
 */
package com.telrazo.cast.upnp.service;

import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.android.AndroidUpnpServiceConfiguration;
import org.jupnp.android.AndroidUpnpServiceImpl;

public class UpnpDeviceService extends AndroidUpnpServiceImpl {

    @Override
    public UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration() {
            // Maintains the registry every 7000 ms instead of the inherited interval.
            @Override
            public int getRegistryMaintenanceIntervalMillis() {
                return 7000;
            }
        };
    }

    public void initUpnpService() {
        // Runs the inherited onCreate setup on demand, outside the normal Android lifecycle
        // callback.
        super.onCreate();
    }
}
