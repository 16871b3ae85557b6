/*
 * Holds whether backward and forward navigation are enabled, both true by default, and writes them
 * to a Parcel as two ints, 1 for true and 0 for false. CREATOR reads the two ints back in the same
 * order, so the write order and the read order must stay in step.
 */
package com.garmin.android.apps.ui.patterns.range

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable

@Stable
data class RangeControlNavButtonsStatus(
    val backwardNavEnabled: Boolean = true,
    val forwardNavEnabled: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(if (backwardNavEnabled) 1 else 0)
        dest.writeInt(if (forwardNavEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeControlNavButtonsStatus> =
            object : Parcelable.Creator<RangeControlNavButtonsStatus> {
                override fun createFromParcel(parcel: Parcel): RangeControlNavButtonsStatus {
                    // Only the exact value 1 reads back as true, and any other int gives false.
                    return RangeControlNavButtonsStatus(
                        backwardNavEnabled = parcel.readInt() == 1,
                        forwardNavEnabled = parcel.readInt() == 1
                    )
                }

                override fun newArray(size: Int): Array<RangeControlNavButtonsStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
