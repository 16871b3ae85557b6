/*
 * Handles two buttons of the POI search parameter screen. Index 0 deletes the override flag and
 * all nine stored search parameters, then refills the fields; any other index only refills the
 * fields from what is stored.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.view.View;

import kotlin.Lazy;
import app.preferences.PreferencesUtil;

public final class SearchParamsResetClickListener implements View.OnClickListener {
  public final int index;
  public final POISearchParametersActivity activity;

  public SearchParamsResetClickListener(POISearchParametersActivity activity, int index) {
    super();
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    POISearchParametersActivity screen = this.activity;
    switch(this.index) {
      case 0: {
        int params = POISearchParametersActivity.$stable;
        // Throws NullPointerException if the activity is null, before any preference is touched.
        screen.getClass();
        Lazy store = PreferencesUtil.store;
        // overrideSearchParams is the same key that FlagToggleListener index 4 writes, so a reset
        // also turns that override off.
        PreferencesUtil.removePreference("overrideSearchParams", true);
        PreferencesUtil.removePreference("searchParamsBoundingBoxDecay", true);
        PreferencesUtil.removePreference("searchParamsBoundingBoxOffsetPct", true);
        PreferencesUtil.removePreference("searchParamsBoundingBoxScalePct", true);
        PreferencesUtil.removePreference("searchParamsDecay", true);
        PreferencesUtil.removePreference("searchParamsMaxExpansions", true);
        PreferencesUtil.removePreference("searchParamsNameBoost", true);
        PreferencesUtil.removePreference("searchParamsOffset", true);
        PreferencesUtil.removePreference("searchParamsScale", true);
        PreferencesUtil.removePreference("searchParamsSlop", true);
        // Refilling runs after every removal, so the fields show the state with none of these keys
        // stored.
        this.activity.populateFields();
        break;
      }
      default: {
        int params = POISearchParametersActivity.$stable;
        this.activity.populateFields();
      }
    }

  }
}
