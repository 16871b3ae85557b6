/*
 * Turns a PermissionRequestsParentFragment into a no-argument function whose behavior is fixed by
 * switchIndex. Index 0 returns the paired DeviceRecord from the fragment's arguments. Any other
 * index moves the fragment to its next page and returns Unit.
 */
package app.devicesetup;

import kotlin.Unit;

import android.os.Bundle;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.devicesetup.permissions.PermissionRequestsParentFragment;

import kotlin.jvm.functions.Function0;

public final class PairedDeviceLookup implements Function0 {
   public final int switchIndex;
   public final PermissionRequestsParentFragment fragment;

   public PairedDeviceLookup(PermissionRequestsParentFragment fragment, int switchIndex) {
      this.switchIndex = switchIndex;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.switchIndex) {
         case 0: {
            // The arguments may be absent. A missing bundle and a missing pairedDeviceKey entry
            // both end in the same IllegalStateException below, so case 0 either returns a
            // non-null DeviceRecord or throws.
            Bundle arguments = this.fragment.getArguments();
            DeviceRecord pairedDevice = null;
            if (arguments != null) {
               pairedDevice = (DeviceRecord)arguments.getParcelable("pairedDeviceKey");
            }

            if (pairedDevice == null) {
               throw new IllegalStateException("Must have paired device");
            }

            return pairedDevice;
         }
         default: {
            // This branch runs only for its side effect; it returns Unit so the function still
            // yields a value.
            this.fragment.moveToNextPage();
            return Unit.INSTANCE;
         }
      }
   }
}
