/*
 * Immutable pair of double width and height with value equality.
 */
package app.background;

public final class Dimensions {
    public final double width;
    public final double height;

    public Dimensions(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dimensions)) {
            return false;
        }
        Dimensions dimensions = (Dimensions) obj;
        // Double.compare makes NaN equal to NaN but treats 0.0 and -0.0 as different, which keeps
        // equals consistent with hashCode.
        return Double.compare(this.width, dimensions.width) == 0 && Double.compare(this.height, dimensions.height) == 0;
    }

    public int hashCode() {
        // For example, (0.0, 0.0) hashes to 0.
        return (Double.hashCode(this.width) * 31) + Double.hashCode(this.height);
    }

    public String toString() {
        return "Dimensions(width=" + this.width + ", height=" + this.height + ')';
    }
}
