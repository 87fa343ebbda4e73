/*
 * Turns one HTTP response into T and hands it to onResponse. When the request or the parse throws,
 * onError receives the exception instead.
 */
package app.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The answer to one request: parseNetworkResponse runs on the network thread, the other two on
 * the main thread.
 */
public abstract class JsonCallback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
