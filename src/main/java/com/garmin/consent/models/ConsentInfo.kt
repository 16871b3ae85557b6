/*
 * Pairs a consent state with optional consent content so both can be passed through a Parcel. The
 * state is written first, then a 0 or 1 presence flag, and then the content only when it exists.
 */
package com.garmin.consent.models

import android.os.Parcel
import android.os.Parcelable
import com.garmin.consent.networking.dtos.GDPRConsentContentDto

data class ConsentInfo(val state: ConsentState, val content: GDPRConsentContentDto?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        state.writeToParcel(parcel, flags)
        // The flag lets the reader tell a missing content from a present one, because nothing
        // follows it when content is null.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsentInfo> {
        /**
         * Reading follows the write order: the state, then the flag. A flag of 0 yields null
         * without reading further, and a flag of 1 reads the content that follows.
         */
        override fun createFromParcel(parcel: Parcel): ConsentInfo =
            ConsentInfo(
                ConsentState.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GDPRConsentContentDto.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ConsentInfo?> = arrayOfNulls(size)
    }
}
