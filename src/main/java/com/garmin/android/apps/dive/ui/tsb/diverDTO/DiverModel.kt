/*
 * Wraps one diver's status and configuration records, keyed by antId, and derives the values shown
 * on diver cards, list pickers and the radar. Most derived values pick their source through
 * isSurface: at the surface the config record is preferred, under water the live status record.
 * Depth is stored as whole meters and converted to the user's measurement system through
 * Measurement. Elapsed times subtract timestamps from the current clock, shifted into the
 * 1989-12-31 seconds base. The radar and distance methods pair the diver's coordinates with the
 * phone's last known location or a given reference location.
 */
package com.garmin.android.apps.dive.ui.tsb.diverDTO

import android.content.Context
import android.location.Location
import android.os.Parcelable
import app.adapters.AppHelpers
import app.dive.util.CommonUtils
import app.dive.util.DiveUtils
import app.geo.LocationClient
import app.measurement.Measurement
import strings.stringOrDefault
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.network.tsb.dto.BatteryLevel
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverIdentifiable
import com.garmin.android.apps.dive.network.tsb.dto.DiverStatus
import com.garmin.android.apps.dive.network.tsb.dto.LastUpdateSource
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.ui.pickers.IGenericListItem
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import tsb.TsbSessionMonitor

/**
 * As a data class, equality covers all five constructor properties, including the mutable
 * needsReferenceLocationReload flag, so changing that flag alone makes areContentsTheSame report a
 * change.
 */
