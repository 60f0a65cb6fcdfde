package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogFactory {

    /**
     * Tells the user that no app could take the picture; OK closes the dialog.
     */
    public static Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.no_app_to_attach)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
