/*
 * Holds a colour ramp: one colour for each start point, with start points strictly increasing and
 * at least one entry. Both constructor modes apply the same checks. Mode 1 checks first and stores
 * copies, so later changes to the caller's arrays do not reach the ramp. Every other mode stores
 * the caller's own arrays and then checks them.
 */
package app.geo;

public final class ColorRamp {
  public final int[] colors;
  public final float[] startPoints;

  public ColorRamp(int[] colors, float[] startPoints, int mode) {
    switch (mode) {
      case 1: {
        // Validates first, then keeps copies of the given arrays
        if (colors.length != startPoints.length) {
          throw new IllegalArgumentException("colors and startPoints should be same length");
        }
        if (colors.length == 0) {
          throw new IllegalArgumentException("No colors have been defined");
        }
        for (int i = 1; i < startPoints.length; i++) {
          // The order must be strict: {0.0, 0.5, 0.5} fails when i is 2 because 0.5 <= 0.5.
          if (startPoints[i] <= startPoints[i - 1]) {
            throw new IllegalArgumentException("startPoints should be in increasing order");
          }
        }
        int[] colorsCopy = this.colors = new int[colors.length];
        float[] startPointsCopy = this.startPoints = new float[startPoints.length];
        System.arraycopy(colors, 0, colorsCopy, 0, colors.length);
        System.arraycopy(startPoints, 0, startPointsCopy, 0, startPoints.length);
        return;
      }
      default: {
        // The arrays are assigned before validation, but a failed check still throws, so no ramp
        // is handed back with bad arrays.
        this.colors = colors;
        this.startPoints = startPoints;
        if (colors.length != startPoints.length) {
          throw new IllegalArgumentException("colors and startPoints should be same length");
        }
        if (colors.length == 0) {
          throw new IllegalArgumentException("No colors have been defined");
        }
        int length = startPoints.length;
        for (int i = 1; i < length; i++) {
          if (this.startPoints[i] <= this.startPoints[i - 1]) {
            throw new IllegalArgumentException("startPoints should be in increasing order");
          }
        }
        return;
      }
    }
  }
}
