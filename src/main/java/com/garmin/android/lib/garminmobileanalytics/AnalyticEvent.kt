/*
 * Builds analytics events and passes them across Parcel boundaries. create turns the caller's info
 * objects into one Event: it stores the result and BLE types as their jsonValue, turns sync info
 * into a JSON string, and takes the client name from the client's application info.
 * createAnalyticEvent gives Java callers a static entry to the same code. writeToParcel and
 * AnalyticEventCreator must handle the same fields in the same order: environment name, type name,
 * the embedded Event, then client name.
 */
package com.garmin.android.lib.garminmobileanalytics

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.Event
import com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo
import com.garmin.android.lib.garminmobileanalytics.dto.SyncInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.connectenvironment.ConnectEnvironment

import com.google.gson.Gson

data class AnalyticEvent(
    val connectEnvironment: ConnectEnvironment,
    val type: AnalyticEventType,
    val event: Event,
    val clientName: String,
) : Parcelable {

    /**
     * Enums are written by name so the creator can rebuild them with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectEnvironment.name)
        parcel.writeString(type.name)
        // The Event writes its own fields in line here, so Event.CREATOR must read them back from
        // this exact position in the parcel.
        event.writeToParcel(parcel, 0)
        parcel.writeString(clientName)
    }


    override fun describeContents(): Int = 0

    companion object {
        fun create(
            connectEnvironment: ConnectEnvironment,
            analyticEventType: AnalyticEventType,
            resultType: ResultType,
            bleType: BleType,
            unitInfo: UnitInfo,
            clientInfo: ClientInfo,
            errorInfo: ErrorInfo?,
            syncInfo: SyncInfo?,
            networkInfo: NetworkInfo,
            sampleByPass: Boolean,
        ): AnalyticEvent {
            // Sync info is stored in the event as a JSON string, or as null when no sync info is
            // given.
            val syncJson = syncInfo?.let { Gson().toJson(it) }
            val event = Event(
                unitInfo,
                clientInfo,
                resultType.jsonValue,
                bleType.jsonValue,
                sampleByPass,
                networkInfo,
                errorInfo,
                syncJson
            )
            // clientName is not a parameter; it comes from clientInfo.applicationInfo.name.
            return AnalyticEvent(connectEnvironment, analyticEventType, event, clientInfo.applicationInfo.name)
        }

        // Allow java creation
        @JvmStatic
        fun createAnalyticEvent(
            connectEnvironment: ConnectEnvironment,
            type: AnalyticEventType,
            result: ResultType,
            bleConnection: BleType,
            unit: UnitInfo,
            client: ClientInfo,
            error: ErrorInfo?,
            sync: SyncInfo?,
            network: NetworkInfo,
            sampleByPass: Boolean,
        ): AnalyticEvent = create(connectEnvironment,
            type,
            result,
            bleConnection,
            unit,
            client,
            error,
            sync,
            network,
            sampleByPass)

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticEvent> = AnalyticEventCreator()
    }

    class AnalyticEventCreator : Parcelable.Creator<AnalyticEvent> {

        override fun createFromParcel(source: Parcel): AnalyticEvent {
            // If a string read here is null, !! throws; if a name matches no enum constant,
            // valueOf throws IllegalArgumentException.
            return AnalyticEvent(
                ConnectEnvironment.valueOf(source.readString()!!),
                AnalyticEventType.valueOf(source.readString()!!),
                Event.CREATOR.createFromParcel(source) as Event,
                source.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<AnalyticEvent>(size)
    }
}
