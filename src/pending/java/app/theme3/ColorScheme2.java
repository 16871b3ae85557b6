package app.theme3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

/**
 * Each color role lives in its own snapshot state, so a write to one role only notifies readers of
 * that role. The fields are final: the state holders never change, only the colors inside them.
 */
public final class ColorScheme2 {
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
     * Arguments are packed Color longs, in the same order as the fields. Every parameter is a
     * long, so two swapped arguments still compile and silently exchange roles.
     */
    public ColorScheme2(long primary,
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
        // Color is boxed because MutableState holds objects, and readers must unbox it again as
        // copy does. Under structural equality, writing a color equal to the current one is not a
        // change and triggers no recomposition.
        MutableState primary2 = SnapshotStateKt.mutableStateOf(Color.box_impl(primary), SnapshotStateKt.structuralEqualityPolicy());
        this.primary = primary2;

        MutableState onPrimary2 = SnapshotStateKt.mutableStateOf(Color.box_impl(onPrimary), SnapshotStateKt.structuralEqualityPolicy());
        this.onPrimary = onPrimary2;

        MutableState secondary2 = SnapshotStateKt.mutableStateOf(Color.box_impl(secondary), SnapshotStateKt.structuralEqualityPolicy());
        this.secondary = secondary2;

        MutableState onSecondary2 = SnapshotStateKt.mutableStateOf(Color.box_impl(onSecondary), SnapshotStateKt.structuralEqualityPolicy());
        this.onSecondary = onSecondary2;

        MutableState tertiary2 = SnapshotStateKt.mutableStateOf(Color.box_impl(tertiary), SnapshotStateKt.structuralEqualityPolicy());
        this.tertiary = tertiary2;

        MutableState onTertiary2 = SnapshotStateKt.mutableStateOf(Color.box_impl(onTertiary), SnapshotStateKt.structuralEqualityPolicy());
        this.onTertiary = onTertiary2;

        MutableState background2 = SnapshotStateKt.mutableStateOf(Color.box_impl(background), SnapshotStateKt.structuralEqualityPolicy());
        this.background = background2;

        MutableState onBackground2 = SnapshotStateKt.mutableStateOf(Color.box_impl(onBackground), SnapshotStateKt.structuralEqualityPolicy());
        this.onBackground = onBackground2;

        MutableState surface2 = SnapshotStateKt.mutableStateOf(Color.box_impl(surface), SnapshotStateKt.structuralEqualityPolicy());
        this.surface = surface2;

        MutableState onSurface2 = SnapshotStateKt.mutableStateOf(Color.box_impl(onSurface), SnapshotStateKt.structuralEqualityPolicy());
        this.onSurface = onSurface2;

        MutableState error2 = SnapshotStateKt.mutableStateOf(Color.box_impl(error), SnapshotStateKt.structuralEqualityPolicy());
        this.error = error2;

        MutableState onError2 = SnapshotStateKt.mutableStateOf(Color.box_impl(onError), SnapshotStateKt.structuralEqualityPolicy());
        this.onError = onError2;

        MutableState surfaceVariant2 = SnapshotStateKt.mutableStateOf(Color.box_impl(surfaceVariant), SnapshotStateKt.structuralEqualityPolicy());
        this.surfaceVariant = surfaceVariant2;

        MutableState onSurfaceVariant2 = SnapshotStateKt.mutableStateOf(Color.box_impl(onSurfaceVariant), SnapshotStateKt.structuralEqualityPolicy());
        this.onSurfaceVariant = onSurfaceVariant2;

        MutableState outline2 = SnapshotStateKt.mutableStateOf(Color.box_impl(outline), SnapshotStateKt.structuralEqualityPolicy());
        this.outline = outline2;

        MutableState inverseSurface2 = SnapshotStateKt.mutableStateOf(Color.box_impl(inverseSurface), SnapshotStateKt.structuralEqualityPolicy());
        this.inverseSurface = inverseSurface2;

        MutableState inverseOnSurface2 = SnapshotStateKt.mutableStateOf(Color.box_impl(inverseOnSurface), SnapshotStateKt.structuralEqualityPolicy());
        this.inverseOnSurface = inverseOnSurface2;

        MutableState surfaceTint2 = SnapshotStateKt.mutableStateOf(Color.box_impl(surfaceTint), SnapshotStateKt.structuralEqualityPolicy());
        this.surfaceTint = surfaceTint2;

    }

    /**
     * Takes a snapshot of the current values and wraps them in new state holders. Later writes to
     * either scheme do not reach the other. A null scheme throws a NullPointerException. A state
     * that was set to something other than a Color fails the cast with a ClassCastException.
     */
    public static ColorScheme2 copy(ColorScheme2 colorScheme) {
        long primary = ((Color)colorScheme.primary.getValue()).unbox_impl();
        long onPrimary = ((Color)colorScheme.onPrimary.getValue()).unbox_impl();
        long secondary = ((Color)colorScheme.secondary.getValue()).unbox_impl();
        long onSecondary = ((Color)colorScheme.onSecondary.getValue()).unbox_impl();
        long tertiary = ((Color)colorScheme.tertiary.getValue()).unbox_impl();
        long onTertiary = ((Color)colorScheme.onTertiary.getValue()).unbox_impl();
        long background = ((Color)colorScheme.background.getValue()).unbox_impl();
        long onBackground = ((Color)colorScheme.onBackground.getValue()).unbox_impl();
        long surface = ((Color)colorScheme.surface.getValue()).unbox_impl();
        long onSurface = ((Color)colorScheme.onSurface.getValue()).unbox_impl();
        long error = ((Color)colorScheme.error.getValue()).unbox_impl();
        long onError = ((Color)colorScheme.onError.getValue()).unbox_impl();
        long surfaceVariant = ((Color)colorScheme.surfaceVariant.getValue()).unbox_impl();
        long onSurfaceVariant = ((Color)colorScheme.onSurfaceVariant.getValue()).unbox_impl();
        long outline = ((Color)colorScheme.outline.getValue()).unbox_impl();
        long inverseSurface = ((Color)colorScheme.inverseSurface.getValue()).unbox_impl();
        long inverseOnSurface = ((Color)colorScheme.inverseOnSurface.getValue()).unbox_impl();
        long surfaceTint = ((Color)colorScheme.surfaceTint.getValue()).unbox_impl();
        // The order must match the constructor exactly, because every argument is a long and a
        // mismatch is not caught at compile time.
        ColorScheme2 newColorScheme = new ColorScheme2(primary, onPrimary, secondary, onSecondary, tertiary, onTertiary, background, onBackground, surface, onSurface, error, onError, surfaceVariant, onSurfaceVariant, outline, inverseSurface, inverseOnSurface, surfaceTint);
        return newColorScheme;
    }
}
