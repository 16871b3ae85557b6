/*
 * Persists developer on/off switches. Each switch gets its own instance, whose index picks one
 * boolean preference key, and every change writes the new switch state to that key through
 * PreferencesUtil.putBooleanPreference. The index is fixed at construction, so one class serves
 * many preferences without a separate listener per switch. Nothing is read back here, so whatever
 * owns the switches must load their initial states some other way.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.widget.CompoundButton;

import kotlin.Lazy;
import app.preferences.PreferencesUtil;
import tsb.TsbSessionMonitor;

public final class FlagToggleListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Chooses the preference key in onCheckedChanged: 0 to 8 map to distinct keys, and every other
   * value, including negatives, maps to the default branch.
   */
  public final int index;

  public FlagToggleListener(int index) {
    this.index = index;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch(this.index) {
      case 0: {
        int defaultIndex = DevImageOverridesActivity.$stable;
        Lazy store = PreferencesUtil.store;
        // Reads the state from the button rather than from the isChecked argument. Both hold the
        // same value here, since CompoundButton updates its state before notifying the listener.
        PreferencesUtil.putBooleanPreference(buttonView.isChecked(), "showExpiredImageIndicator", true);
        break;
      }
      case 1: {
        int defaultIndex = ErrorLoggingAlertActivity.$stable;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(isChecked, "displayErrorLoggingEnabled", true);
        break;
      }
      case 2: {
        int defaultIndex = FeedbackLoopOverridesActivity.$stable;
        Lazy store = PreferencesUtil.store;
        // Stores the inverse of the switch: checking it writes false to ShouldShowAgainKey, and
        // unchecking it writes true.
        PreferencesUtil.putBooleanPreference(!isChecked, "ShouldShowAgainKey", true);
        break;
      }
      case 3: {
        int defaultIndex = FeedbackLoopOverridesActivity.$stable;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(isChecked, "FeedbackGcsOverrideKey", true);
        break;
      }
      case 4: {
        int params = POISearchParametersActivity.$stable;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(isChecked, "overrideSearchParams", true);
        break;
      }
      case 5: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        TsbSessionMonitor monitor = TsbSessionMonitor.instance;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(isChecked, "descentS1FailAllMessages", true);
        break;
      }
      case 6: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        TsbSessionMonitor monitor = TsbSessionMonitor.instance;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(isChecked, "descentS1AddReceivedMessages", true);
        break;
      }
      case 7: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        TsbSessionMonitor monitor = TsbSessionMonitor.instance;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(isChecked, "descentS1ShowFailedHistory", true);
        break;
      }
      case 8: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(isChecked, "descentS1AlwaysAllowMessagesToBeSent", true);
        break;
      }
      default: {
        int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
        TsbSessionMonitor monitor = TsbSessionMonitor.instance;
        Lazy store = PreferencesUtil.store;
        // Reached for index 9 and for any value not matched above, so any unmatched index writes
        // descentS1GenerateFakeData.
        PreferencesUtil.putBooleanPreference(isChecked, "descentS1GenerateFakeData", true);
      }
    }
  }
}
