/*
 * Moves the failed-to-connect wizard step forward whenever a non-null Tsb is emitted, passing a
 * DiscoveredDevice2 built from null under "ResultKey".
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

public final class TsbFailedToConnectCollector implements FlowCollector {
   public final TSBFailedToConnectFragment fragment;

   public TsbFailedToConnectCollector(TSBFailedToConnectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Only the presence of the value matters: its contents are never read, and a null emission
      // changes nothing before Unit is returned without suspending.
      if ((Tsb)value != null) {
         DiscoveredDevice2 result = new DiscoveredDevice2(null);
         Map data = MapsKt.mapOf(new Pair("ResultKey", result));
         WizardViewModel.WizardDirection direction = WizardViewModel.WizardDirection.Forward;
         this.fragment.applyStepData(data, direction);
      }

      Unit unit = Unit.INSTANCE;
      return unit;
   }
}
