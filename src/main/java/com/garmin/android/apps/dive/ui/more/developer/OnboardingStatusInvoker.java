/*
 * A zero-argument callback whose index picks one of two actions on DevOnboardingStatusActivity:
 * index 0 refreshes its statuses, and any other index returns the device id from the launching
 * intent.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingStatusInvoker implements Function0 {
  public final int index;
  public final DevOnboardingStatusActivity activity;

  public OnboardingStatusInvoker(DevOnboardingStatusActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch(this.index) {
      case 0: {
        int defaultIndex = DevOnboardingStatusActivity.$stable;
        this.activity.refreshStatuses(true);
        return Unit.INSTANCE;
      }
      default: {
        int defaultIndex = DevOnboardingStatusActivity.$stable;
        long extra = this.activity.getIntent().getLongExtra("deviceId", 0L);
        // An extra of 0 counts as absent, whether it is missing or set to 0, and leads to the
        // IllegalArgumentException; an extra of 42 returns Long 42.
        Long deviceId = extra != 0L ? Long.valueOf(extra) : null;
        if (deviceId == null) {
          throw new IllegalArgumentException("Missing device id.");
        }
        return deviceId;
      }
    }
  }
}
