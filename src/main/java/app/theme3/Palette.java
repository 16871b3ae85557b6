/*
 * Holds a single color, seedColor, taken from a fixed position in the same literal run that the
 * scheme builders use. The constructor evaluates the whole run in order and assigns one entry to
 * the final field. No other value is stored, so every Palette instance carries the same color.
 */
package app.theme3;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Immutable after construction, because its only field is final and is set once in the
 * constructor.
 */
public final class Palette {
    /**
     * A packed Compose color stored as a raw long, the same form ThemeColorScheme's constructor
     * takes, so it can be passed there directly.
     */
    public final long seedColor;

    /**
     * Takes no input, so two instances never differ; PaletteHolder keeps one shared instance.
     */
    public Palette() {
        super();

        // Only one tone of the palette is kept; the others are built and discarded.
        Color.Companion companion = Color.Companion;
        ColorKt.Color(0xFFFFFFFFL);
        ColorKt.Color(0xFF000000L);
        ColorKt.Color(4294704123L);
        ColorKt.Color(4294243572L);
        ColorKt.Color(4293914607L);
        ColorKt.Color(4293190884L);
        ColorKt.Color(4292401368L);
        ColorKt.Color(4291019715L);
        ColorKt.Color(4289111718L);
        ColorKt.Color(4285295724L);
        ColorKt.Color(4283519313L);
        ColorKt.Color(4282071867L);
        ColorKt.Color(4280624421L);
        ColorKt.Color(4280098077L);
        ColorKt.Color(4279242768L);
        ColorKt.Color(4283738622L);
        ColorKt.Color(4282095603L);
        ColorKt.Color(4280977638L);
        ColorKt.Color(4279858898L);
        ColorKt.Color(4279395778L);
        ColorKt.Color(4278868402L);
        ColorKt.Color(4278209440L);
        ColorKt.Color(4284535413L);
        ColorKt.Color(4282434397L);
        ColorKt.Color(4280857678L);
        ColorKt.Color(4279674180L);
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
        ColorKt.Color(4294810937L);
        ColorKt.Color(4294543653L);
        ColorKt.Color(4294080278L);
        ColorKt.Color(4293551886L);
        ColorKt.Color(4292761609L);
        ColorKt.Color(4291774982L);
        ColorKt.Color(4289367548L);
        ColorKt.Color(4287852793L);
        ColorKt.Color(4286667511L);
        ColorKt.Color(4285481715L);
        ColorKt.Color(4284758500L);
        ColorKt.Color(4284100823L);
        ColorKt.Color(4283377856L);
        ColorKt.Color(4294930287L);
        ColorKt.Color(4294464596L);
        ColorKt.Color(4293803582L);
        ColorKt.Color(4292881452L);
        ColorKt.Color(4292026400L);
        ColorKt.Color(4290909461L);
        ColorKt.Color(4289793293L);
        ColorKt.Color(4284930536L);
        ColorKt.Color(4282108379L);
        ColorKt.Color(4280465615L);
        ColorKt.Color(4279610047L);
        ColorKt.Color(4279277741L);
        ColorKt.Color(4279010713L);
        // Java requires this final field to be assigned exactly once before the constructor
        // returns. The kept value is this literal, 4278940293L, wherever in the run the assignment
        // sits.
        seedColor = ColorKt.Color(4278940293L);
        ColorKt.Color(4293753301L);
        ColorKt.Color(4293222091L);
        ColorKt.Color(4292756934L);
        ColorKt.Color(4292095938L);
        ColorKt.Color(4291567041L);
        ColorKt.Color(4290777028L);
        ColorKt.Color(4289463996L);
        ColorKt.Color(4294959502L);
        ColorKt.Color(4294892412L);
        ColorKt.Color(4294825579L);
        ColorKt.Color(4294625864L);
        ColorKt.Color(4294295338L);
        ColorKt.Color(4293767954L);
        ColorKt.Color(4293175040L);
        ColorKt.Color(4290743337L);
        ColorKt.Color(4288638219L);
    }
}
