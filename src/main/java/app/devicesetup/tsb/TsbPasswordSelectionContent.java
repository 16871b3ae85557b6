/*
 * Restart block for a composable. It keeps every argument of the fragment's
 * PasswordSelectionScreen call, and when Compose invokes it with a Composer it calls that screen
 * again with the same values.
 */
package app.devicesetup.tsb;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TsbPasswordSelectionContent implements Function2 {
    public final TsbPasswordSelectionFragment fragment;
    public final long requestId;
    public final boolean showDialog;
    public final Function0 onPasswordChanged;
    public final Function0 onDone;
    public final Function0 onDismiss;
    /**
     * Change bits from the first call, reused on every restart.
     */
    public final int changedFlags;

    public TsbPasswordSelectionContent(TsbPasswordSelectionFragment fragment, long requestId, boolean showDialog, Function0 onPasswordChanged, Function0 onDone, Function0 onDismiss, int changedFlags) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.showDialog = showDialog;
        this.onPasswordChanged = onPasswordChanged;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is set before updateChangedFlags on every restart, so a changedFlags of 6
        // goes in as 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.fragment.PasswordSelectionScreen(this.requestId, this.showDialog, this.onPasswordChanged, this.onDone, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
