/*
 * Color-matching and pixel-packing helpers for turning bitmap colors into device pixel formats.
 * Color keeps alpha, red, green and blue as plain ints and can scale, add, compare by squared RGB
 * distance, reduce depth and pack itself into a 16-bit RGB565 or 24-bit RGB value. PaletteEntry
 * pairs a matched color with a palette index, a palette color and a weight. findNearestIndex and
 * findFirstTransparentIndex search those entries, and rowPadding sizes rows to whole 32-bit words.
 * Transparency tests depend on bpp: below 16, alpha under 128 counts as transparent; at 16 and
 * above, only alpha 0 does.
 */
package com.garmin.monkeybrains.resourcecompiler.drawables.bitmaps.bitmapprocessing;

import com.garmin.jaldaren.common.devices.Device;

import java.util.EnumSet;

public class BitmapProcessor
{
    public static final Device.Orientation DEFAULT_ORIENTATION = Device.Orientation.GFX_ORNTN_0;

    public static int[] colorCache;

    /**
     * @param square color to compare with
     * @return index of palette entry that has the nearest distance squared
     */
    public static int findNearestIndex(Color square, PaletteEntry[] palette, int bpp)
    {
        // look for nearest color by comparing distance squared
        int nearestIndex = 0;
        // Holds the best color so far, not a distance. It starts at entry 0 even if that entry is
        // transparent, which is why the test below replaces a transparent best with the first
        // opaque entry. An empty palette throws here.
        Color nearestDistance = palette[0].color;

        int index = 0;

        for (PaletteEntry entry : palette)
        {
            // if the color is transparent
            if (entry.color.isTransparent(bpp))
            {
                // ignore it
                index++;
                continue;
            }

            // The strict less-than keeps the earlier entry on ties. If every entry is transparent,
            // the result stays entry 0.
            if (nearestDistance.isTransparent(bpp) || (entry.color.distanceSquared(square)) < nearestDistance.distanceSquared(square))
            {
                nearestDistance = entry.color;
                nearestIndex = index;
            }

            index++;
        }

        // Returns the entry's own index field, not its position in the array.
        return ((int) palette[nearestIndex].index);
    }

    /**
     * Calculates the row width in pixels, padded so that each row fills whole 32-bit words
     *
     * @param width row width in pixels
     * @param bpp bits per pixel
     * @return padded row width in pixels
     */
    public static int rowPadding(int width, int bpp)
    {
        // Example: width 10 at 4 bpp is 40 bits, 40 % 32 = 8, and (32 - 8) / 4 = 6 extra pixels,
        // giving 16 pixels (64 bits). The division is integer, so floor has no further effect.
        if (width * bpp % 32 != 0)
        {
            return (int) (Math.floor((float) ((32 - (width * bpp % 32)) / bpp)) + width);
        }

        return width;
    }

    /**
     * Scales the red, green and blue values of each palette color by scalar; alpha is kept
     *
     * @param scalar - <1 = downsample, >1 = upsample
     */
    public final Color[] scaleColors(Color[] palette, double scalar)
    {
        if (palette == null)
        {
            return null;
        }
        Color[] scaledPalette = new Color[palette.length];
        for (int i = 0; i < palette.length; i++)
        {
            Color element = palette[i];
            // Channels are truncated toward zero and not clamped, so red 200 scaled by 1.5 becomes
            // 300.
            int red = (int) (element.red * scalar);
            int green = (int) (element.green * scalar);
            int blue = (int) (element.blue * scalar);
            int alpha = (int) (element.alpha);
            scaledPalette[i] = new Color(red, green, blue, alpha);
        }
        return scaledPalette;
    }

