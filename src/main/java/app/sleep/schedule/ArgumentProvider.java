/*
 * Supplies three callbacks for the edit-sleep-schedule sheet fragment from one class, chosen by
 * the kind passed at construction. Kinds 0 and 1 read a typed parcelable from the fragment's
 * argument bundle and throw IllegalStateException when the bundle or the entry is missing. Any
 * other kind dismisses the fragment and returns Unit.
 */
package app.sleep.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ArgumentProvider implements Function0 {
   public final int kind;
   public final EditSleepScheduleSheetFragment fragment;

   public ArgumentProvider(EditSleepScheduleSheetFragment fragment,  int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      Bundle arguments;
      // Each instance fixes kind, so it takes the same branch on every call; SleepSheetContent
      // builds one with kind 2 as the sheet's dismiss action.
      switch (this.kind) {
         case 0:
            arguments = this.fragment.getArguments();
            if (arguments != null) {
               // getParcelable is given the expected class, so a missing key or an entry of
               // another class yields null and falls through to the throw.
               Parcelable windows = BundleCompat.getParcelable(arguments, "mAllWindowsKey", CustomSleepWindows.class);
               if (windows != null) {
                  return windows;
               }
            }

            throw new IllegalStateException("Windows list must be provided".toString());
         case 1:
            arguments = this.fragment.getArguments();
            if (arguments != null) {
               Parcelable window = BundleCompat.getParcelable(arguments, "mThisWindowKey", CustomSleepWindow.class);
               if (window != null) {
                  return window;
               }
            }

            throw new IllegalStateException("Windows must be provided".toString());
         // Any kind other than 0 and 1 lands here (for example 2), and returning Unit.INSTANCE
         // satisfies Function0's Object result.
         default:
            this.fragment.dismiss();
            return Unit.INSTANCE;
      }
   }
}
