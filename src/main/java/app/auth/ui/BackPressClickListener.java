/*
 * Dialog button listener that hands a click back to the given AuthenticationActivity as a back
 * press.
 */
package app.auth.ui;

import android.content.DialogInterface;

import com.garmin.android.library.mobileauth.ui.AuthenticationActivity;

 public final class BackPressClickListener implements DialogInterface.OnClickListener {
    public final AuthenticationActivity activity;
    public final int mode;

    public BackPressClickListener(AuthenticationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 and every other value take the same path, so the mode chosen at construction
        // never changes what a click does.
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                break;
            default:
                this.activity.onBackPressed();
                break;
        }
    }
}
