/*
 * Holds the 18 color roles of a theme, each in its own Compose MutableState, so composables that
 * read a role recompose when that role alone changes. The constructor boxes each packed long color
 * with ValueClasses.boxColor and wraps it in a new state. copy does the reverse: it applies
 * unboxColor to each current value and feeds the results back into the constructor. The builders
 * in ColorSchemesKt are the shown callers of the constructor.
 */
package app.theme3;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

/**
 * The state holders are fixed at construction, and updates happen by setting values on them rather
 * than by replacing them.
 */
public final class ThemeColorScheme {
    /**
     * copy passes whatever value is stored here to ValueClasses.unboxColor, so code that writes to
     * a role should store a value boxed the way boxColor produces it.
     */
    public final MutableState primary;
    public final MutableState onPrimary;
    public final MutableState secondary;
    public final MutableState onSecondary;
    public final MutableState tertiary;
    public final MutableState onTertiary;
    public final MutableState background;
    public final MutableState onBackground;
    public final MutableState surface;
    public final MutableState onSurface;
    public final MutableState error;
    public final MutableState onError;
    public final MutableState surfaceVariant;
    public final MutableState onSurfaceVariant;
    public final MutableState outline;
    public final MutableState inverseSurface;
    public final MutableState inverseOnSurface;
    public final MutableState surfaceTint;

    /**
     * Each call creates 18 new state objects, so schemes never share a holder, and writing to one
     * scheme's role cannot change another's.
     */
    public ThemeColorScheme(long primary,
                            long onPrimary,
                            long secondary,
                            long onSecondary,
                            long tertiary,
                            long onTertiary,
                            long background,
                            long onBackground,
                            long surface,
                            long onSurface,
                            long error,
                            long onError,
                            long surfaceVariant,
                            long onSurfaceVariant,
                            long outline,
                            long inverseSurface,
                            long inverseOnSurface,
                            long surfaceTint) {
        super();
        // structuralEqualityPolicy means that writing an equal color is not treated as a change,
        // so reassigning the same value does not recompose the readers.
        MutableState primary2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(primary), SnapshotStateKt.structuralEqualityPolicy());
        this.primary = primary2;

        MutableState onPrimary2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(onPrimary), SnapshotStateKt.structuralEqualityPolicy());
        this.onPrimary = onPrimary2;

        MutableState secondary2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(secondary), SnapshotStateKt.structuralEqualityPolicy());
        this.secondary = secondary2;

        MutableState onSecondary2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(onSecondary), SnapshotStateKt.structuralEqualityPolicy());
        this.onSecondary = onSecondary2;

        MutableState tertiary2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(tertiary), SnapshotStateKt.structuralEqualityPolicy());
        this.tertiary = tertiary2;

        MutableState onTertiary2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(onTertiary), SnapshotStateKt.structuralEqualityPolicy());
        this.onTertiary = onTertiary2;

        MutableState background2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(background), SnapshotStateKt.structuralEqualityPolicy());
        this.background = background2;

        MutableState onBackground2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(onBackground), SnapshotStateKt.structuralEqualityPolicy());
        this.onBackground = onBackground2;

        MutableState surface2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(surface), SnapshotStateKt.structuralEqualityPolicy());
        this.surface = surface2;

        MutableState onSurface2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(onSurface), SnapshotStateKt.structuralEqualityPolicy());
        this.onSurface = onSurface2;

        MutableState error2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(error), SnapshotStateKt.structuralEqualityPolicy());
        this.error = error2;

        MutableState onError2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(onError), SnapshotStateKt.structuralEqualityPolicy());
        this.onError = onError2;

        MutableState surfaceVariant2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(surfaceVariant), SnapshotStateKt.structuralEqualityPolicy());
        this.surfaceVariant = surfaceVariant2;

        MutableState onSurfaceVariant2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(onSurfaceVariant), SnapshotStateKt.structuralEqualityPolicy());
        this.onSurfaceVariant = onSurfaceVariant2;

        MutableState outline2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(outline), SnapshotStateKt.structuralEqualityPolicy());
        this.outline = outline2;

        MutableState inverseSurface2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(inverseSurface), SnapshotStateKt.structuralEqualityPolicy());
        this.inverseSurface = inverseSurface2;

        MutableState inverseOnSurface2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(inverseOnSurface), SnapshotStateKt.structuralEqualityPolicy());
        this.inverseOnSurface = inverseOnSurface2;

        MutableState surfaceTint2 = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(surfaceTint), SnapshotStateKt.structuralEqualityPolicy());
        this.surfaceTint = surfaceTint2;

    }

    /**
     * Snapshots the current value of every role into a new scheme, after which the two schemes
     * change independently. A null argument fails at the first field access with a
     * NullPointerException.
     */
    public static ThemeColorScheme copy(ThemeColorScheme colorScheme) {
        // getValue reads the state's current value. When copy is called during composition or
        // inside a snapshot observer, each of these 18 reads is recorded as a dependency of the
        // caller.
        long primary = ValueClasses.unboxColor(colorScheme.primary.getValue());
        long onPrimary = ValueClasses.unboxColor(colorScheme.onPrimary.getValue());
        long secondary = ValueClasses.unboxColor(colorScheme.secondary.getValue());
        long onSecondary = ValueClasses.unboxColor(colorScheme.onSecondary.getValue());
        long tertiary = ValueClasses.unboxColor(colorScheme.tertiary.getValue());
        long onTertiary = ValueClasses.unboxColor(colorScheme.onTertiary.getValue());
        long background = ValueClasses.unboxColor(colorScheme.background.getValue());
        long onBackground = ValueClasses.unboxColor(colorScheme.onBackground.getValue());
        long surface = ValueClasses.unboxColor(colorScheme.surface.getValue());
        long onSurface = ValueClasses.unboxColor(colorScheme.onSurface.getValue());
        long error = ValueClasses.unboxColor(colorScheme.error.getValue());
        long onError = ValueClasses.unboxColor(colorScheme.onError.getValue());
        long surfaceVariant = ValueClasses.unboxColor(colorScheme.surfaceVariant.getValue());
        long onSurfaceVariant = ValueClasses.unboxColor(colorScheme.onSurfaceVariant.getValue());
        long outline = ValueClasses.unboxColor(colorScheme.outline.getValue());
        long inverseSurface = ValueClasses.unboxColor(colorScheme.inverseSurface.getValue());
        long inverseOnSurface = ValueClasses.unboxColor(colorScheme.inverseOnSurface.getValue());
        long surfaceTint = ValueClasses.unboxColor(colorScheme.surfaceTint.getValue());
        // Going through the constructor, rather than reusing the source's fields, is what gives
        // the copy its own holders. If the holders were shared, edits to the copy would also show
        // up in the original.
        ThemeColorScheme newColorScheme = new ThemeColorScheme(primary, onPrimary, secondary, onSecondary, tertiary, onTertiary, background, onBackground, surface, onSurface, error, onError, surfaceVariant, onSurfaceVariant, outline, inverseSurface, inverseOnSurface, surfaceTint);
        return newColorScheme;
    }
}
