package com.garmin.android.apps.dive.ui.common

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A fragment shown inside a [BottomDrawerFragment] that follows the drawer's state changes and
 * slides through its own callback.
 */
interface BottomSheetHost {
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
}
