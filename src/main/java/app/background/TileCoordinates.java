/*
 * Immutable pair of double x and y tile coordinates with value equality.
 */
package app.background;

public final class TileCoordinates {
    public final double x;
    public final double y;

    public TileCoordinates(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileCoordinates)) {
            return false;
        }
        TileCoordinates tileCoordinates = (TileCoordinates) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with hashCode.
        return Double.compare(this.x, tileCoordinates.x) == 0 && Double.compare(this.y, tileCoordinates.y) == 0;
    }

    public int hashCode() {
        return (Double.hashCode(this.x) * 31) + Double.hashCode(this.y);
    }

    public String toString() {
        return "TileCoordinates(x=" + this.x + ", y=" + this.y + ')';
    }
}
