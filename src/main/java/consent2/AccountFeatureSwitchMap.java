/*
 * Builds a table indexed by AccountFeatureType ordinal that maps AccountDeviceSync to 1 and
 * AccountPopularityDiving to 2, giving switch code small fixed case numbers. Every other ordinal
 * keeps the default 0.
 */
package consent2;

import com.garmin.android.apps.dive.util.consent.AccountFeatureType;

// Ordinal lookup table for switch statements over AccountFeatureType.
public abstract class AccountFeatureSwitchMap {
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$consent$AccountFeatureType;

   static {
      // Sized from values().length so every ordinal present at run time is a valid index.
      int[] switchMap = new int[AccountFeatureType.values().length];
      // NoSuchFieldError is swallowed so the table still loads if this constant is absent at run
      // time; that case then never matches.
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
