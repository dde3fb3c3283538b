/*
 * Button callbacks for DialogUtils dialogs, each given the dialog that was clicked.
 */
package irs.mobile.app.utils;

import android.app.Dialog;

public interface CallbackDialog {
    void onPositiveClick(Dialog dialog);

    void onNegativeClick(Dialog dialog);
}
