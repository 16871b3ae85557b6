/*
 * Rebuilds BulletPointActivity.Item objects from a Parcel by reading back their single string
 * value, and makes empty item arrays.
 */
package com.garmin.android.apps.dive.ui.common

import android.os.Parcel
import android.os.Parcelable

class BulletPointCreator : Parcelable.Creator<BulletPointActivity.Item> {
    override fun createFromParcel(parcel: Parcel) = BulletPointActivity.Item(parcel.readString())
    override fun newArray(size: Int) = arrayOfNulls<BulletPointActivity.Item>(size)
}
