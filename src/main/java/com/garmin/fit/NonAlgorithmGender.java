/*
 * Gives FEMALE, MALE and UNSPECIFIED short codes 0, 1 and 2, and INVALID 255, stored in value.
 */
package com.garmin.fit;

public enum NonAlgorithmGender
{
   FEMALE((short)0),
   MALE((short)1),
   UNSPECIFIED((short)2),
   INVALID((short)255);

   protected short value;

   private NonAlgorithmGender(short value)
   {
      this.value = value;
   }
}
