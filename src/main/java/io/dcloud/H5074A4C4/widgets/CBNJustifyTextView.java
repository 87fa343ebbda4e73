/*
 * Turns on inter-word justification at construction; the one-argument constructor reaches it
 * through the two-argument one.
 */
package io.dcloud.H5074A4C4.widgets;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose lines are justified to both edges (where the platform can do it). */
public class CBNJustifyTextView extends AppCompatTextView {
    public CBNJustifyTextView(Context context) {
        this(context, null);
    }

    public CBNJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Justification needs API 26; on older devices lines stay aligned to the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
