/*
 * Builds, without showing, the app's information and warning dialogs from the dialog_info layout:
 * an info dialog has one button and a warning has two. The caller calls show, and the callback
 * receives the dialog so it can dismiss it.
 */
package irs.mobile.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import irs.mobile.app.R;

/**
 * Builds the app's information and warning dialogs: an icon, a title, a message and one or two buttons.
 */
public class DialogUtils {
    private final Context context;

    public DialogUtils(Context context, Activity activity) {
        this.context = context;
    }

    public Dialog buildDialogInfo(String title, String content, String btnOk, int icon, CallbackDialog callback) {
        return build(title, content, btnOk, null, icon, callback);
    }

    public Dialog buildDialogWarning(String title, String content, String btnOk, String btnCancel, int icon, CallbackDialog callback) {
        return build(title, content, btnOk, btnCancel, icon, callback);
    }

    private Dialog build(String title, String content, String btnOk, String btnCancel, int icon, CallbackDialog callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        // Back dismisses the dialog without calling either callback.
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.content)).setText(content);
        ((ImageView) dialog.findViewById(R.id.icon)).setImageResource(icon);
        Button positive = dialog.findViewById(R.id.bt_positive);
        Button negative = dialog.findViewById(R.id.bt_negative);
        positive.setText(btnOk);
        // The buttons don't close the dialog themselves, and callback must not be null when a
        // button is tapped.
        positive.setOnClickListener(v -> callback.onPositiveClick(dialog));
        // A null cancel text hides the second button, which is what makes an info dialog.
        if (btnCancel == null) {
            negative.setVisibility(View.GONE);
        } else {
            negative.setText(btnCancel);
            negative.setOnClickListener(v -> callback.onNegativeClick(dialog));
        }
        return dialog;
    }
}
