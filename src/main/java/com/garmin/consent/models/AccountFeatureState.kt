/*
 * A row of the account_feature_states table, keyed by account_feature_type_id, which also travels
 * between Android components as a Parcelable. Default values for both fields let it be built with
 * no arguments.
 */
package com.garmin.consent.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
        tableName = "account_feature_states", primaryKeys = ["account_feature_type_id"]
)
data class AccountFeatureState(
        @ColumnInfo(name = "account_feature_type_id") var privacyTypeId: String = "",
        @ColumnInfo(name = "enabled") var enabled: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(privacyTypeId)
        // A Parcel has no boolean write here, so true is stored as 1 and false as 0.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountFeatureState> {
        /**
         * The fields are read in the order they were written, string first, and any nonzero int
         * maps back to true.
         */
        override fun createFromParcel(parcel: Parcel): AccountFeatureState = AccountFeatureState(parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<AccountFeatureState?> = arrayOfNulls(size)
    }
}
