/*
 * url reads the property on every call, so a change takes effect with the next request. With no
 * base set, the URL comes back unchanged.
 */
package app.common;

/**
 * The app's one setting for where its services are: by default the hosts that the code names; a
 * run or a test sets the system property {@code services.base} (say {@code http://127.0.0.1:8080})
 * and every service URL keeps its path and query on that base.
 */
public final class ServiceHosts {
    public static final String BASE_PROPERTY = "services.base";

    private ServiceHosts() {
    }

    public static String url(String url) {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base + (path < 0 ? "/" : url.substring(path));
    }
}
