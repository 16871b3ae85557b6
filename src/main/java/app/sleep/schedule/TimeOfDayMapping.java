/*
 * Builds a table indexed by TimeOfDay ordinal that maps Morning, Day, Evening and Night to 1
 * through 4.
 */
package app.sleep.schedule;

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay;

public abstract class TimeOfDayMapping {
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$onboarding$sleep$TimeOfDay;

   static {
      int[] mapping = new int[TimeOfDay.values().length];
      // Each entry is set inside its own try block, so a NoSuchFieldError for one constant that is
      // missing at run time leaves the other entries filled; unset slots stay 0.
      try {
         mapping[TimeOfDay.Morning.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TimeOfDay.Day.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TimeOfDay.Evening.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TimeOfDay.Night.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$onboarding$sleep$TimeOfDay = mapping;
   }
}
