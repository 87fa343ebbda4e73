package testsupport;

import app.common.Navigator;
import app.common.ServiceHosts;
import io.dcloud.H5074A4C4.utils.UiUtils;
import stubserver.StubServer;

/**
 * Starts the stub backend once and points the app's service setting at it. Every screen test
 * starts here, so it also clears the app's static double-tap guards: Robolectric restarts the
 * clock for each test, and a tap of an earlier test would otherwise make the next one look fast.
 */
public final class StubBackend {
    private static StubServer server;

    private StubBackend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ServiceHosts.BASE_PROPERTY, server.baseUrl());
        UiUtils.lastClickTime = 0;
        Navigator.lastClickTime = 0;
        return server;
    }
}
