/*
 * Creates one Palette when this class is first initialized and shares it through a static final
 * field.
 */
package app.theme3;

public abstract class PaletteHolder {
    public static final Palette palette = new Palette();
}
