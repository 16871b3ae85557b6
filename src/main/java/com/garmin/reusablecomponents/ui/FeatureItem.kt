/*
 * A featured-list entry holding text and an icon resource id, parcelled as the text then the id;
 * CREATOR comes from ParcelableCreator.
 */
package com.garmin.reusablecomponents.ui

import android.os.Parcel
import app.dive.adapter.ParcelableCreator

data class FeatureItem(val text: String, val iconRes: Int) : FeaturedListItem {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(13)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(iconRes)
    }
}
