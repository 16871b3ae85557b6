/*
 * Dialog click listener that finishes one of two activity types, chosen by the index fixed at
 * construction. Which button was clicked is ignored, so every button gets the same behavior.
 */
package app.legal;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.garmin.android.lib.legal.LegalGatewayActivity;
import com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivity;

/**
 * Finishes the owning activity when the dialog button is clicked.
 */
public final class DialogFinishClickListener implements DialogInterface.OnClickListener {
    public final int index;

    public final AppCompatActivity fragment;

    public DialogFinishClickListener(AppCompatActivity activity, int index) {
        this.index = index;
        this.fragment = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored activity must match the index: 0 expects a LegalGatewayActivity and any other
        // value expects an OAuth2ITSignInActivity. A mismatch throws ClassCastException when the
        // button is clicked.
        AppCompatActivity activity = this.fragment;
        switch(this.index) {
            case 0:
                LegalGatewayActivity legalActivity = (LegalGatewayActivity)activity;
                // Result code -1 equals Activity.RESULT_OK, so the legal gateway reports success
                // before finishing. The other branch finishes without setting a result.
                legalActivity.setResult(-1);
                legalActivity.finish();
                break;
            default:
                OAuth2ITSignInActivity signInActivity = (OAuth2ITSignInActivity)activity;
                OAuth2ITSignInActivity activityToFinish = signInActivity;
                activityToFinish.finish();
        }

    }
}
