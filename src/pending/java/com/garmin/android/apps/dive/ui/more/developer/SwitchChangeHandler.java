/*
 * A Compose switch callback that stores the new checked value in both a MutableState and a boolean
 * preference. Index 0 uses loadAllBadgeCategories; any other index uses bypassPhasedRolloutKey.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import androidx.compose.runtime.MutableState;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.preferences.PreferencesUtil;

public final class SwitchChangeHandler implements Function1 {
  public final int index;
  public final MutableState state;

  public SwitchChangeHandler(MutableState state, int index) {
    super();
    this.index = index;
    this.state = state;
  }

  @Override
  public final Object invoke(Object enabled) {
    Unit unit = Unit.INSTANCE;
    MutableState currentState = this.state;
    // An argument that is not a Boolean throws ClassCastException here, before either the
    // preference or the state is changed.
    Boolean checked = (Boolean)enabled;
    switch(this.index) {
      case 0: {
        int defaultIndex = BadgeOverridesActivity.DEFAULT_INDEX;
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(checked, "loadAllBadgeCategories", true);
        currentState.setValue(checked);
        break;
      }
      default: {
        int defaultValue = DeviceSoftwareOverridesActivity.DEFAULT_VALUE;
        // Updates the state before the preference here, the reverse of index 0; either way, both
        // end up holding the same value.
        currentState.setValue(checked);
        Lazy store = PreferencesUtil.store;
        PreferencesUtil.putBooleanPreference(checked, "bypassPhasedRolloutKey", true);
      }
    }

    return unit;
  }
}
