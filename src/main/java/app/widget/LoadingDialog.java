/*
 * Dialog subclass with a static instance that setMessage and getInstance read. Neither method
 * assigns it, so both return null until other code sets instance.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

public class LoadingDialog extends Dialog {
    public static LoadingDialog instance;
    public LoadingDialog(Context context) {
        super(context);
    }
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Empty override: focus changes run nothing here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
    public LoadingDialog setMessage(String message) {
        TextView tvMessage;
        if (instance == null) {
            return null;
        }
        // Looks the view up in instance, not in this dialog, and updates it only when that layout
        // has it.
        tvMessage = instance.findViewById(R.id.tv_widget_custom_pgbar_msg);
        if (tvMessage != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
        return instance;
    }

    public  LoadingDialog getInstance(String message) {

        return instance;
    }



}
