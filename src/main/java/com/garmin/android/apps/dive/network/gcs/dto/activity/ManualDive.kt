/*
 * Holds a dive record that is both JSON-serializable and Parcelable, built from a DiveDetail
 * through fromDetail. The factory first calls addMissingConfigForCCR on the detail, then
 * withStrippedGasIdentifiers, then copies fields into the constructor while narrowing a few of
 * them: only the first config is kept, and the dive number and POI id are derived.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import app.gear.GcsDateTimeSerializer
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

/**
 * pelsaLinId goes on the wire as "poiUUID" and excludedFromDln as "excludedFromDLN". Renaming
 * either property leaves those JSON keys unchanged.
 */
@Serializable
@Parcelize
data class ManualDive(

    val apnea: ApneaDives?,

    val bottomTime: Double?,

    val buddy: String?,

    val connectPrivacy: ConnectPrivacy?,

    val config: DiveConfig?, // only the first config

    val diveNumber: Int?,

    @SerialName("excludedFromDLN")
    val excludedFromDln: Boolean?,

    val diveTags: List<DiveTag>?,

    val diveType: DiveType,

    val environment: DiveEnvironment,

    val equipment: DiveEquipment,

    @Serializable(with = EventTypeSerializer::class)
    val eventType: EventType?,

    val freeDiveType: FreeDiveType?,

    val location: DiveLocation,

    val name: String,

    val notes: String?,

    val media: Media?,

    val privateNotes: String?,

    val profile: DiveProfile,

    val social: DiveSocial,

    @Serializable(with = GcsDateTimeSerializer::class)
    val startTime: DateTime,

    val timezone: String?,

    val gear: List<GearSummary> = listOf(),

    @SerialName("poiUUID")
    val pelsaLinId: String?
) : Parcelable {

    companion object {
        /**
         * Because apply runs on the passed object itself, addMissingConfigForCCR acts on the
         * caller's detail, not on a copy. It runs before withStrippedGasIdentifiers, so any config
         * it adds also goes through that step before config is cut to its first entry. Throws
         * NullPointerException when name is null.
         */
        fun fromDetail(detail: DiveDetail): ManualDive =
            detail.apply { addMissingConfigForCCR() }
                .withStrippedGasIdentifiers()
                .run {
                    // For open-water apnea, diveNumber is the apnea summary's numberOfDives, and
                    // the detail's own number is ignored. Otherwise it is number converted with
                    // toInt(). A null apnea, summary or number gives a null diveNumber. A null
                    // pelsaLinSummaryAPIModel gives a null pelsaLinId.
                    ManualDive(
                        apnea = apnea,
                        bottomTime = profile.bottomTime?.toDouble(),
                        buddy = buddy,
                        connectPrivacy = connectPrivacy,
                        config = config?.firstOrNull(),
                        diveNumber = if (diveType.isOpenWaterApnea()) apnea?.summary?.numberOfDives else number?.toInt(),
                        excludedFromDln = excludedFromDln,
                        diveTags = diveTags,
                        diveType = diveType,
                        environment = environment,
                        equipment = equipment,
                        eventType = eventType,
                        freeDiveType = freeDiveType,
                        location = location,
                        name = name!!,
                        notes = notes,
                        media = media,
                        privateNotes = privateNotes,
                        profile = profile,
                        social = social,
                        startTime = startTime,
                        timezone = timezone,
                        gear = gearsAndCerts,
                        pelsaLinId = pelsaLinSummaryAPIModel?.pelsaLinId
                    )
                }
    }
}
