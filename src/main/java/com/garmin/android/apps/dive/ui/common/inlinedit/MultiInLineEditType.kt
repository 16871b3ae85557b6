package com.garmin.android.apps.dive.ui.common.inlinedit

/**
 * The type of input to display in the multi-entry text field widget.
 */
enum class MultiInLineEditType {
    /**
     * Passed through setup to MultiInLineEditAdapter.
     */
    Text,
    Video,
}
