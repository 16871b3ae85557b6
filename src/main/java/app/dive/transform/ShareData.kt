/*
 * Holds every value drawn into a dive share image. The secondary constructor derives them from a
 * DiveDetail and, when given, a single ApneaDive, whose values are preferred over the detail's.
 * equals and hashCode cover every field except isPoolApnea and the two bitmaps. This is the same
 * field set that ShareBitmapTransform hashes into its disk cache key, so cache identity and
 * equality stay aligned.
 */
package app.dive.transform

import android.graphics.Bitmap
import androidx.annotation.ColorRes
import strings.stringOrDefault
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import org.joda.time.format.DateTimeFormat

data class ShareData(
    val displayGraph: Boolean,
    @ColorRes val colorRes: Int,
    val diveType: DiveType,
    val isMini: Boolean,
    val isPoolApnea: Boolean,
    val maxDepth: Measurement,
    val longestApnea: Long?,
    val surfaceTime: Long?,
    val numDives: Int?,
    val bottomTime: Float?,
    val gas: String,
    val name: String?,
    val diveTimestamp: String,
    val deviceName: String?,
    val logoBitmap: Bitmap,
    val graphBitmap: Bitmap? = null,
) {
    /**
     * isMini is true exactly when dive is non-null. maxDepth falls back from the dive's value, to
     * the profile's value, to 0, in metric. longestApnea and numDives stay null when the detail
     * has no apnea summary.
     */
    constructor(
        displayGraph: Boolean,
        detail: DiveDetail,
        dive: ApneaDive?,
        @ColorRes colorRes: Int,
        logo: Bitmap,
        graphBitmap: Bitmap?,
    ) : this(
        displayGraph = displayGraph,
        colorRes = colorRes,
        diveType = detail.diveType,
        isMini = dive != null,
        isPoolApnea = detail.diveType == DiveType.POOL_APNEA,
        maxDepth = UnitMeasurement(dive?.maxDepth ?: detail.profile.maxDepth ?: 0, MeasurementSystem.Metric, 0),
        longestApnea = detail.apnea?.summary?.longestApneaDuration,
        surfaceTime = if (detail.diveType.isOpenWaterApnea()) {
            // Open-water apnea types report totalSurfaceTime, and every other dive type reports
            // surfaceInterval.
            detail.profile.totalSurfaceTime
        } else {
            detail.profile.surfaceInterval
        },
        numDives = detail.apnea?.summary?.numberOfDives,
        bottomTime = dive?.bottomTime ?: detail.profile.bottomTime,
        gas = gasString(detail.equipment.gases.firstOrNull()),
        name = detail.name,
        diveTimestamp = diveTimestampOf(dive, detail),
        deviceName = detail.deviceInfo?.productDisplayName,
        logoBitmap = logo,
        graphBitmap = graphBitmap,
    )

    // isPoolApnea and the bitmaps are left out of equality
    override fun equals(other: Any?): Boolean =
        other is ShareData &&
            displayGraph == other.displayGraph &&
            colorRes == other.colorRes &&
            diveType == other.diveType &&
            isMini == other.isMini &&
            maxDepth == other.maxDepth &&
            longestApnea == other.longestApnea &&
            surfaceTime == other.surfaceTime &&
            numDives == other.numDives &&
            bottomTime == other.bottomTime &&
            gas == other.gas &&
            name == other.name &&
            diveTimestamp == other.diveTimestamp &&
            deviceName == other.deviceName

    /**
     * Uses the usual 31-multiplier hash over exactly the fields compared in equals. Int fields are
     * added directly, and null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = displayGraph.hashCode()
        result = 31 * result + colorRes
        result = 31 * result + diveType.hashCode()
        result = 31 * result + isMini.hashCode()
        result = 31 * result + maxDepth.hashCode()
        result = 31 * result + (longestApnea?.hashCode() ?: 0)
        result = 31 * result + (surfaceTime?.hashCode() ?: 0)
        result = 31 * result + (numDives ?: 0)
        result = 31 * result + (bottomTime?.hashCode() ?: 0)
        result = 31 * result + gas.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + diveTimestamp.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Uses the first gas's displayString when available. Otherwise, including when there is no
         * gas, it falls back to stringOrDefault.
         */
        private fun gasString(gas: Gas?) = gas?.displayString(DiveApp.appContext) ?: gas.stringOrDefault()

        /**
         * Uses the dive's start time when a dive is given, otherwise the detail's. The time is
         * formatted as a locale medium date and short time and inserted into the date-and-time
         * label resource.
         */
        private fun diveTimestampOf(dive: ApneaDive?, detail: DiveDetail) =
            (dive?.startTime ?: detail.startTime).let { start ->
                val formattedDate = start.toString(DateTimeFormat.mediumDate())
                val formattedTime = start.toString(DateTimeFormat.shortTime())
                DiveApp.appContext.getString(R.string.share_dive_mean_date_and_time_lbl, formattedDate, formattedTime)
            }
    }
}
