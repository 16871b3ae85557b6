/*
 * Holds three colors, each in its own snapshot MutableState, so Compose readers recompose when one
 * of them is replaced. The colors arrive as raw long values and are boxed through
 * ValueClasses.boxColor before storage.
 */
package app.theme2;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

public final class ColorSchemeState {

    public final MutableState primary;

    public final MutableState secondary;

    public final MutableState tertiary;


    public ColorSchemeState(long primary, long secondary, long tertiary) {
        // With structural equality, writing a color equal to the current one is not treated as a
        // change and triggers no recomposition.
        this.primary = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(primary), SnapshotStateKt.structuralEqualityPolicy());
        this.secondary = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(secondary), SnapshotStateKt.structuralEqualityPolicy());
        this.tertiary = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(tertiary), SnapshotStateKt.structuralEqualityPolicy());
    }
}
