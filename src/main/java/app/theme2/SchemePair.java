/*
 * Puts a whole InputColorScheme and a whole ColorSchemeState into two observable states, so either
 * scheme can be swapped at once. The first constructor argument lands in scheme and the second in
 * altScheme.
 */
package app.theme2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class SchemePair {


    public final MutableState altScheme;

    public final MutableState scheme;

    public SchemePair(InputColorScheme colorScheme, ColorSchemeState colorSchemeState) {
        scheme = SnapshotStateKt.mutableStateOf(colorScheme, SnapshotStateKt.structuralEqualityPolicy());
        altScheme = SnapshotStateKt.mutableStateOf(colorSchemeState, SnapshotStateKt.structuralEqualityPolicy());
    }
}
