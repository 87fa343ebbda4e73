package app.callback;

/** A fragment that may consume the back press before its host activity does. */
public interface BackHandler {
    /** True when the press was consumed. */
    boolean handleBack();
}
