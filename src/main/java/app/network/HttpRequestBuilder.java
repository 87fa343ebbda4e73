/*
 * Each builder comes fresh from get() and is used for one request, and url must be set before
 * build because Request.Builder rejects a null address. All requests share one OkHttpClient and
 * one Handler on the main looper. execute enqueues the call and routes each outcome to exactly one
 * of the callback's onResponse or onError, always posted to the main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import app.callback.JsonCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds a GET request, or a POST of a file's bytes or of a form, and runs it on OkHttp's threads; the callback's
 * parse step runs there, its onResponse / onError on the main thread.
 */
public class HttpRequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private File file;
    private String form;

    public static HttpRequestBuilder get() {
        return new HttpRequestBuilder();
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Posts the file's bytes instead of a GET. */
    public HttpRequestBuilder file(File file) {
        this.file = file;
        return this;
    }

    /** Posts the URL-encoded parameters instead of a GET. */
    public HttpRequestBuilder form(String form) {
        this.form = form;
        return this;
    }

    public RequestCall build() {
        // A file takes precedence over a form. For example, setting both gives an
        // application/octet-stream POST of the file and the form string is ignored; setting
        // neither gives a GET.
        RequestBody body = file != null ? RequestBody.create(MediaType.parse("application/octet-stream"), file)
                : form != null ? RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form) : null;
        return new RequestCall(new Request.Builder().url(url).method(body == null ? "GET" : "POST", body).build());
    }

    /** One built request. */
    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final JsonCallback<T> callback) {
            // Every call reports id 0, so the id argument the callback receives carries nothing
            // here.
            final int id = 0;
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // OkHttp calls this off the main thread, so the failure is posted to keep
                    // onError on the main looper.
                    MAIN.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A status outside 2xx becomes an IOException, so the callback gets
                        // onError and parseNetworkResponse never sees that body.
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code " + response.code());
                        }
                        // Parsing runs on OkHttp's thread, and any exception thrown while parsing
                        // goes to onError instead of onResponse.
                        final T result = callback.parseNetworkResponse(response, id);
                        MAIN.post(() -> callback.onResponse(result, id));
                    } catch (final Exception e) {
                        MAIN.post(() -> callback.onError(call, e, id));
                    } finally {
                        // Closing in finally frees the response whether parsing succeeded, threw,
                        // or never began.
                        response.close();
                    }
                }
            });
        }
    }
}
