/*
 * Rebuilds an Item from a parcel by reading its one string value. A null string there throws
 * through the non-null assertion, and newArray just allocates an array of nulls.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting

import android.os.Parcel
import android.os.Parcelable

class ItemParcelCreator : Parcelable.Creator<TroubleConnectingMoreInfoActivity.Item> {

    override fun createFromParcel(parcel: Parcel): TroubleConnectingMoreInfoActivity.Item =
        TroubleConnectingMoreInfoActivity.Item(
            value = parcel.readString()!!,
        )

    override fun newArray(size: Int): Array<TroubleConnectingMoreInfoActivity.Item?> =
        arrayOfNulls(size)
}
