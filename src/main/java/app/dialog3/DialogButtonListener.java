/*
 * Click handler for an alert dialog button. It closes the dialog, then passes a Boolean to the
 * one-argument function stored in the holder's secondary slot. Mode 0 passes true and every other
 * mode passes false, so one class serves both buttons.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.view.View;

import app.support2.TaggedHolder;

import kotlin.jvm.functions.Function1;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;
    public final TaggedHolder callback;

    public DialogButtonListener(AlertDialog dialog, TaggedHolder callback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                ((Function1) callback.secondary).invoke(Boolean.TRUE);
                return;
            default:
                dialog.dismiss();
                ((Function1) callback.secondary).invoke(Boolean.FALSE);
                return;
        }
    }
}
