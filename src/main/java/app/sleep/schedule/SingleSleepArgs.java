/*
 * Provides three callbacks for a single-sleep setup fragment, chosen by the kind fixed at
 * construction. Kind 0 returns the optional existing sleep from the argument bundle, or null. Kind
 * 1 returns the required device info or throws. Any other kind builds the configured sleep and
 * moves the wizard forward with it.
 */
package app.sleep.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

import com.garmin.account.onboarding.networking.dtos.UserSleep;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.SingleSleepFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.Unit;

public final class SingleSleepArgs implements Function0 {
   public final int kind;
   public final SingleSleepFragment fragment;

   public SingleSleepArgs(SingleSleepFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      Bundle arguments;
      switch (this.kind) {
         case 0:
            arguments = this.fragment.getArguments();
            if (arguments != null) {
               // Unlike kind 1, a missing existingSleep entry is not an error: getParcelable
               // returns null and that null is returned unchanged.
               Parcelable existingSleep = BundleCompat.getParcelable(arguments, "existingSleep", UserSleep.class);
               return existingSleep;
            }

            return null;
         case 1:
            arguments = this.fragment.getArguments();
            if (arguments != null) {
               Parcelable deviceInfo = BundleCompat.getParcelable(arguments, "deviceInfo", SingleSleepFragment.DeviceInfo.class);
               if (deviceInfo != null) {
                  return deviceInfo;
               }
            }

            // Thrown both when the fragment has no arguments and when the bundle lacks a
            // deviceInfo entry of the expected class.
            throw new IllegalStateException("No device info provided".toString());
         default:
            // The step data map holds two pairs: the sleep from buildConfiguredSleep under
            // configuredSleep, and mShouldCustomizeKey set to true.
            Pair[] pairs = new Pair[2];
            UserSleep sleep = this.fragment.buildConfiguredSleep();
            pairs[0] = new Pair("configuredSleep", sleep);
            pairs[1] = new Pair("mShouldCustomizeKey", Boolean.TRUE);
            // applyStepData receives the map together with the Forward direction, so this branch
            // both records the result and advances to the next step.
            this.fragment.applyStepData(kotlin.collections.MapsKt.mapOf(pairs), WizardViewModel.WizardDirection.Forward);
            return Unit.INSTANCE;
      }
   }
}
