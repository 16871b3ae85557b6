/*
 * Routing profiles keyed by stored short code, numbered 0 to 12 in declaration order; INVALID
 * jumps to 255, so convert by value, not ordinal().
 */
package com.garmin.fit;

public enum RoutingMode {
   AUTOMOBILE((short)0),
   BICYCLE((short)1),
   PEDESTRIAN((short)2),
   TOUR_CYCLING((short)3),
   MOUNTAIN_BIKING((short)4),
   DIRECT_ROUTE((short)5),
   MOTORCYCLE((short)6),
   HIKING((short)7),
   MOUNTAINEERING((short)8),
   MOTOR_OFF_ROAD((short)9),
   PROMPTED((short)10),
   GRAVEL_CYCLING((short)11),
   MIXED_SURFACE_CYCLING((short)12),
   INVALID((short)255);

   protected short value;

   private RoutingMode(short value) {
      this.value = value;
   }
}
