/*
 * Keeps primary, secondary and tertiary colors in separate observable states, each boxed from a
 * long by ValueClasses.boxColor. Its constructor matches ColorSchemeState argument for argument,
 * so both can be built from the same three longs.
 */
package app.theme2;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

public final class InputColorScheme
{
    public final MutableState primary;
    public final MutableState secondary;
    public final MutableState tertiary;

    public InputColorScheme(long primary, long secondary, long tertiary) {
        this.primary = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(primary), SnapshotStateKt.structuralEqualityPolicy());
        this.secondary = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(secondary), SnapshotStateKt.structuralEqualityPolicy());
        this.tertiary = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(tertiary), SnapshotStateKt.structuralEqualityPolicy());
    }
}
