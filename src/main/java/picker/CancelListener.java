/*
 * Dialog cancel listener whose mode picks the action: mode 0 runs an optional Function0 target,
 * and any other mode calls onStart on an AuthCallback target.
 */
package picker;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import app.auth.ui.AuthCallback;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final Object target;

    public CancelListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch(mode) {
            case 0:
                Function0 method = (Function0)target;
                // With a null function, cancelling does nothing.
                if(method != null) method.invoke();
                break;
            default:
                ((AuthCallback)target).onStart();
                break;
        }
    }
}
