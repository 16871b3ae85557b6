/*
 * Parcelable snapshot of one consent setting: its type, the user's option, source, enforcement
 * state, delete status and the date it was retrieved. writeToParcel stores each enum by its
 * constant name and the date as a Serializable, and CREATOR rebuilds the enums with enumValueOf in
 * the same order.
 */
package com.garmin.android.consent.data

import android.os.Parcel
import android.os.Parcelable
import consent.repository.ConsentEnforcementState
import consent.repository.ConsentSourceType
import consent.repository.ConsentStatusHolder
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import java.util.Date

data class ConsentStatus(
    val consentTypeId: ConsentTypeId,
    val userOption: ConsentUserOption,
    val sourceType: ConsentSourceType,
    val enforcementState: ConsentEnforcementState,
    val deleteStatus: ConsentStatusHolder,
    val retrievalDate: Date?,
) : Parcelable {

    val isUserOptIn: Boolean
        get() = userOption == ConsentUserOption.OPT_IN

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(consentTypeId.name)
        dest.writeString(userOption.name)
        dest.writeString(sourceType.name)
        dest.writeString(enforcementState.name)
        dest.writeString(deleteStatus.name)
        // A null date is written as a null Serializable and comes back as null through the
        // nullable cast below.
        dest.writeSerializable(retrievalDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentStatus> {
        override fun createFromParcel(source: Parcel): ConsentStatus {
            // enumValueOf throws if a stored name matches no constant of the target enum, and each
            // !! throws if a string reads back null.
            return ConsentStatus(
                enumValueOf(source.readString()!!),
                enumValueOf(source.readString()!!),
                enumValueOf(source.readString()!!),
                enumValueOf(source.readString()!!),
                enumValueOf(source.readString()!!),
                source.readSerializable() as Date?,
            )
        }

        override fun newArray(size: Int): Array<ConsentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
