/*
 * Wraps a SevenColorState and a ColorPairState in snapshot state, so either whole color group can
 * be swapped as one observable value.
 */
package app.ui.colors;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class StatePair {
    public final MutableState first$delegate;
    public final MutableState second$delegate;

    public StatePair(SevenColorState first, ColorPairState second) {
        this.first$delegate = SnapshotStateKt.mutableStateOf(first, SnapshotStateKt.structuralEqualityPolicy());
        this.second$delegate = SnapshotStateKt.mutableStateOf(second, SnapshotStateKt.structuralEqualityPolicy());
    }
}
