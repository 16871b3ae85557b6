package app.compose.color;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

public final class DualColorState {
    public final MutableState startColor;
    public final MutableState endColor;

    /**
     * The colors arrive as packed long values and are boxed into Color. Each end changes
     * independently, and setting an equal color causes no update.
     */
    public DualColorState(long j, long j2) {
        this.startColor = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(j), SnapshotStateKt.structuralEqualityPolicy());
        this.endColor = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(j2), SnapshotStateKt.structuralEqualityPolicy());
    }
}
