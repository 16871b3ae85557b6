/*
 * Only TsbStatus gets label 1; every other Polling constant keeps 0, which sends it to a switch's
 * default branch.
 */
package com.garmin.android.apps.dive.ui.more.developer;

// Ordinal lookup table used when switching over TSBDevActivity.Polling.
public abstract class PollingSwitchMap {
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$more$developer$TSBDevActivity$Polling;

   static {
      int[] ordinals = new int[TSBDevActivity.Polling.values().length];
      try {
         // NoSuchFieldError is caught so that a missing TsbStatus leaves the entry at 0 instead of
         // failing class initialisation.
         ordinals[TSBDevActivity.Polling.TsbStatus.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$garmin$android$apps$dive$ui$more$developer$TSBDevActivity$Polling = ordinals;
   }
}
