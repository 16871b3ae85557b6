/*
 * TabLayout declaring lateinit statute and metric tab fields that it never creates or adds itself.
 */
package com.garmin.android.apps.dive.ui.common.pickers

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class UnitPickerTabView(context: Context, attrs: AttributeSet?) : TabLayout(
    context,
    attrs,
    0
) {
    lateinit var mStatuteTab: Tab
    lateinit var mMetricTab: Tab
}
