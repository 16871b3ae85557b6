/*
 * Pairs a point with the intensity it adds to its grid bucket.
 */
package heatmap;

public final class WeightedPoint implements ud.a_2 {
    public td.a_2 point;
    public double intensity;

    @Override
    public final td.a_2 getPoint() {
        return this.point;
    }
}
