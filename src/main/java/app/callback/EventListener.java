/*
 * Lets a screen ask its host to show a loading dialog, dimmed or cancelable as asked, and later to
 * close it.
 */
package app.callback;

/** A screen's host that shows and hides the loading dialog for it. */
public interface EventListener {
    void showDimmed(boolean isDimmed, boolean isCancelable);

    void dismissProgress();
}
