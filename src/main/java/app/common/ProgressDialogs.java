/*
 * Builds centered loading dialogs from the upload_progress layout and shows or dismisses them
 * defensively. The create methods only configure a dialog. Callers then pass it to showDialog or
 * showDimmedDialog, and later to dismissDialog. These skip null dialogs, check isShowing first,
 * and print any exception rather than throw it.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;
import app.widget.LoadingDialog;

public class ProgressDialogs {
    /**
     * Can be cancelled with the back key but not by touches outside it; the layout is used as is,
     * so its text is whatever the layout defines.
     */
    public static final LoadingDialog createProgressDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.upload_progress);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity= Gravity.CENTER;
        return dialog;
    }

    public static final LoadingDialog createProgressDialogWithText(
            Context context, String text, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);

        // The layout is inflated here, rather than set by resource id, so its views can be changed
        // before it becomes the dialog's content.
        View view = LayoutInflater.from(context).inflate(R.layout.upload_progress, null, false);

        TextView title = (TextView)view.findViewById(R.id.net_speed);
        View loadingView = view.findViewById(R.id.loading_layout);

        // Empty or null text hides the whole loading_layout rather than showing it with no
        // caption.
        if (TextUtils.isEmpty(text)) {
            loadingView.setVisibility(View.GONE);
        } else {
            title.setText(text);
            loadingView.setVisibility(View.VISIBLE);
        }

        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity= Gravity.CENTER;
        return dialog;
    }

    public static final void dismissDialog(LoadingDialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final void showDialog(LoadingDialog progressDialog) {
        try {
            // A dialog that is already showing is left alone rather than shown again.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final void showDimmedDialog(
            LoadingDialog progressDialog, boolean dim, boolean cancelable) {
        try {
            // Dim and cancelable settings apply only when the dialog is not already showing. dim
            // true gives a 0.5 background dim, and false gives none.
            if (progressDialog != null && !progressDialog.isShowing()) {
                if (dim) {
                    progressDialog.getWindow().setDimAmount(0.5f);
                } else {
                    progressDialog.getWindow().setDimAmount(0.0f);
                }
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
