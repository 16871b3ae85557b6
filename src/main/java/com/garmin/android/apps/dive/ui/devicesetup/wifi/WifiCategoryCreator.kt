/*
 * Rebuilds a WifiCategory from a parcel. It reads the values in a fixed order that must match the
 * order in which the category writes itself. The last values are an optional security type, a flag
 * and a string.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment.WifiSecurityType
import com.garmin.android.apps.dive.ui.wizard.CategoryStep

class WifiCategoryCreator : Parcelable.Creator<WifiCategory> {

    override fun createFromParcel(parcel: Parcel): WifiCategory {
        // The security type comes after an int marker: 0 means null and no type data follows. The
        // next int is a flag where any nonzero value means true.
        val wifiCategory = WifiCategory(DeviceRecord.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(WifiCategory::class.java.classLoader) as CategoryStep,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WifiSecurityType.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString())
        return wifiCategory
    }

    /**
     * Gives back an array of i nulls for Parcel to fill when it reads arrays.
     */
    override fun newArray(i: Int): Array<WifiCategory?> {
        return arrayOfNulls(i)
    }
}
