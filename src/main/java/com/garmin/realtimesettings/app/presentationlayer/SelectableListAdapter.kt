/*
 * Holds SelectableItem, a Parcelable pair of id and name; the enclosing class has no members of
 * its own.
 */
package com.garmin.realtimesettings.app.presentationlayer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class SelectableListAdapter {

    // Internal classes

    @Parcelize
    data class SelectableItem(
       val id: Int,
        val name: String
    ) : Parcelable

}
