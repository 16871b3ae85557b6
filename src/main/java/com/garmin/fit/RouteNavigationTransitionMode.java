/*
 * Route leg transition modes keyed by stored short code; INVALID uses 255.
 */
package com.garmin.fit;

public enum RouteNavigationTransitionMode {
   AUTO((short)0),
   DISTANCE((short)1),
   MANUAL((short)2),
   INVALID((short)255);

   protected short value;

   private RouteNavigationTransitionMode(short value) {
      this.value = value;
   }
}
