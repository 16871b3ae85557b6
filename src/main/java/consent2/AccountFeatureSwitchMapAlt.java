/*
 * Same ordinal-to-case table as AccountFeatureSwitchMap, built independently in this class's own
 * static initializer: AccountDeviceSync maps to 1, AccountPopularityDiving to 2, others to 0.
 */
package consent2;

import com.garmin.android.apps.dive.util.consent.AccountFeatureType;

// Ordinal lookup table for switch statements over AccountFeatureType.
public abstract class AccountFeatureSwitchMapAlt {
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$consent$AccountFeatureType;

   static {
      int[] switchMap = new int[AccountFeatureType.values().length];
      // Each constant is looked up in its own try block, so a missing first constant does not stop
      // the second from being recorded.
      try {
         switchMap[AccountFeatureType.AccountDeviceSync.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[AccountFeatureType.AccountPopularityDiving.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$garmin$android$apps$dive$util$consent$AccountFeatureType = switchMap;
   }
}
