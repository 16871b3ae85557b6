/*
 * Turns each emitted server response into a wizard advance: when the response carries a
 * connected-step result, that result is wrapped in a DiscoveredDevice2 and handed to the fragment
 * under "ResultKey" with a Forward direction.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import app.dive.util3.ServerResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Map;

public final class TsbConnectToWifiCollector implements FlowCollector {
   public final TsbConnectToWifiFragment fragment;

   public TsbConnectToWifiCollector(TsbConnectToWifiFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      ServerResponse response = (ServerResponse)value;
      TsbConnectedStep.Result result;
      // A null response, or a response whose result is null, leaves the wizard where it is, and
      // emit still returns Unit without suspending.
      if (response != null) {
         result = (TsbConnectedStep.Result)response.getResult();
      } else {
         result = null;
      }

      Unit unit = Unit.INSTANCE;
      if (result != null) {
         DiscoveredDevice2 stepResult = new DiscoveredDevice2((TsbConnectedStep.Result)response.getResult());
         Map data = MapsKt.mapOf(new Pair("ResultKey", stepResult));
         WizardViewModel.WizardDirection direction = WizardViewModel.WizardDirection.Forward;
         this.fragment.applyStepData(data, direction);
      }

      return unit;
   }
}
