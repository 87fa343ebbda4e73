/*
 * Keeps one StubServer in a static field, created by the first start call and returned by every
 * call. Each start call points ServiceHosts.BASE_PROPERTY at it, resets both lastClickTime guards
 * and records how many /yc.gif beacons have arrived. beaconArrives then searches only the beacons
 * after that mark, so start must have run first, or server is null and it throws.
 */
package testsupport;

import app.common.Navigator;
import app.common.ServiceHosts;
import io.dcloud.H5074A4C4.utils.UiUtils;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Starts the stub backend once and points the app's service setting at it. Every screen test
 * starts here, so it also clears the app's static double-tap guards: Robolectric restarts the
 * clock for each test, and a tap of an earlier test would otherwise make the next one look fast.
 */
public final class StubBackend {
    private static StubServer server;
    private static int beaconsBefore;

    private StubBackend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set on every call, not only the first, so each test sees the server's address whatever
        // it changed.
        System.setProperty(ServiceHosts.BASE_PROPERTY, server.baseUrl());
        UiUtils.lastClickTime = 0;
        Navigator.lastClickTime = 0;
        // Beacons from earlier tests in the same run stay on the server; this count lets
        // beaconArrives skip them.
        beaconsBefore = server.beacons("/yc.gif").size();
        return server;
    }

    /**
     * Waits up to 5 s for an analytics beacon, sent since the last {@link #start()}, whose
     * parameter {@code key} is {@code value}.
     */
    public static boolean beaconArrives(String key, String value) throws InterruptedException {
        // The beacon list is fetched anew on each of the 100 passes, so that beacons arriving
        // during the 50 ms sleeps are counted.
        for (int i = 0; i < 100; i++) {
            List<Map<String, String>> beacons = server.beacons("/yc.gif");
            for (Map<String, String> beacon : beacons.subList(beaconsBefore, beacons.size())) {
                if (value.equals(beacon.get(key))) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
