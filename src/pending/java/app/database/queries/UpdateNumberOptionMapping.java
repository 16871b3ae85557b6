/*
 * Lookup table from BasicUpdateNumberOption ordinals to switch case numbers, built once at class
 * load.
 */
package app.database.queries;

import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil;

public abstract class UpdateNumberOptionMapping {
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$data$fenvetix$FenveTixEditingUtil$BasicUpdateNumberOption;

   // Maps each option's ordinal to its switch case
   static {
      // Slots default to 0. ApplyToAll gets 1, AlwaysApplyToAll gets 2 and OnlyThisDive gets 3, so
      // a constant absent at run time keeps the value 0.
      int[] mapping = new int[FenveTixEditingUtil.BasicUpdateNumberOption.values().length];
      // NoSuchFieldError is caught for each constant separately, so one missing constant does not
      // stop the others from being mapped.
      try {
         mapping[FenveTixEditingUtil.BasicUpdateNumberOption.ApplyToAll.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         mapping[FenveTixEditingUtil.BasicUpdateNumberOption.AlwaysApplyToAll.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         mapping[FenveTixEditingUtil.BasicUpdateNumberOption.OnlyThisDive.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$com$garmin$android$apps$dive$util$data$fenvetix$FenveTixEditingUtil$BasicUpdateNumberOption = mapping;
   }
}
