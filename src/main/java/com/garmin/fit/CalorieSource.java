/*
 * Lists calorie-source codes, each constant keeping its short code in value; codes skip 1, so
 * ordinal() and value differ from NEW_LEAF onward.
 */
package com.garmin.fit;

public enum CalorieSource
{
   SPEED((short) 0), NEW_LEAF((short) 2), FIRSTBEAT((short) 3), FITNESS_EQUIPMENT((short) 4), POWER((short) 5), HEART_RATE((short) 6), INVALID((short) 255);

   protected short value;

   CalorieSource(short value)
   {
      this.value = value;
   }
}
