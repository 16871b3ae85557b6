/*
 * Immutable pair of doubles, xPercent and yPercent, compared by value.
 */
package app.background;

public final class RelativeLocation {
    public final double xPercent;
    public final double yPercent;

    public RelativeLocation(double xPercent, double yPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeLocation)) {
            return false;
        }
        RelativeLocation relativeLocation = (RelativeLocation) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
        return Double.compare(this.xPercent, relativeLocation.xPercent) == 0 && Double.compare(this.yPercent, relativeLocation.yPercent) == 0;
    }

    public int hashCode() {
        // Combines the two doubles as hash(x)*31 + hash(y). For example, (0.0, 0.0) gives 0
        // because Double.hashCode(0.0) is 0.
        return (Double.hashCode(this.xPercent) * 31) + Double.hashCode(this.yPercent);
    }

    public String toString() {
        return "RelativeLocation(xPercent=" + this.xPercent + ", yPercent=" + this.yPercent + ')';
    }
}
