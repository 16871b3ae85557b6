/*
 * Rebuilds an Item in Item.writeToParcel's order; any non-zero int means title, and a null string
 * throws NullPointerException.
 */
package com.garmin.reusablecomponents.ui

import android.os.Parcel
import android.os.Parcelable
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment.Item

class ItemCreator : Parcelable.Creator<Item> {
    override fun createFromParcel(parcel: Parcel) =
        Item(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

    override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
}
