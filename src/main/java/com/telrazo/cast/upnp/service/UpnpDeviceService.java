package com.telrazo.cast.upnp.service;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;

/**
 * Android service that hosts the UPnP stack with a customised configuration in place of the
 * library default.
 */
public class UpnpDeviceService extends AndroidUpnpServiceImpl {

    @Override
    public UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration() {
            // Overrides a() to return the fixed value 7000 instead of the inherited one.
            public int a() {
                return 7000;
            }
        };
    }

    /**
     * Runs the parent onCreate directly, so the stack can be started by an explicit call as well
     * as by the service lifecycle.
     */
    public void initUpnpService() {
        super.onCreate();
    }
}