@Parcelize
data class DiverModel(
    override val antId: Long,

    val diverStatus: DiverStatus?,

    val config: DiverConfig?,

    val state: TsbDiverCard.State,

    var needsReferenceLocationReload: Boolean = false
) :
    Parcelable, IDiffItem, IGenericListItem,
    DiverIdentifiable {
    /**
     * A stand-in: the message-backup sheet shows the diver's notification setting, which no file of
     * the tree holds or names a source for, so it is unknown here.
     */
    val notifyDiver: String? get() = null

    companion object {
        // Phone-to-diver distances above this are not reported
        const val maxAcceptableDistanceMeters = 10000
    }

    // DIFF ITEM INTERFACES

    override fun areContentsTheSame(item: Any): Boolean {
        // Content equality is the generated data-class equality, so any differing status, config,
        // state or flag counts as changed.
        return item is DiverModel && this == item
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        // Row identity is the antId alone, so a diver whose records were updated is still matched
        // to its earlier row.
        return item is DiverModel && item.antId == antId
    }

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        // Only checks the two items through CommonUtils and offers no partial payload, since null
        // is returned.
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }

    override fun getName(context: Context): String {
        // The context is not used; the name comes from getDisplayName looked up against
        // TsbSessionMonitor.
        return this.getDisplayName(TsbSessionMonitor)
    }

    /**
     * Only a diving diver can be uncertain, and a missing depth counts as uncertain. The limit is
     * 5 in metric and 15 otherwise, in the converted unit. For example, 4 m gives true in metric,
     * and 5 m converts to about 16 ft, which gives false.
     */
    val isDiverValueUncertain: Boolean
        get() {
            if (state != TsbDiverCard.State.Dive)
                return false
            val depth = convertedDepth?.roundedValue
            if (depth == null)
                return true
            return if (Measurements.getMeasurementSystem() == MeasurementSystem.Metric)
                depth < 5
            else
                depth < 15
        }

    /**
     * True in PreDive. Otherwise it is true once the surface interval reaches 15 minutes (900 s),
     * so 899 s gives false and 900 s gives true. A null interval counts as 0 and gives false.
     */
    fun getNeedsPreDiveCard(): Boolean {
        if (state == TsbDiverCard.State.PreDive) {
            return true
        }

        val surfaceTime = surfaceIntervalTimeSeconds ?: 0L
        if (surfaceTime < 15 * 60L) {
            return false
        }

        return true
    }

    /**
     * At the surface the config freshness wins and the status freshness is the fallback. Under
     * water only the status is read. When nothing is found the result is NoSignal, which
     * getOutOfRange reports.
     */
    val freshness: StatusFreshness
        get() = (if (isSurface) {
            config?.freshness ?: diverStatus?.freshness
        } else {
            diverStatus?.freshness
        }) ?: StatusFreshness.NoSignal

    val hasHeading: Boolean
        get() = diverStatus?.diverHeading != null

    // At the surface when the depth is 0 or the last update came over ANT
    val isSurface: Boolean
        get() = depthValueMeters == 0 || config?.lastUpdateSource == LastUpdateSource.Ant

    /**
     * Also true when both records are missing, because freshness then falls back to NoSignal.
     */
    fun getOutOfRange(): Boolean = freshness == StatusFreshness.NoSignal

    /**
     * Uses the same source switch as freshness but with no cross fallback, so a surface diver
     * without a config has no battery state even when the status holds one.
     */
    val batteryState: BatteryLevel?
        get() = if (isSurface) {
            config?.batteryState
        } else {
            diverStatus?.batteryLevel
        }

    fun getBatteryPercentage(): Int? = batteryState?.percentage

    val depthValueMeters: Int?
        get() = diverStatus?.depth

    /**
     * Null when the status has no depth; otherwise the integer meters are wrapped as a metric
     * depth and converted with toPreferredSystem.
     */
    val convertedDepth: Measurement?
        get() = depthValueMeters?.let {
            Measurement(
                it.toDouble(),
                Measurements.Unit.Depth,
                MeasurementSystem.Metric
            ).toPreferredSystem()
        }

    // Uses Measurement class to convert to preference
    fun depthStringNoUnits(context: Context): String? {
        val depthMeasurement = convertedDepth ?: return null
        val preferredValue = depthMeasurement.roundedValue
        var value = preferredValue.stringOrDefault()
        // For an uncertain depth the number is put into the depth_less_value string, unless the
        // value text is "--".
        if (isDiverValueUncertain && !value.equals("--")) {
            value = context.getString(
                R.string.depth_less_value,
                preferredValue.stringOrDefault()
            )
        }
        return value
    }

    @Suppress("UNUSED")
    val lastUpdateTime: Long?
        get() {
            if (isSurface) {
                // At the surface only the config timestamp is used and under water only the status
                // corrected timestamp; neither falls back to the other.
                return config?.lastUpdateTime ?: null
            }

            return diverStatus?.correctedTimestamp
        }

    //convert to the user's preference
    @Suppress("UNUSED")
    val pressureValue: Measurement?
        get() {
            // The pressure getters here and below follow the same surface/under-water split, each
            // returning the record's already converted Measurement.
            if (isSurface) {
                return config?.convertedPressure
            }

            return diverStatus?.convertedPressure
        }

    @Suppress("UNUSED")
    val maxPressureValue: Measurement?
        get() {
            if (isSurface) {
                return config?.convertedMaxPressure
            }

            return diverStatus?.convertedMaxPressure
        }

    val surfaceIntervalTimeSeconds: Long?
        get() {
            if (isSurface) {
                // Only a diver whose state is still Dive but who reads as surfaced, with a nonzero
                // sonar decode time, gets a measured interval.
                if (state == TsbDiverCard.State.Dive && config?.lastSonarDecodeTime != null &&
                    config.lastSonarDecodeTime != 0L
                ) {
                    // 631065600 is the number of seconds from the Unix epoch to 1989-12-31
                    val nowSeconds = DateTime.now().millis / 1000 - 631065600L
                    val decodeStamp = config.lastSonarDecodeTime!!.toLong()
                    val offset = diverStatus?.timestampOffset ?: 0L
                    // The status offset is taken off the decode stamp before it is subtracted. For
                    // example, now 1,000,000, decode 999,000 and offset 100 give 1,000,000 −
                    // 998,900 = 1,100 seconds.
                    return nowSeconds - (decodeStamp - offset)
                }
                if (state == TsbDiverCard.State.PreDive) {
                    // PreDive at the surface reads as zero interval; every other case, including
                    // any under-water diver, yields null.
                    return 0L
                }
            }
            return null
        }

    val diveTimeSeconds: Long?
        get() {
            // Dive time exists only while not at the surface, and it needs both a corrected dive
            // start and a depth.
            if (isSurface) {
                return null
            }

            // 631065600 is the number of seconds from the Unix epoch to 1989-12-31
            val nowFalconSeconds = (DateTime.now().millis / 1000) - 631065600L
            val decodeStamp = diverStatus?.correctedDiveStart
            val depth = depthValueMeters

            if (decodeStamp != null && depth != null) {

                // The timer runs live when the status is under 60 s old or deeper than 2 m. A
                // missing corrected timestamp counts as 0, which makes the status look very old,
                // so depth alone decides.
                if (nowFalconSeconds - (diverStatus?.correctedTimestamp
                        ?: 0) < 60 || depth > 2
                ) {
                    // recent status or deeper than 2 meters
                    return nowFalconSeconds - decodeStamp
                }

                // Status is at least a minute old and at 2 meters or shallower
                val statusAge = (diverStatus?.correctedTimestamp
                    ?: 0) - decodeStamp

                // Otherwise the time is frozen at the last status plus 60 s. For example, start
                // 1000, status 1600, now 1700 and depth 1 give 600 + 60 = 660 rather than 700.
                return statusAge + 60
            }

            return null
        }

    /**
     * At the surface the config name is preferred and under water the status name, each falling
     * back to the other record.
     */
    override val publicName: String?
        get() = if (isSurface) {
            config?.publicName ?: diverStatus?.publicName
        } else {
            diverStatus?.publicName ?: config?.publicName
        }

    @Suppress("ReturnCount")
    private fun getPhoneAndDiverLatLng(context: Context): Pair<LatLng?, LatLng>? {
        LocationClient(context)
        val phoneLocation = LocationClient.getLastLocation(context)
        // Returns null when the diver has no coordinates. The phone position may still be null
        // inside the pair, so callers check the first element.
        val diverLatitudeDegrees = diverStatus?.latitudeDegrees ?: return null
        val diverLongitudeDegrees = diverStatus?.longitudeDegrees ?: return null

        val diverLatLng = LatLng(diverLatitudeDegrees, diverLongitudeDegrees)
        val phoneLatLng = phoneLocation?.let { LatLng(it.latitude, it.longitude) }
        return Pair(phoneLatLng, diverLatLng)
    }

    /**
     * The Buoy viewpoint reports the diver's own heading. The Phone viewpoint computes the bearing
     * from the phone to the diver and is null when either position is unknown.
     */
    fun diverHeadingFromReference(
        context: Context,
        viewpoint: TsbRadarContainerView.Viewpoint
    ): Float? {
        return when (viewpoint) {
            TsbRadarContainerView.Viewpoint.Buoy -> {
                diverStatus?.diverHeading?.toFloat()
            }
            TsbRadarContainerView.Viewpoint.Phone -> {
                val phoneAndDiverLatLng = getPhoneAndDiverLatLng(context) ?: return null
                if (phoneAndDiverLatLng.first == null) return null
                // Compute phone<->diver bearing
                DiveUtils.bearingBetween(
                    phoneAndDiverLatLng.first!!,
                    phoneAndDiverLatLng.second
                )
            }
        }
    }

    fun diverHDistanceFromReference(
        context: Context,
        viewpoint: TsbRadarContainerView.Viewpoint
    ): Float? {
        return when (viewpoint) {
            TsbRadarContainerView.Viewpoint.Buoy -> {
                diverStatus?.horizontalDistance?.toFloat()
            }
            TsbRadarContainerView.Viewpoint.Phone -> {
                val phoneAndDiverLatLng = getPhoneAndDiverLatLng(context)
                    ?: return null
                if (phoneAndDiverLatLng.first == null) return null
                // Compute phone<->diver distance
                val distance = DiveUtils.distanceBetween(
                    phoneAndDiverLatLng.first!!,
                    phoneAndDiverLatLng.second
                )

                // A phone-to-diver distance above 10000 m returns null, so 12,000 m reads as no
                // distance.
                distance.takeUnless { it > maxAcceptableDistanceMeters }
            }
        }
    }

    fun asRadarDiver(
        referenceLocation: Location? = null,
        alertLevel: AlertLevel?,
        isSelected: Boolean,
    ): TsbRadarContainerView.RadarDiver? {
        // Returns null when there is no status or depth, when location sharing is disabled, when
        // coordinates are missing for a regular diver, or when no horizontal distance or angle is
        // available.
        diverStatus ?: return null

        val depth = depthValueMeters ?: return null

        // Skip divers with location sharing turned off, unless they are non-diver devices
        if (!DiverStatus.nonDiverAntIds.contains(antId) &&
            TsbSessionMonitor.findDiverConfig(antId)?.locationEnabled == false
        ) {
            return null
        }

        // Distance and bearing from the reference location, when there is one
        val distanceFromCoachDiver =
            if (DiverStatus.nonDiverAntIds.contains(antId)) {
                null
            } else {
                val referenceCoords =
                    referenceLocation?.let { LatLng(it.latitude, it.longitude) }
                // These returns leave asRadarDiver itself, so a regular diver without coordinates
                // gets no radar entry at all.
                val divBearingLatitude = diverStatus.latitudeDegrees ?: return null
                val divBearingLongitude = diverStatus.longitudeDegrees ?: return null

                LatLng(divBearingLatitude, divBearingLongitude).let { diverCoords ->
                    referenceCoords?.let {
                        DiveUtils.distanceBetween(
                            it,
                            diverCoords
                        ) to DiveUtils.bearingBetween(it, diverCoords)
                    }
                }
            }

        // Draw dot iff distance is reported
        val horizontalDistValue = diverStatus.horizontalDistance ?: return null
        // The angle prefers the bearing from the reference location over the diver's heading, and
        // distanceFromRef prefers the reference distance over the buoy distance. The name is
        // resolved with the application context.
        return TsbRadarContainerView.RadarDiver(
            antId = antId,
            name = getName(AppHelpers.getAppContext()),
            degrees = (
                distanceFromCoachDiver?.second
                    ?: diverStatus.diverHeading?.toFloat()
                    ?: return null
                ),
            distanceFromBuoy = horizontalDistValue.toFloat(),
            distanceFromRef = (distanceFromCoachDiver?.first ?: horizontalDistValue)
                .toFloat(),
            depth = depth,
            freshness = freshness,
            locationAccuracy = diverStatus.locationAccuracy,
            alertLevel = alertLevel,
            isSelected = isSelected,
        )
    }
}

/** Text of the diver's notification setting on the message-backup sheet; an unknown one shows none. */
@Suppress("UNUSED_PARAMETER")
fun String?.toDiverMessageString(context: Context, config: DiverConfig?): String = this ?: ""
