/*
 * Routes the many buttons of the TSB developer screen through one click listener, where the index
 * fixed at construction selects an action on TSBDevActivity. Most actions launch a coroutine in
 * the activity's lifecycleScope and return at once. So onClick never waits for the work, repeated
 * taps start separate coroutines that may overlap, and those coroutines are cancelled when the
 * activity's lifecycle is destroyed. Index 0 toggles status polling, 8 opens the battery overrides
 * screen, 16 opens the messaging wizard directly, and 10 runs outside the activity's lifecycle on
 * a background dispatcher.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowLauncher;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import tsb.TsbSessionMonitor;

public final class TsbActionClickListener implements View.OnClickListener {
  public final int index;
  public final TSBDevActivity activity;

  public TsbActionClickListener(TSBDevActivity activity, int index) {
    super();
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    TSBDevActivity screen = this.activity;
    // Indexes 0 to 17 each have a branch; 18 and any other unmatched value reach the divers status
    // request in the default branch.
    switch(this.index) {
      case 0: {
        TSBDevActivity.Polling current = screen.getPolling();
        TSBDevActivity.Polling next;
        // Toggles between polling TsbStatus and no polling: TsbStatus becomes null, while null or
        // any other Polling value becomes TsbStatus.
        if (current == TSBDevActivity.Polling.TsbStatus) {
          next = null;
        } else {
          next = TSBDevActivity.Polling.TsbStatus;
        }

        screen.setPolling(next);
        break;
      }
      case 1: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        // The lambda ignores its scope argument and hands the activity and the continuation to the
        // request coroutine; the branches below repeat this pattern.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> TsbMessageLogRequestCoroutineKt.tsbMessageLogRequestCoroutine(screen, cont));
        break;
      }
      case 2: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> LoadDiverMessageLogCoroutineKt.LoadDiverMessageLogCoroutine(screen, (kotlin.coroutines.Continuation) cont));
        break;
      }
      case 3: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> LoadGdxmlCoroutineKt.LoadGdxmlCoroutine(screen, (kotlin.coroutines.Continuation) cont));
        break;
      }
      case 4: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> TsbDiverRemoverKt.removeDiver(screen, cont));
        break;
      }
      case 5: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> TsbConfigLoaderKt.loadTsbConfig(screen, cont));
        break;
      }
      case 6: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> TsbDevInitCoroutineKt.tsbDevInitCoroutine(screen, cont));
        break;
      }
      case 7: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        // Passes a TsbDevLaunchCoroutine instance built with the activity instead of a lambda, as
        // the sync action at index 9 also does.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TsbDevLaunchCoroutine(screen));
        break;
      }
      case 8: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        // Only navigates: no coroutine is launched, and the battery overrides screen opens as a
        // new activity on top of this one.
        screen.startActivity(new Intent(screen, TSBDevBatteryOverridesActivity.class));
        break;
      }
      case 9: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TsbDevSyncCoroutine(screen));
        break;
      }
      case 10: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        // Uses GlobalScope with Dispatchers.Default, so the GDXML override load runs on a
        // background thread pool and keeps running after the activity is destroyed, holding the
        // activity through GdxmlOverrideLoader until it ends.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new GdxmlOverrideLoader(screen).load(cont));
        break;
      }
      case 11: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new StartTsbSessionCoroutine(screen).invoke(cont));
        break;
      }
      case 12: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new TsbDevResetSuspendAction(screen).invoke(cont));
        break;
      }
      case 13: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> TsbDevRunCoroutineKt.runTsbDev(screen, cont));
        break;
      }
      case 14: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new TsbDevStartupCoroutine(screen).run(cont));
        break;
      }
      case 15: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new TsbFetchStarter(screen).run(cont));
        break;
      }
      case 16: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        // The TSB is read from TSBDevActivity statically rather than from this instance, and a
        // null value is reported as not connected.
        Tsb tsb = TSBDevActivity.getTsb();
        if (tsb == null) {
          // Shows feedback and skips both the session and the wizard when no TSB is available.
          screen.showSnackbar("TSB not connected");
        } else {
          // The session monitor is started before the wizard is built and shown. The fragment is
          // shown under the tag TsbMessagingWizardFlowFragment, which any later FragmentManager
          // lookup by tag must match.
          TsbSessionMonitor.startSession(tsb);
          TsbMessagingWizardFlowLauncher.INSTANCE.newInstance(null, tsb, TsbMessagingWizardFlowFragment.EntryPoint.Developer, false)
              .show(screen.getSupportFragmentManager(), "TsbMessagingWizardFlowFragment");
        }
        break;
      }
      case 17: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> TsbDevStartupCoroutine2Kt.tsbDevStartupCoroutine2(screen, cont));
        break;
      }
      default: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> TsbDiversStatusRequestCoroutineKt.tsbDiversStatusRequestCoroutine(screen, cont));
      }
    }

  }
}
