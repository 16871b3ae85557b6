/*
 * Stores one consent record as a Room row in consent_states and carries it between Android
 * components as a Parcelable. Enum fields are written through their own writeToParcel, and the
 * Room type converters handle them for the database. writeToParcel and ConsentStateCreator must
 * write and read the fields in exactly the same order. The nullable delete status is preceded by
 * an int flag. needsPrompt derives its answer from the user option, the source type and the delete
 * status.
 */
package com.garmin.consent.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.garmin.consent.networking.dtos.GDPRConsentEnforcementStateDto
import com.garmin.consent.networking.dtos.GDPRConsentSourceTypeDto
import com.garmin.consent.networking.dtos.GDPRDeleteStatus
import shared.modules.consent.converters.ConsentConverters

/**
 * The primary key is the consent type id alone, not the user profile or guid, so each type id maps
 * to one row in the table.
 */
@Entity(primaryKeys = ["consent_type_id"], tableName = "consent_states")
@TypeConverters(ConsentConverters::class)
data class ConsentState(
    @ColumnInfo(name = "user_profile_pk")
    var userProfilePk: Int = 0,

    @ColumnInfo(name = "garmin_guid")
    var garminGuid: String = "",

    @ColumnInfo(name = "user_option")
    var userOption: ConsentUserOption = ConsentUserOption.Unknown,

    @ColumnInfo(name = "consent_type_id")
    var consentTypeId: String = "",

    @ColumnInfo(name = "consent_source_type")
    var consentSourceType: GDPRConsentSourceTypeDto = GDPRConsentSourceTypeDto.Default,

    @ColumnInfo(name = "consent_enforcement_state")
    var consentEnforcementState: GDPRConsentEnforcementStateDto = GDPRConsentEnforcementStateDto.Hard,

    @ColumnInfo(name = "delete_status")
    var deleteStatus: GDPRDeleteStatus?
) : Parcelable {

    /**
     * True only for an opt-out not sourced from ConnectPrivacy whose delete status is one of three
     * values. For example, OptOut with source Default and NotConfirmed gives true, while OptIn, or
     * a null delete status, gives false.
     */
    val needsPrompt: Boolean
        get() = userOption == ConsentUserOption.OptOut &&
                consentSourceType != GDPRConsentSourceTypeDto.ConnectPrivacy &&
                when (deleteStatus) {
                    GDPRDeleteStatus.NotConfirmed,
                    GDPRDeleteStatus.LocationChanged,
                    GDPRDeleteStatus.PasswordCheckFailed -> true
                    else -> false
                }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentState> = ConsentStateCreator() as Parcelable.Creator<ConsentState>
    }

    class ConsentStateCreator : Parcelable.Creator<ConsentState> {
        /**
         * Fields are read in writeToParcel's order. The delete status is read only when the
         * preceding int is non-zero, so a 0 yields null.
         */
        override fun createFromParcel(parcel: Parcel) = ConsentState(
            userProfilePk = parcel.readInt(),
            garminGuid = parcel.readString()!!,
            userOption = ConsentUserOption.CREATOR.createFromParcel(parcel),
            consentTypeId = parcel.readString()!!,
            consentSourceType = GDPRConsentSourceTypeDto.CREATOR.createFromParcel(parcel),
            consentEnforcementState = GDPRConsentEnforcementStateDto.CREATOR.createFromParcel(parcel),
            deleteStatus = if (parcel.readInt() == 0) null else GDPRDeleteStatus.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<ConsentState?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(userProfilePk)
            writeString(garminGuid)
            userOption.writeToParcel(this, flags)
            writeString(consentTypeId)
            consentSourceType.writeToParcel(this, flags)
            consentEnforcementState.writeToParcel(this, flags)
            // Presence flag precedes the optional delete status
            if (deleteStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deleteStatus!!.writeToParcel(this, flags)
            }
        }
    }
}
