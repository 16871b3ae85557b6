package app.devicesetup.tsb;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment;

import core.VoidResult;

import functions2.Action0;
import functions2.Action2;

/**
 * Restart callback for PasswordSelectionScreen. It holds every argument of the call so the same
 * screen can be drawn again with them.
 */
public final class TsbPasswordSelectionContent implements Action2 {
    public final TsbPasswordSelectionFragment fragment;
    public final long requestId;
    public final boolean showDialog;
    public final Action0 onPasswordChanged;
    public final Action0 onDone;
    public final Action0 onDismiss;
    public final int changedFlags;

    public TsbPasswordSelectionContent(TsbPasswordSelectionFragment fragment, long requestId, boolean showDialog, Action0 onPasswordChanged, Action0 onDone, Action0 onDismiss, int changedFlags) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.showDialog = showDialog;
        this.onPasswordChanged = onPasswordChanged;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is set on the saved flags before they are converted. The incoming Integer is
        // unboxed but its value is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.fragment.PasswordSelectionScreen(this.requestId, this.showDialog, this.onPasswordChanged, this.onDone, this.onDismiss, composer, updateChangedFlags);
        return VoidResult.INSTANCE;
    }
}
