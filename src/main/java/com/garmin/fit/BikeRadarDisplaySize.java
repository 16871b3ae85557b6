/*
 * Codes the radar display size as LARGE (0) or SMALL (1), with INVALID at 255.
 */
package com.garmin.fit;

public enum BikeRadarDisplaySize {
   LARGE((short)0),
   SMALL((short)1),
   INVALID((short)255);

   protected short value;

   BikeRadarDisplaySize(short value) {
      this.value = value;
   }
}
