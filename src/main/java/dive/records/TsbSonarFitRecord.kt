/*
 * Holds one TSB data set with the timestamps and device it came from, compared field by field in
 * equals and hashCode. toRecordId keeps only createdTimestamp and deviceId as the key and drops
 * activityTimestamp and tsbData.
 */
package dive.records

import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbData

class TsbSonarFitRecord(
    val createdTimestamp: Long,
    val activityTimestamp: Long,
    val deviceId: Long,
    val tsbData: TsbData
) {
    /**
     * Two records that differ only in activityTimestamp or tsbData build their RecordId from the
     * same two values.
     */
    fun toRecordId() = RecordId(createdTimestamp, deviceId)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TsbSonarFitRecord) return false

        if (createdTimestamp != other.createdTimestamp) return false
        if (activityTimestamp != other.activityTimestamp) return false
        if (deviceId != other.deviceId) return false
        if (tsbData != other.tsbData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createdTimestamp.hashCode()
        result = 31 * result + activityTimestamp.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + tsbData.hashCode()
        return result
    }

    override fun toString(): String {
        return "TsbSonarFitRecord(" + "createdTimestamp=$createdTimestamp, activityTimestamp=$activityTimestamp, deviceId=$deviceId, tsbData=$tsbData" + ")"
    }
}
