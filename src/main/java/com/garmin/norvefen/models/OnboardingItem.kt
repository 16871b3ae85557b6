/*
 * Onboarding item record that encodes to JSON through custom serializers for its type, status,
 * reminder date and association type, and writes itself into an Android Parcel. In the parcel,
 * each nullable field except the reminder date is preceded by an int presence flag: 0 alone for
 * null, or 1 followed by the value. This lets a reader tell absence apart from a real value.
 */
package com.garmin.norvefen.models

import android.os.Parcel
import android.os.Parcelable

import devicedata.MultiParcelCreator

import kotlinx.serialization.Serializable

import app.onboarding.serializers.ItemStatusSerializer

import org.joda.time.DateTime

@Serializable
data class OnboardingItem(
    val userProfilePk: Long,
    @Serializable(with = OnboardingItemTypeSerializer::class) val onboardingItemTypeKey: OnboardingItemType?,
    val deviceId: Long?,
    @Serializable(with = ItemStatusSerializer::class) val status: ItemStatus,
    @Serializable(with = GcDateTimeSerializer::class) val reminderDate: DateTime?,
    val coreItem: Boolean?,
    @Serializable(with = AssociationTypeNullableSerializer::class) val associationType: AssociationType?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userProfilePk)
        if (onboardingItemTypeKey == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The item type writes its own name string, so a present key appears as 1 followed by
            // a name such as "Wifi".
            onboardingItemTypeKey.writeToParcel(dest, flags)
        }
        if (deviceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(deviceId)
        }
        // Status is non-null, so it is written as its enum name with no flag, e.g. "Completed".
        dest.writeString(status.name)
        // Unlike the other nullable fields, the reminder date is passed straight through with no
        // presence flag.
        dest.writeSerializable(reminderDate)
        if (coreItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present coreItem takes two ints, the flag 1 and then 1 or 0 for its value; a null
            // coreItem takes only one int, 0.
            dest.writeInt(if (coreItem) 1 else 0)
        }
        if (associationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(associationType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingItem> = MultiParcelCreator(26) as Parcelable.Creator<OnboardingItem>
    }
}
