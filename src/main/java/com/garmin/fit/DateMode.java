/*
 * Date ordering choices, each paired with a fixed short code held in value.
 */
package com.garmin.fit;

public enum DateMode {
   DAY_MONTH((short)0),
   MONTH_DAY((short)1),
   YEAR_MONTH_DAY((short)2),
   INVALID((short)255);

   protected short value;

   private DateMode(short value) {
      this.value = value;
   }
}
