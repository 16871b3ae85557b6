/*
 * Lists climb-grading-scale codes 0 through 11 in declaration order, so each value equals its
 * ordinal; INVALID is 255.
 */
package com.garmin.fit;

public enum ClimbGradingScale
{
   YDS((short) 0), UIAA((short) 1), FRENCH((short) 2), BRITISH_ADJECTIVAL((short) 3), BRITISH_TECHNICAL((short) 4), EWBANK((short) 5), BRAZILIAN((short) 6), SAXON((short) 7), VERMIN((short) 8),
   FONT((short) 9), DANKYU((short) 10), YDS_PM((short) 11), INVALID((short) 255);

   protected short value;

   ClimbGradingScale(short value)
   {
      this.value = value;
   }
}
