/*
 * Moves the QR-scan wizard step forward when a non-null Tsb is emitted, passing the
 * DiscoveredDevice result under "ResultKey" with a Forward direction.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Map;

public final class TsbQrScanCollector implements FlowCollector {
   public final TsbQrScanFragment fragment;

   public TsbQrScanCollector(TsbQrScanFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // The Tsb's contents are never read; a null emission leaves the step in place, and emit
      // still returns Unit without suspending.
      if ((Tsb)value != null) {
         TsbQrScanStep.Result result = TsbQrScanStep.Result.DiscoveredDevice;
         Map data = MapsKt.mapOf(new Pair("ResultKey", result));
         WizardViewModel.WizardDirection direction = WizardViewModel.WizardDirection.Forward;
         this.fragment.applyStepData(data, direction);
      }

      return Unit.INSTANCE;
   }
}
