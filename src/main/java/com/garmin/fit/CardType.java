/*
 * Lists card-type codes 0 and 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum CardType
{
   CREDIT_CARD((short) 0), TRANSIT_CARD((short) 1), INVALID((short) 255);

   protected short value;

   CardType(short value)
   {
      this.value = value;
   }
}
