// Stand-in for jUPnP's Android glue (not served): jUPnP's default configuration with the Android
// maintenance interval. The system property "upnp.interface" (e.g. "lo") limits the stack to that
// one network interface, so runs and tests stay on this machine.
package org.jupnp.android;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.NetworkAddressFactory;

public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {

    public AndroidUpnpServiceConfiguration() {
        super(0, 0, false);
    }

    @Override
    public int getRegistryMaintenanceIntervalMillis() {
        return 3000;
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        final String only = System.getProperty("upnp.interface");
        if (only == null) {
            return super.createNetworkAddressFactory(streamListenPort, multicastResponsePort);
        }
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) {
                return iface.getName().equals(only);
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                return address instanceof Inet4Address;
            }
        };
    }
}
