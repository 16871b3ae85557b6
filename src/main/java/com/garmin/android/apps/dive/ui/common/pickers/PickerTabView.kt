/*
 * Two-tab TabLayout whose tabs, initial selection, background color and optional selection
 * callback are all set by one configure call, which must run before the lateinit tab fields are
 * read.
 */
package com.garmin.android.apps.dive.ui.common.pickers

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.ui.lambda.PickerTabSelectionListener
import com.garmin.android.apps.dive.R
import com.google.android.material.tabs.TabLayout

class PickerTabView(context: Context, attrs: AttributeSet?) : TabLayout(
    context,
    attrs,
    0
) {
    lateinit var mFirstTab: Tab
    lateinit var mSecondTab: Tab

    /**
     * Each call adds two more tabs and reassigns both fields; index 0 selects the first tab and
     * any other value, such as 1 or -1, selects the second; a null listener adds none.
     */
    fun configure(index: Int,
                  selectionListener: ((Int) -> Unit)?,
                  firstTitle: String?,
                  secondTitle: String?) {
        mFirstTab = newTab().setText(firstTitle)
        mSecondTab = newTab().setText(secondTitle)
        addTab(mFirstTab)
        addTab(mSecondTab)
        selectTab(if (index == 0) mFirstTab else mSecondTab)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.DarkestGrey))
        selectionListener?.let { addOnTabSelectedListener(PickerTabSelectionListener(it, this)) }
    }
}
