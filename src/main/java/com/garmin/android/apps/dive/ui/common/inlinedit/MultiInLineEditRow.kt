/*
 * The states a row of the multi-entry inline editor can be in.
 */
package com.garmin.android.apps.dive.ui.common.inlinedit

enum class MultiInLineEditRow {
    Add,
    Edit,
    Saved,
}
