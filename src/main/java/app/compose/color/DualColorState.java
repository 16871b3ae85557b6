/*
 * Holds a start and an end color as two independent snapshot states, each boxed from a packed
 * long, so either end can change without replacing or notifying readers of the other.
 */
package app.compose.color;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

public final class DualColorState {
    public final MutableState startColor;
    public final MutableState endColor;

    public DualColorState(long startColor, long endColor) {
        this.startColor = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(startColor), SnapshotStateKt.structuralEqualityPolicy());
        this.endColor = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(endColor), SnapshotStateKt.structuralEqualityPolicy());
    }
}
