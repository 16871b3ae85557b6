/*
 * A featured-list entry holding only text, parcelled as one string; CREATOR comes from
 * ParcelableCreator.
 */
package com.garmin.reusablecomponents.ui

import android.os.Parcel
import app.dive.adapter.ParcelableCreator

data class TextItem(val text: String) : FeaturedListItem {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(14)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(text)
}
