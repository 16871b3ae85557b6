/*
 * Forwards each change of an observed TSB value to TSBDevActivity.updateTsbStatus.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import androidx.lifecycle.Observer;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;

public final class TsbObserver implements Observer {
  public final TSBDevActivity activity;

  public TsbObserver(TSBDevActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object it) {
    // A null value passes the cast and reaches updateTsbStatus; a value that is not a Tsb throws
    // ClassCastException.
    Tsb tsb = (Tsb)it;
    int stabilityFlag = TSBDevActivity.STABILITY_FLAG;
    this.activity.updateTsbStatus(tsb);
  }
}
