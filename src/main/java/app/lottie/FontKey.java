/*
 * Immutable glyph key that combines a shape list, character, size, font family and style. Its hash
 * uses only character, style and family, so two keys that differ only in size or shapes get the
 * same hash.
 */
package app.lottie;

import java.util.ArrayList;

public final class FontKey {
    public final ArrayList shapes;
    public final char character;
    public final String family;
    public final String style;

    public final double size;


    public FontKey(ArrayList shapes, char character, double size, String family, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.family = family;
        this.style = style;
    }

    /**
     * family is dereferenced directly, so a null family throws NullPointerException.
     */
    public static int hashKey(char character, String style, String family) {
        // Adds family's hash to the helper's result, where the helper receives character times 31,
        // 31 and style. For example, 'A' gives the helper 65 * 31 = 2015.
        return family.hashCode() + androidx.compose.foundation.gestures.OutlinedStringHelpers.e(character * 31, 31, style);
    }

    @Override
    public final int hashCode() {
        return hashKey(this.character, this.style, this.family);
    }
}
