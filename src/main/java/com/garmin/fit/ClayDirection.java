/*
 * Lists clay-direction codes 0 through 4, from HARD_LEFT to HARD_RIGHT, with INVALID at 255.
 */
package com.garmin.fit;

public enum ClayDirection
{
   HARD_LEFT((short) 0), LEFT((short) 1), CENTER((short) 2), RIGHT((short) 3), HARD_RIGHT((short) 4), INVALID((short) 255);

   protected short value;

   ClayDirection(short value)
   {
      this.value = value;
   }
}
