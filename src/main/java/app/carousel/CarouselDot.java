/*
 * Value holder for one pager dot: an integer x, y position plus a current, start and end scale. It
 * provides equality, hashing and a readable string built from all five fields.
 */
package app.carousel;

import app.onboarding3.Utils2;

public final class CarouselDot {
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarouselDot)) {
            return false;
        }
        final CarouselDot carouselDot = (CarouselDot) other;
        if (x != carouselDot.x) {
            return false;
        }
        if (y != carouselDot.y) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode below.
        if (Float.compare(scale, carouselDot.scale) != 0) {
            return false;
        }
        if (Float.compare(startScale, carouselDot.startScale) != 0) {
            return false;
        }
        return Float.compare(endScale, carouselDot.endScale) == 0;
    }

    public int hashCode() {
        // Fields are folded in the order x, y, scale, startScale, endScale with multiplier 31, the
        // same five fields equals checks, so equal dots hash equally.
        int result = Integer.hashCode(x) * 31;
        int withY = (Integer.hashCode(y) + result) * 31;
        int withScale = (Float.hashCode(scale) + withY) * 31;
        int withStartScale = (Float.hashCode(startScale) + withScale) * 31;
        return Float.hashCode(endScale) + withStartScale;
    }

    public String toString() {
        return Utils2.appendFloatThenString(Utils2.newBuilderMixed("Dot(x=", x, ", y=", ", scale=", y).append(scale).append(", startScale=").append(startScale).append(", endScale="), ")", endScale);
    }

    /**
     * The fields are public and mutable, and hashCode reads all of them, so a dot used as a set or
     * map key must not change after insertion.
     */
    public float scale;
    public float startScale;
    public float endScale;
    public int x;
    public int y;
}
