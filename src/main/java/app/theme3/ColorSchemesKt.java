/*
 * Builds the two fixed color schemes and exposes the composition local through which a scheme is
 * handed to composables. darkColorScheme and lightColorScheme each create the same run of colors
 * from 32-bit long literals with ColorKt.Color, and pick 18 of them by position in that run as the
 * roles of a new ThemeColorScheme. The two builders differ only in which entries they pick. Each
 * call returns a fresh scheme with its own state holders. LocalColorScheme calls neither builder;
 * its fallback comes from DefaultValueProvider.
 */
package app.theme3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorSchemesKt {

    /**
     * Returns a new scheme on each call, so a caller that changes its states does not affect any
     * other scheme. Each role's value is the literal at a fixed place in the run below: primary is
     * the first entry here, whereas lightColorScheme takes primary from the second entry.
     */
    public static final ThemeColorScheme darkColorScheme() {
        Color.Companion companion = Color.Companion;
        long primary = ColorKt.Color(0xFFFFFFFFL);
        ColorKt.Color(0xFF000000L);
        ColorKt.Color(4294704123L);
        ColorKt.Color(4294243572L);
        ColorKt.Color(4293914607L);
        ColorKt.Color(4293190884L);
        ColorKt.Color(4292401368L);
        ColorKt.Color(4291019715L);
        ColorKt.Color(4289111718L);
        long onPrimary = ColorKt.Color(4285295724L);
        ColorKt.Color(4283519313L);
        ColorKt.Color(4282071867L);
        ColorKt.Color(4280624421L);
        ColorKt.Color(4280098077L);
        ColorKt.Color(4279242768L);
        long onSecondary = ColorKt.Color(4283738622L);
        ColorKt.Color(4282095603L);
        ColorKt.Color(4280977638L);
        // secondary is assigned after onSecondary in this run, so the constructor call below
        // places each value by its variable's name, not by the order the variables were assigned.
        long secondary = ColorKt.Color(4279858898L);
        ColorKt.Color(4279395778L);
        ColorKt.Color(4278868402L);
        ColorKt.Color(4278209440L);
        long onTertiary = ColorKt.Color(4284535413L);
        ColorKt.Color(4282434397L);
        ColorKt.Color(4280857678L);
        ColorKt.Color(4279674180L);
        long tertiary = ColorKt.Color(4278949439L);
        ColorKt.Color(4278486843L);
        ColorKt.Color(4278220856L);
        ColorKt.Color(4293524168L);
        ColorKt.Color(4292408738L);
        ColorKt.Color(4290833269L);
        ColorKt.Color(4289323851L);
        ColorKt.Color(4287944749L);
        ColorKt.Color(4286761246L);
        ColorKt.Color(4285839382L);
        ColorKt.Color(4294947156L);
        long onBackground = ColorKt.Color(4294810937L);
        ColorKt.Color(4294543653L);
        ColorKt.Color(4294080278L);
        // background here is 4293551886L, while lightColorScheme takes the literal one entry
        // earlier, 4294080278L, so the same run yields different roles in each mode.
        long background = ColorKt.Color(4293551886L);
        ColorKt.Color(4292761609L);
        ColorKt.Color(4291774982L);
        long onSurface = ColorKt.Color(4289367548L);
        ColorKt.Color(4287852793L);
        long surface = ColorKt.Color(4286667511L);
        ColorKt.Color(4285481715L);
        ColorKt.Color(4284758500L);
        ColorKt.Color(4284100823L);
        ColorKt.Color(4283377856L);
        long onError = ColorKt.Color(4294930287L);
        ColorKt.Color(4294464596L);
        ColorKt.Color(4293803582L);
        long error = ColorKt.Color(4292881452L);
        ColorKt.Color(4292026400L);
        ColorKt.Color(4290909461L);
        ColorKt.Color(4289793293L);
        long onSurfaceVariant = ColorKt.Color(4284930536L);
        ColorKt.Color(4282108379L);
        ColorKt.Color(4280465615L);
        long surfaceVariant = ColorKt.Color(4279610047L);
        ColorKt.Color(4279277741L);
        ColorKt.Color(4279010713L);
        ColorKt.Color(4278940293L);
        long inverseSurface = ColorKt.Color(4293753301L);
        ColorKt.Color(4293222091L);
        ColorKt.Color(4292756934L);
        long outline = ColorKt.Color(4292095938L);
        ColorKt.Color(4291567041L);
        ColorKt.Color(4290777028L);
        ColorKt.Color(4289463996L);
        ColorKt.Color(4294959502L);
        long surfaceTint = ColorKt.Color(4294892412L);
        ColorKt.Color(4294825579L);
        ColorKt.Color(4294625864L);
        long inverseOnSurface = ColorKt.Color(4294295338L);
        ColorKt.Color(4293767954L);
        ColorKt.Color(4293175040L);
        ColorKt.Color(4290743337L);
        ColorKt.Color(4288638219L);

        // The constructor is positional and every parameter is a long, so passing two locals in
        // swapped order compiles without error and quietly swaps those roles. The argument order
        // must match ThemeColorScheme's parameter list, not the order in which the locals were
        // assigned above.
        ThemeColorScheme newColorScheme = new ThemeColorScheme(primary, onPrimary, secondary, onSecondary, tertiary, onTertiary, background, onBackground, surface, onSurface, error, onError, surfaceVariant, onSurfaceVariant, outline, inverseSurface, inverseOnSurface, surfaceTint);
        return newColorScheme;
    }

    /**
     * staticCompositionLocalOf does not track individual reads, so providing a different scheme
     * invalidates all content under the provider. A color change inside an already provided scheme
     * still reaches its readers through that scheme's MutableState fields. When no scheme is
     * provided, the value comes from DefaultValueProvider(0).
     */
    public static final ProvidableCompositionLocal LocalColorScheme = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueProvider(0));

    /**
     * Walks the same literal run as darkColorScheme but assigns roles from different positions.
     * For example, primary is the second entry here, and onPrimary is the ninth entry here but the
     * tenth in the dark builder.
     */
    public static final ThemeColorScheme lightColorScheme() {
        Color.Companion companion = Color.Companion;
        ColorKt.Color(0xFFFFFFFFL);
        long primary = ColorKt.Color(0xFF000000L);
        ColorKt.Color(4294704123L);
        ColorKt.Color(4294243572L);
        ColorKt.Color(4293914607L);
        ColorKt.Color(4293190884L);
        ColorKt.Color(4292401368L);
        ColorKt.Color(4291019715L);
        long onPrimary = ColorKt.Color(4289111718L);
        ColorKt.Color(4285295724L);
        ColorKt.Color(4283519313L);
        ColorKt.Color(4282071867L);
        ColorKt.Color(4280624421L);
        ColorKt.Color(4280098077L);
        ColorKt.Color(4279242768L);
        ColorKt.Color(4283738622L);
        long onSecondary = ColorKt.Color(4282095603L);
        ColorKt.Color(4280977638L);
        long secondary = ColorKt.Color(4279858898L);
        ColorKt.Color(4279395778L);
        ColorKt.Color(4278868402L);
        ColorKt.Color(4278209440L);
        ColorKt.Color(4284535413L);
        long onTertiary = ColorKt.Color(4282434397L);
        ColorKt.Color(4280857678L);
        long tertiary = ColorKt.Color(4279674180L);
        ColorKt.Color(4278949439L);
        ColorKt.Color(4278486843L);
        ColorKt.Color(4278220856L);
        ColorKt.Color(4293524168L);
        ColorKt.Color(4292408738L);
        ColorKt.Color(4290833269L);
        ColorKt.Color(4289323851L);
        ColorKt.Color(4287944749L);
        ColorKt.Color(4286761246L);
        ColorKt.Color(4285839382L);
        ColorKt.Color(4294947156L);
        long onBackground = ColorKt.Color(4294810937L);
        ColorKt.Color(4294543653L);
        long background = ColorKt.Color(4294080278L);
        ColorKt.Color(4293551886L);
        ColorKt.Color(4292761609L);
        ColorKt.Color(4291774982L);
        ColorKt.Color(4289367548L);
        long onSurface = ColorKt.Color(4287852793L);
        ColorKt.Color(4286667511L);
        long surface = ColorKt.Color(4285481715L);
        ColorKt.Color(4284758500L);
        ColorKt.Color(4284100823L);
        ColorKt.Color(4283377856L);
        ColorKt.Color(4294930287L);
        long onError = ColorKt.Color(4294464596L);
        ColorKt.Color(4293803582L);
        long error = ColorKt.Color(4292881452L);
        ColorKt.Color(4292026400L);
        ColorKt.Color(4290909461L);
        ColorKt.Color(4289793293L);
        ColorKt.Color(4284930536L);
        long onSurfaceVariant = ColorKt.Color(4282108379L);
        ColorKt.Color(4280465615L);
        long surfaceVariant = ColorKt.Color(4279610047L);
        ColorKt.Color(4279277741L);
        ColorKt.Color(4279010713L);
        ColorKt.Color(4278940293L);
        ColorKt.Color(4293753301L);
        long inverseSurface = ColorKt.Color(4293222091L);
        ColorKt.Color(4292756934L);
        long outline = ColorKt.Color(4292095938L);
        ColorKt.Color(4291567041L);
        ColorKt.Color(4290777028L);
        ColorKt.Color(4289463996L);
        ColorKt.Color(4294959502L);
        long surfaceTint = ColorKt.Color(4294892412L);
        ColorKt.Color(4294825579L);
        long inverseOnSurface = ColorKt.Color(4294625864L);
        ColorKt.Color(4294295338L);
        ColorKt.Color(4293767954L);
        ColorKt.Color(4293175040L);
        ColorKt.Color(4290743337L);
        ColorKt.Color(4288638219L);

        // Uses the same positional argument order as the dark builder, so when a role is added or
        // reordered, both lists must be changed together.
        ThemeColorScheme newColorScheme = new ThemeColorScheme(primary, onPrimary, secondary, onSecondary, tertiary, onTertiary, background, onBackground, surface, onSurface, error, onError, surfaceVariant, onSurfaceVariant, outline, inverseSurface, inverseOnSurface, surfaceTint);
        return newColorScheme;
    }
}
