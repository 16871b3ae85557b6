/*
 * Maps switch-mode codes to constants, and fromValue turns a code back into a constant by a linear
 * scan over values().
 */
package com.garmin.fit;

public enum CcrSetpointSwitchMode
{
   MANUAL((short) 0), AUTOMATIC((short) 1), INVALID((short) 255);

   protected short value;

   CcrSetpointSwitchMode(short value)
   {
      this.value = value;
   }

   public static CcrSetpointSwitchMode fromValue(Short value)
   {
      for(CcrSetpointSwitchMode type : CcrSetpointSwitchMode.values())
      {
         // value is unboxed for the comparison, so a null argument throws NullPointerException. A
         // code with no match, such as 7, falls through to INVALID.
         if(value == type.value)
            return type;
      }

      return INVALID;
   }

   /** The same as {@link #fromValue(Short)}. */
   public static CcrSetpointSwitchMode a(Short value)
   {
      return fromValue(value);
   }
}
