/*
 * Maps three tracking session kinds to codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum TrackingSessionType {
   LIVETRACK((short) 0),
   GROUP_RIDE((short) 1),
   LIVETRACK_SUBSCRIPTION((short) 2),
   INVALID((short) 255);
   protected short value;

   TrackingSessionType(short value) {
      this.value = value;
   }
}
