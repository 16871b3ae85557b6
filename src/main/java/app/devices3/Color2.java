/*
 * Parses hex strings, with an optional 0x or 0X prefix, into red, green, blue and alpha; the
 * no-argument constructor sets all four to zero.
 */
package app.devices3;

public final class Color2 {

    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;

    public Color2(String hexString) {
        if (hexString.startsWith("0x") || hexString.startsWith("0X")) {
            hexString = hexString.substring(2);
        }

        // Parsed as long so that eight-digit values with a high alpha byte fit
        final int colorValue = (int) Long.parseLong(hexString, 16);

        red = (colorValue >> 16) & 0xFF;
        green = (colorValue >> 8) & 0xFF;
        blue = (colorValue) & 0xFF;
        // Only six digits mean opaque; other lengths take alpha from bits 24 to 31, so "80FF0000"
        // gives alpha 128 and red 255.
        if (hexString.length() == 6) {
            alpha = 255;
        } else {
            alpha = (colorValue >> 24) & 0xFF;
        }
    }

    public Color2() {
        red = 0;
        green = 0;
        blue = 0;
        alpha = 0;
    }
}
