/*
 * Gives STANDARD code 0, REDUCE code 1 and INVALID 255, each kept in value.
 */
package com.garmin.fit;

public enum OledBrightnessCurve
{
   STANDARD((short)0),
   REDUCE((short)1),
   INVALID((short)255);

   protected short value;

   private OledBrightnessCurve(short value)
   {
      this.value = value;
   }
}
