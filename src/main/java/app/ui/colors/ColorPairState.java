/*
 * Holds two colors as Compose snapshot state, so readers recompose when either color changes.
 */
package app.ui.colors;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

public final class ColorPairState {
    public final MutableState firstColor$delegate;
    public final MutableState secondColor$delegate;

    public ColorPairState(long firstColor, long secondColor) {
        // Each packed long color is boxed with ValueClasses.boxColor before it is stored;
        // structural equality means writing a color equal to the current one is not treated as a
        // change.
        this.firstColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(firstColor), SnapshotStateKt.structuralEqualityPolicy());
        this.secondColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(secondColor), SnapshotStateKt.structuralEqualityPolicy());
    }
}
