/*
 * Holds a gradient's stop list, colour ramp and opacity, and keeps the list by reference.
 */
package app.geo;

import java.util.ArrayList;

public final class GradientSpec {
  public final double opacity;
  public final ColorRamp ramp;

  public final ArrayList stops;

  public GradientSpec(ArrayList stops, ColorRamp ramp, double opacity) {
    this.stops = stops;
    this.ramp = ramp;
    this.opacity = opacity;
  }
}
