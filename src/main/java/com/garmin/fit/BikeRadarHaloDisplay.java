/*
 * Codes the radar halo display as NEVER (0) or ALWAYS (1), with INVALID at 255.
 */
package com.garmin.fit;

public enum BikeRadarHaloDisplay {
   NEVER((short)0),
   ALWAYS((short)1),
   INVALID((short)255);

   protected short value;

   BikeRadarHaloDisplay(short value) {
      this.value = value;
   }
}
