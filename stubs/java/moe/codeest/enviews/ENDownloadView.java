// Replacement for the ENDownloadView bundled with GSYVideoPlayer 8.1.x (not served here): the loading indicator's state and start.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A loading indicator: state 0 is stopped, 1 is running. */
public class ENDownloadView extends View {
    private int mCurrentState;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Sets the state only; unlike the library's view, nothing animates.
     */
    public void start() {
        mCurrentState = 1;
        invalidate();
    }
}
