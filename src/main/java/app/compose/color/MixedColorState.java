/*
 * Groups a dual-color holder and a single-color holder behind two snapshot states, so swapping
 * either holder for another instance notifies readers. Color changes inside a holder notify
 * through that holder's own states.
 */
package app.compose.color;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class MixedColorState {
    public final MutableState dualColor;
    public final MutableState singleColor;

    public MixedColorState(DualColorState dualColorState, ColorState colorState) {
        this.dualColor = SnapshotStateKt.mutableStateOf(dualColorState, SnapshotStateKt.structuralEqualityPolicy());
        this.singleColor = SnapshotStateKt.mutableStateOf(colorState, SnapshotStateKt.structuralEqualityPolicy());
    }
}
