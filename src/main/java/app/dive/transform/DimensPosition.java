/*
 * Immutable pair of float coordinates, a last x position and a top y position, compared and hashed
 * by value.
 */
package app.dive.transform;

public final class DimensPosition {
    public final float lastXPos;
    public final float topYPos;

    public DimensPosition(float lastXPos, float topYPos) {
        this.lastXPos = lastXPos;
        this.topYPos = topYPos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimensPosition)) {
            return false;
        }
        DimensPosition dimensPosition = (DimensPosition) obj;
        // Float.compare gives bit-level equality: NaN matches NaN, and 0.0f differs from -0.0f.
        return Float.compare(this.lastXPos, dimensPosition.lastXPos) == 0 && Float.compare(this.topYPos, dimensPosition.topYPos) == 0;
    }

    @Override
    public final int hashCode() {
        // Example: lastXPos 1.0f has hash 1065353216, times 31 wraps silently to -1333788672, plus
        // 0 for topYPos 0.0f gives -1333788672; swapping the two values generally changes the
        // hash.
        return Float.hashCode(this.topYPos) + (Float.hashCode(this.lastXPos) * 31);
    }

    @Override
    public final String toString() {
        // Prefix is "Dimens(" followed by both coordinates.
        return "Dimens(lastXPos=" + this.lastXPos + ", topYPos=" + this.topYPos + ")";
    }
}