    public final int findFirstTransparentIndex(boolean disableTransparency, PaletteEntry[] palette, int bpp)
    {
        if (disableTransparency)
        {
            // Sentinel meaning transparency is off. The -1 below means no transparent entry or a
            // null palette. This tests paletteColor, while findNearestIndex tests color.
            return Integer.MAX_VALUE;
        }

        if (palette != null)
        {
            for (int i = 0; i < palette.length; i++)
            {
                if (palette[i].paletteColor.isTransparent(bpp))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    public static class Color
    {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        /**
         * Scale by fraction
         * @param f fraction to scale by
         * @return scaled color
         */
        public Color scale(float f)
        {
            // Unlike scaleColors, alpha is scaled here too.
            return new Color(
                    (int) (this.red * f),
                    (int) (this.green * f),
                    (int) (this.blue * f),
                    (int) (this.alpha * f)
            );
        }

        public Color add(Color add)
        {
            // Sums are not clamped, so channels can leave the 0–255 range.
            return new Color(
                    this.red + add.red,
                    this.green + add.green,
                    this.blue + add.blue,
                    this.alpha + add.alpha);
        }

        public Color(int pixel)
        {
            // Reads the int as ARGB: 0x80FF0000 gives alpha 128, red 255, green 0, blue 0.
            red = (pixel >> 16) & 0xFF;
            green = (pixel >> 8) & 0xFF;
            blue = (pixel >> 0) & 0xFF;
            alpha = (pixel >> 24) & 0xFF;
        }

        public Color(int red, int green, int blue, int alpha)
        {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        public Color convertDepth(int bpp) throws Exception
        {
            if (bpp == 16)
            {
                // Drops the low bits RGB565 cannot hold, e.g. red 0x37 becomes 0x30. At 24 bpp the
                // same instance is returned unchanged.
                return new Color(red & 0xF8, green & 0xFC, blue & 0xF8, alpha);
            }
            else if (bpp == 24)
            {
                // do nothing
            }
            else
            {
                throw new Exception(bpp + "bpp devices not supported!");
            }
            return this;
        }

        public int distanceSquared(Color rhs)
        {
            int rDist = (rhs.red - this.red);
            int gDist = (rhs.green - this.green);
            int bDist = (rhs.blue - this.blue);

            // Alpha plays no part in the distance.
            return (rDist * rDist + gDist * gDist + bDist * bDist);
        }

        public final int getScaledAlpha()
        {
            // Maps alpha 0–255 onto 0–128, so a channel times this, shifted right by 7, is scaled
            // by roughly alpha/255; e.g. alpha 255 gives 128 and alpha 127 gives 63.
            return ((this.alpha * 128) / 255);
        }

        public boolean isTransparent(int bpp)
        {
            if (bpp < 16)
            {
                return (alpha < 128);
            }
            else
            {
                return (alpha < 1);
            }
        }

        public boolean isOpaque(int bpp)
        {
            if (bpp < 16)
            {
                return (alpha >= 128);
            }
            else
            {
                // At 16 bpp and above only alpha 255 counts as opaque, so alpha 1–254 is neither
                // opaque nor transparent.
                return (alpha >= 255);
            }
        }

        /**
         * Converts the color to a single value, given depth
         *
         * @param bpp desired bit width of pixel
         * @param premultiplyAlpha whether to scale the color channels by alpha
         * @return pixel value
         */
        public int toPixel(int bpp, boolean premultiplyAlpha) throws Exception
        {
            int r = this.red;
            int g = this.green;
            int b = this.blue;

            if (bpp == 16)
            {
                // Clamps each channel to 0–254 before packing.
                r = (r > 254 ? 254 : r);
                g = (g > 254 ? 254 : g);
                b = (b > 254 ? 254 : b);

                r = (r < 0 ? 0 : r);
                g = (g < 0 ? 0 : g);
                b = (b < 0 ? 0 : b);

                if (premultiplyAlpha)
                {
                    // Example: alpha 127 gives scaled alpha 63, so red 200 becomes (200 * 63) >> 7
                    // = 98.
                    r = ((r * this.getScaledAlpha()) >> 7);
                    g = ((g * this.getScaledAlpha()) >> 7);
                    b = ((b * this.getScaledAlpha()) >> 7);
                }

                r &= 0xF8;
                g &= 0xFC;
                b &= 0xF8;
                // Red lands in bits 11–15, green in bits 5–10 and blue in bits 0–4. For white:
                // 0xF800 | 0x07E0 | 0x001F = 0xFFFF.
                r <<= 8; // 5 bits (rgb 565)
                g <<= 3; // 6 bits
                b >>= 3; // 5 bits
                int finalPix = (r | g | b) & 0xFFFF;
                if (finalPix == 65535)
                {
                    // Clearing bit 0x20, the lowest green bit, turns 0xFFFF into 0xFFDF, so this
                    // method never returns 0xFFFF.
                    return finalPix & (~0x20);
                }
                else
                {
                    return finalPix;
                }
            }
            else if (bpp == 24)
            {
                if (premultiplyAlpha)
                {
                    r = ((r * this.getScaledAlpha()) >> 7);
                    g = ((g * this.getScaledAlpha()) >> 7);
                    b = ((b * this.getScaledAlpha()) >> 7);
                }

                // With no clamping on this path, masking keeps only the low 8 bits: 300 becomes 44
                // and -1 becomes 255.
                r &= 0xFF;
                g &= 0xFF;
                b &= 0xFF;
                r <<= 16;
                g <<= 8;
                b <<= 0;
                return r | g | b;
            }
            else
            {
                throw new Exception(bpp + "bpp devices not supported!");
            }
        }

        public String toString()
        {
            // Shows only RGB; alpha is left out.
            return String.format("0x%02x%02x%02x", red, green, blue);
        }

    }

    public static class PaletteEntry
    {
        /**
         * Arguments are, in order, the color, the palette index, the palette color and the weight.
         */
        public PaletteEntry(Color c, int i, Color p, int w)
        {
            color = c;
            index = i;
            paletteColor = p;
            weight = w;
        }

        public Color color;
        public int index;
        public Color paletteColor;
        public int weight;

        public String toString()
        {
            return "" + index + " " + color.toString() + " " + weight + " " + paletteColor.toString();
        }
    }

    public static class ProcessingSettings
    {
        public final int[][] redMatrix;
        public final int[][] ditherMatrix;
        public final int flags;
        public final int widthHint;
        public final int heightHint;
        public final int depthHint;

        /**
         * Stores every argument as given; the matrices are kept by reference.
         */
        public ProcessingSettings(int widthHint, int heightHint, int depthHint, int flags, int[][] redMatrix, int[][] ditherMatrix)
        {
            this.widthHint = widthHint;
            this.heightHint = heightHint;
            this.depthHint = depthHint;
            this.flags = flags;
            this.redMatrix = redMatrix;
            this.ditherMatrix = ditherMatrix;
        }

        public boolean hasDitherMatrix()
        {
            // Only a null dither matrix counts as absent; an empty array still counts as present.
            return ditherMatrix != null;
        }
    }

    public enum Dithering
    {
        NONE,
        FLOYD_STEINBERG
    }

    public enum ProcessingOptions
    {
        DISABLE_TRANSPARENCY,
        COMPRESS;

        /**
         * Ready-made sets holding every option and no options.
         */
        public static final EnumSet<ProcessingOptions> ALL_OPTS = EnumSet.allOf(ProcessingOptions.class);
        public static final EnumSet<ProcessingOptions> NO_OPTS = EnumSet.noneOf(ProcessingOptions.class);
    }
}
