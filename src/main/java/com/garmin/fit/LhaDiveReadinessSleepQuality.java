/*
 * Codes sleep quality from POOR (1) to EXCELLENT (4), with UNKNOWN as 0 and INVALID as 255.
 */
package com.garmin.fit;

public enum LhaDiveReadinessSleepQuality {
   UNKNOWN((short)0),
   POOR((short)1),
   FAIR((short)2),
   GOOD((short)3),
   EXCELLENT((short)4),
   INVALID((short)255);

   protected short value;

   private LhaDiveReadinessSleepQuality(short value) {
      this.value = value;
   }
}
