/*
 * Finds who receives a dialog fragment's result: the parent fragment comes first, then the hosting
 * activity, and null is returned if neither implements DialogResultListener.
 */
package com.garmin.ui.dialogs

import androidx.fragment.app.DialogFragment
import app.dialog3.DialogResultListener

abstract class AbstractDialogListenerFragment : DialogFragment() {
    fun dialogListener(): DialogResultListener? {
        val listener = parentFragment
        if (listener is DialogResultListener) {
            return listener
        }
        val activity = activity
        if (activity is DialogResultListener) {
            return activity
        }
        return null
    }
}
