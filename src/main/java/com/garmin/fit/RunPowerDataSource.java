/*
 * Sources of running power data keyed by short code; 255 is INVALID.
 */
package com.garmin.fit;

public enum RunPowerDataSource {
   NONE((short)0),
   ANT((short)1),
   SNS((short)2),
   SMART((short)3),
   INVALID((short)255);

   protected short value;

   private RunPowerDataSource(short value) {
      this.value = value;
   }
}
