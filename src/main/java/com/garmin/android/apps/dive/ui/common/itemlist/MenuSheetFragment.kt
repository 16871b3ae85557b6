/*
 * Holds the parcelable menu item that list sheets receive in argument bundles. Items are enabled
 * by default.
 */
package com.garmin.android.apps.dive.ui.common.itemlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class MenuSheetFragment {
    @Parcelize
    data class MenuItem(
        val id: String,
        val title: String,
        val isEnabled: Boolean = true
    ) : Parcelable
}
