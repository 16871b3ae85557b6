/*
 * Rebuilds a TsbSetupCategory from a parcel, reading every field in a fixed order that must match
 * the writer exactly.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

class TsbSetupCategoryCreator : Parcelable.Creator<TsbSetupCategory> {

    override fun createFromParcel(parcel: Parcel): TsbSetupCategory {
        // Each nullable object field after the password is preceded by an int presence flag: zero
        // gives null and reads nothing more for that field, non-zero means the value follows. The
        // final int is the QR-pairing flag, where non-zero means true.
        return TsbSetupCategory(
            mCurrentStep = parcel.readParcelable(TsbSetupCategory::class.java.classLoader),
            mUpdatedPassword = parcel.readString(),
            mConnectionResult = parcel.takeIf { it.readInt() != 0 }?.let {
                parcelableCreator<TsbConnectedStep.Result>().createFromParcel(
                    it
                )
            },
            mLastSetupError = parcel.takeIf { it.readInt() != 0 }?.let {
                // The error is stored by its enum name, so a null string or a name no longer in
                // TsbSetupError throws.
                TsbSetupError.valueOf(parcel.readString()!!)
            },
            mUpdatedTsb = parcel.takeIf { it.readInt() != 0 }?.let {
                Tsb.CREATOR.createFromParcel(it)
            },
            mTsbNetworkInfo = parcel.takeIf { it.readInt() != 0 }?.let {
                TsbDeepLinkHandler.NetworkInfo.CREATOR.createFromParcel(
                    it
                )
            },
            mIsQrPairing = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<TsbSetupCategory?> = arrayOfNulls(size)
}
