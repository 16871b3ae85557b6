/*
 * Watches default-password status emissions and moves the password-selection step forward once
 * setting the PIN has completed and the registration state is known, storing
 * PasswordSelectionResult(true) under the step's own result key.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb;

import app.devicesetup.tsb.DefaultPasswordStatus;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import app.dive.util3.ServerResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Map;

public final class TsbPasswordSelectionCollector implements FlowCollector {
   public final TsbPasswordSelectionFragment fragment;

   public TsbPasswordSelectionCollector(TsbPasswordSelectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Each emission is dereferenced directly, so it must be a non-null DefaultPasswordStatus.
      DefaultPasswordStatus status = (DefaultPasswordStatus)value;
      ServerResponse setPinResult = status.getSetPinResult();
      // All three conditions are needed: an absent or incomplete PIN result, or a null
      // registration flag, leaves the step in place, so earlier emissions have no effect.
      if (setPinResult != null && setPinResult.isComplete() && status.getHasRegistered() != null) {
         TsbPasswordSelectionStep.PasswordSelectionResult result = new TsbPasswordSelectionStep.PasswordSelectionResult(true);
         WizardFragment wizardFragment = this.fragment;
         Map data = MapsKt.mapOf(new Pair("TsbPasswordSelectionStep_result", result));
         wizardFragment.applyStepData(data, WizardViewModel.WizardDirection.Forward);
      }

      return Unit.INSTANCE;
   }
}
