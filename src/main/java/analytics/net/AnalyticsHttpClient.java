/*
 * Sends one analytics GET through a single client that all callers share. Each send first turns
 * off URL encoding on that shared client, then lets ServiceHosts choose the host.
 */
package analytics.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.common.ServiceHosts;

/**
 * 统计请求: 以GET方式发送事件地址(经服务地址设置)。地址的参数已由 Analytics 编码，
 * 所以不再编码一次(否则参数值中的 "&" 会被当作分隔符)。
 */
public class AnalyticsHttpClient {
    public static final AsyncHttpClient client = new AsyncHttpClient();

    public static void send(String url, AsyncHttpResponseHandler responseHandler) {
        client.setURLEncodingEnabled(false);
        client.get(ServiceHosts.url(url), responseHandler);
    }
}
