package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

class TsbSetupCategoryCreator : Parcelable.Creator<TsbSetupCategory> {

    /**
     * Each nullable field is preceded by an int presence flag. takeIf always consumes that flag,
     * even when it is zero.
     */
    override fun createFromParcel(parcel: Parcel): TsbSetupCategory {
        return TsbSetupCategory(
            categoryStep = parcel.readParcelable(TsbSetupCategory::class.java.classLoader),
            deviceName = parcel.readString(),
            result = parcel.takeIf { it.readInt() != 0 }?.let {
                TsbConnectedStep.Result.CREATOR.createFromParcel(
                    it
                )
            },
            error = parcel.takeIf { it.readInt() != 0 }?.let {
                // The error is stored as its enum name. An unknown name makes valueOf throw.
                TsbSetupError.valueOf(parcel.readString()!!)
            },
            skippedFirmwareUpdateTsb = parcel.takeIf { it.readInt() != 0 }?.let {
                Tsb.CREATOR.createFromParcel(it)
            },
            resumedNetworkInfo = parcel.takeIf { it.readInt() != 0 }?.let {
                TsbDeepLinkHandler.NetworkInfo.CREATOR.createFromParcel(
                    it
                )
            },
            isDeleteConfirmed = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<TsbSetupCategory?> = arrayOfNulls(size)
}
