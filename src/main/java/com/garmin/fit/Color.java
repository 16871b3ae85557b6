/*
 * Lists color codes 0 through 5, each stored in value, with INVALID at 255.
 */
package com.garmin.fit;

public enum Color
{
   ORANGE((short) 0), GREEN((short) 1), PINK((short) 2), YELLOW((short) 3), WHITE((short) 4), BLACK((short) 5), INVALID((short) 255);

   protected short value;

   Color(short value)
   {
      this.value = value;
   }
}
