/*
 * Rebuilds a LargeCard.Item from the one string its writeToParcel wrote, and makes null-filled
 * Item arrays.
 */
package com.garmin.android.apps.dive.ui.home.cards

import android.os.Parcel
import android.os.Parcelable

class ItemCreator() : Parcelable.Creator<LargeCard.Item> {
    override fun createFromParcel(parcel: Parcel): LargeCard.Item = LargeCard.Item(parcel.readString()!!)

    override fun newArray(size: Int): Array<LargeCard.Item?> = arrayOfNulls(size)
}
