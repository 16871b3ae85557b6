/*
 * Callback type with one method that receives a raw, untyped List result.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import java.util.List;

public interface ConsentFeatureAction {
    void onResult(List list);
}
