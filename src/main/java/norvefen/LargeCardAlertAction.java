/*
 * Runs when a button of the large-card alert dialog is pressed. It passes the stored result code
 * and arguments with the button kind to the fragment's dialog listener, if one is set, and then
 * dismisses the fragment.
 */
package norvefen;

import android.os.Bundle;

import app.dialog3.DialogAction;
import app.dialog3.DialogResultListener;

import com.garmin.android.apps.dive.ui.home.onboarding.LargeCardAlertFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action for the LargeCardAlert Dialog
 */
public final class LargeCardAlertAction implements Function0 {

    public final int action;
    public final LargeCardAlertFragment fragment;
    public final int resultCode;
    public final Bundle args;


    /**
     * The parameter order differs from the field order: fragment, result code, arguments, then
     * action.
     */
    public LargeCardAlertAction(LargeCardAlertFragment largeCardAlertFragment, int resultCode, Bundle args, int action) {
        this.action = action;
        this.fragment = largeCardAlertFragment;
        this.resultCode = resultCode;
        this.args = args;
    }

    // Action 0 reports the positive button, any other value the negative one.
    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                // The listener is fetched when the action runs, not at construction; when it is
                // null the report is skipped but the dialog is still dismissed.
                DialogResultListener listener = this.fragment.dialogListener();
                if (listener != null) {
                    listener.onDialogAction(this.resultCode, DialogAction.Positive, this.args);
                }

                // Dismissing comes after the listener returns, so if the listener throws, dismiss
                // is not reached.
                this.fragment.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                DialogResultListener l = this.fragment.dialogListener();
                if (l != null) {
                    l.onDialogAction(this.resultCode, DialogAction.Negative, this.args);
                }

                this.fragment.dismiss();
                return Unit.INSTANCE;
            }
        }

    }

}
