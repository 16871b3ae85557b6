/*
 * Maps each bike image to a short code from 0 to 14, with INVALID at 255. INVALID's ordinal is 15
 * but its value is 255, so codes must come from value, not ordinal().
 */
package com.garmin.fit;

public enum BikeImage {
   UNICYCLE((short)0),
   TRACK((short)1),
   TOURING((short)2),
   TALL((short)3),
   ROAD((short)4),
   RECUMBENT((short)5),
   PENNY_FARTHING((short)6),
   MOUNTAIN((short)7),
   FIX((short)8),
   CRUISER((short)9),
   CYCLO_CROSS((short)10),
   COMMUTER((short)11),
   BMX((short)12),
   TANDEM((short)13),
   TIME_TRIAL((short)14),
   INVALID((short)255);

   protected short value;

   BikeImage(short value) {
      this.value = value;
   }
}
