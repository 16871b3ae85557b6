/*
 * Catalogue of onboarding item kinds; each entry is serializable to JSON and parcels itself as its
 * name string. getJSONKey encodes an entry with the shared Providers.json instance and removes
 * every double quote. For example, the JSON string "\"Wifi\"" becomes Wifi.
 */
package com.garmin.norvefen.models

import android.os.Parcel
import android.os.Parcelable

import devicedata.MultiParcelCreator

import app.flow.Providers

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
enum class OnboardingItemType : Parcelable {
    Alarm,
    AutoActivityStart,
    BikeAlarm,
    CiqApps,
    Connections,
    Contacts,
    CreateActivityProfiles,
    CreateCourse,
    DiveAppInstall,
    EmailSummary,
    GarminCoach,
    GCM,
    GarminPay,
    DiveGear,
    Hydration,
    IncidentDetection,
    IndexScaleConnections,
    Livetrack,
    Lte,
    MenstrualCycleTracking,
    Music,
    PacePro,
    PulseOx,
    RoundWidgets,
    Strava,
    TrainingPeaks,
    WatchFace,
    Widgets,
    Wifi,
    Workouts,
    SolarIntensity,
    IntelligentTrainingPlan,
    TrainingStatusResume;

    /**
     * Returning 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the entry name is written, e.g. GarminPay becomes the string "GarminPay".
        dest.writeString(name)
    }

    // Serialized name of this entry without the surrounding quotes
    fun getJSONKey(): String =
        Providers.json.encodeToString(this)
            .replace("\"", "")

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingItemType> = MultiParcelCreator(28) as Parcelable.Creator<OnboardingItemType>
    }
}
