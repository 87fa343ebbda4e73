package app.login;

/** Receives the result of a request, tagged with the request's tag. */
public interface ProgressListener {
    <T> void onSuccess(T data, String tag);

    <T> void onFailure(T data, String tag);
}
