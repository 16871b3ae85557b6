/*
 * Routes observed values by type. Type 0 casts the target to ImageUploadView and pushes a
 * ProgressInfo. Any other type treats the value as a nullable selection string for
 * LargeListSelectionActivity.
 */
package com.garmin.android.apps.dive.ui.common

import android.view.KeyEvent
import androidx.lifecycle.Observer

/** An observer that forwards to a target listener */
class TargetObserver(private val target: KeyEvent.Callback, val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> (target as ImageUploadView).setProgress(t as ProgressInfo)
            else -> {
                val newSelection = t as String?
                (target as LargeListSelectionActivity).let {
                    // A pending deselect swallows exactly one update and clears the flag. A null
                    // selection changes nothing.
                    if (it.pendingDeselect) {
                        it.pendingDeselect = false
                    } else if (newSelection != null) {
                        it.mSelectionAdapter.updateList(
                            newSelection,
                            it.mSelectionAdapter.sections
                        )
                    }
                }
            }
        }
    }
}
