package app.lottie;

import java.util.ArrayList;

public final class FontKey {
    public final ArrayList shapes;
    public final char character;
    public final String family;
    public final String style;

    public final double size;


    public FontKey(ArrayList arrayList, char c, double d, String str, String str2) {
        this.shapes = arrayList;
        this.character = c;
        this.size = d;
        this.family = str;
        this.style = str2;
    }

    /**
     * str2 is dereferenced directly, so a null str2 throws NullPointerException.
     */
    public static int hashKey(char c, String str, String str2) {
        return str2.hashCode() + androidx.compose.foundation.gestures.OutlinedStringHelpers.e(c * 31, 31, str);
    }

    @Override
    public final int hashCode() {
        return hashKey(this.character, this.style, this.family);
    }
}
