package graphics;

/**
 * An immutable color, with a value for each of the four channels: red, green, blue, and alpha.
 */
public final class Color2 {
    public final int red, green, blue, alpha;

    //Derive the color channels from an int: blue is the low byte, green the second byte,
    //red the third byte and alpha the fourth byte.
    public Color2(int color) {
        // Example: 0x80FF4020 gives red 0xFF, green 0x40, blue 0x20 and alpha 0x80. Masking with
        // 255 drops the sign bits that >> copies in.
        red = color >> 16 & 255;
        green = color >> 8 & 255;
        blue = color & 255;
        alpha = color >> 24 & 255;
    }

    /**
     * There is no range check, so channels can fall outside 0-255.
     */
    public Color2(int r, int g, int b, int a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

    public final Color2 plus(Color2 other) {
        // Sums are not clamped: a red of 200 plus 100 gives 300.
        return new Color2(red + other.red, green + other.green,
                blue + other.blue, alpha + other.alpha);
    }

    public final Color2 reduceDepth(int depth) throws Exception {
        //The mask filters out the bits we want to keep.
        switch (depth) {
            case 16:
                // Keeps the top 5, 6 and 5 bits, which matches a 565 pixel. A red of 0xFF becomes
                // 0xF8.
                return new Color2(red & 0xF8, green & 0xFC, blue & 0xF8, alpha);
            case 24:
                return this; //No change
            default:
                throw new Exception("" + depth + "bpp devices not supported!");
        }
    }

    /**
     * Get the squared distance between two colors, ignoring alpha. Subtracts each of the
     * red, green and blue channels and adds the squares.
     */
    public final int distanceSquared(Color2 other) {
        int redMag = other.red - red;
        int greenMag = other.green - green;
        int blueMag = other.blue - blue;
        // The largest result is 3 * 255 * 255 = 195075, which fits in an int.
        return (redMag * redMag) + (greenMag * greenMag) + (blueMag * blueMag);
    }

    /**
     * Integer division truncates: 255 gives 128 and 128 gives 64.
     */
    public final int alphaLevel() {
        //Scales the alpha from the range 0-255 to the range 0-128
        return alpha * 128 / 255;
    }

    /**
     * @return true if the alpha counts as transparent: below 128 for fewer than 16 bits,
     * otherwise only when it is 0
     */
    public final boolean hasTransparency(int bits) {
        if (bits < 16)
            return alpha < 128;
        return alpha < 1;
    }

    /**
     * Multiply the RGBA values with a factor.
     */
    public final Color2 scale(float factor) {
        // The casts truncate toward zero and nothing is clamped.
        return new Color2((int) (red * factor), (int) (green * factor),
                (int) (blue * factor), (int) (alpha * factor));
    }

    /**
     * Merge the RGB values into one int.
     */
    public final int toPixel(int bitsPerPixel, boolean doAlpha) throws Exception {
        int rout = red;
        int gout = green;
        int bout = blue;

        switch (bitsPerPixel) {
            case 16: //565
                // Capping at 0xFE still leaves every kept bit set, since 0xFE & 0xF8 = 0xF8.
                if (rout > 0xFE) rout = 0xFE;
                if (gout > 0xFE) gout = 0xFE;
                if (bout > 0xFE) bout = 0xFE;
                if (rout < 0) rout = 0;
                if (gout < 0) gout = 0;
                if (bout < 0) bout = 0;
                if (doAlpha) {
                    // alphaLevel is at most 128, so >> 7 leaves full-alpha channels unchanged: 128
                    // * 200 >> 7 = 200.
                    rout = (alphaLevel() * rout) >> 7;
                    gout = (alphaLevel() * gout) >> 7;
                    bout = (alphaLevel() * bout) >> 7;
                }

                // Red goes to bits 11-15, green to bits 5-10 and blue to bits 0-4. Capped white
                // packs to 0xFFFF.
                int out = ((rout & 0xF8) << 8) |
                        ((gout & 0xFC) << 3) |
                        ((bout & 0xF8) >> 3);
                //Keep the result from being 0xFFFF
                if (out == 0xFFFF) {
                    // Clears bit 5, the lowest green bit.
                    out = out & 0xFFDF;
                }

                return out;

            case 24: //888
                if (doAlpha) {
                    rout = (alphaLevel() * rout) >> 7;
                    gout = (alphaLevel() * gout) >> 7;
                    bout = (alphaLevel() * bout) >> 7;
                }

                // Alpha is not packed, and & 0xFF wraps out-of-range values: 300 becomes 44.
                return ((rout & 0xFF) << 16)
                        | (gout & 0xFF) << 8
                        | (bout & 0xFF);
            default:
                throw new Exception("" + bitsPerPixel + "bpp devices not supported!");
        }
    }

    @Override
    public final String toString() {
        // Alpha is not printed.
        return String.format("0x%02x%02x%02x", red, green, blue);
    }
}
