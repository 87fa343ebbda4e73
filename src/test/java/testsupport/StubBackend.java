package testsupport;

import app.common.ServiceHosts;
import stubserver.StubServer;

/** Starts the stub backend once and points the app's service setting at it. */
public final class StubBackend {
    private static StubServer server;

    private StubBackend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ServiceHosts.BASE_PROPERTY, server.baseUrl());
        return server;
    }
}
