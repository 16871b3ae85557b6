/*
 * Wraps one color in Compose snapshot state, boxed from its packed long form, so composables that
 * read it recompose when it is replaced by an unequal color.
 */
package app.compose.color;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

public final class ColorState {
    public final MutableState color;

    public ColorState(long j) {
        this.color = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(j), SnapshotStateKt.structuralEqualityPolicy());
    }
}
