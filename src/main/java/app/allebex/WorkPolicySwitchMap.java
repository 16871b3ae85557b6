/*
 * Maps each ExistingWorkPolicy ordinal to a switch case number: KEEP to 1, APPEND to 2, and any
 * other policy to 0. A NoSuchFieldError for a missing constant leaves its slot at 0.
 */
package app.allebex;

import androidx.work.ExistingWorkPolicy;

public abstract class WorkPolicySwitchMap {
   public static final int[] $SwitchMap$androidx$work$ExistingWorkPolicy;

   static {
      int[] map = new int[ExistingWorkPolicy.values().length];
      try {
         map[ExistingWorkPolicy.KEEP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ExistingWorkPolicy.APPEND.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$androidx$work$ExistingWorkPolicy = map;
   }
}
