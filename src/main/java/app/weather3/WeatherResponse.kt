/*
 * Carries one weather result for a location: two timestamps, current conditions, day and hour
 * forecast lists, alerts, and two mutable flags that mark whether the data came from a mobile
 * cache. Equality and hashing cover every field, the flags included. Changing a flag, the
 * conditions or the alerts after the object is in a hash-based collection therefore changes its
 * hash code.
 */
package app.weather3

import android.location.Location
import weather2.ConditionsDto

/**
 * timestamp, location and the two forecast lists are fixed at construction, while
 * currentConditionsTimestamp, conditions and alerts can be replaced later. The star-projected
 * lists accept any element type.
 */
class WeatherResponse(isFromMobileCache: Boolean, areCurrentConditionsFromMobileCache: Boolean, val timestamp: Long, var currentConditionsTimestamp: Long, val location: Location, var conditions: ConditionsDto? = null, val dayForecasts: MutableList<*>? = null, val hourForecasts: MutableList<*>? = null, var alerts: MutableList<*>? = null) {
    // Both cache flags start out cleared; the flag arguments are not used
    var isFromMobileCache: Boolean = false
    var areCurrentConditionsFromMobileCache: Boolean = false

    /**
     * Checks the flags and the timestamps before the location and the lists, so cheap mismatches
     * return early. The lists are compared with their own equals, element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is WeatherResponse) {
            return false
        } else if (this.isFromMobileCache != other.isFromMobileCache) {
            return false
        } else if (this.areCurrentConditionsFromMobileCache != other.areCurrentConditionsFromMobileCache) {
            return false
        } else if (this.timestamp != other.timestamp) {
            return false
        } else if (this.currentConditionsTimestamp != other.currentConditionsTimestamp) {
            return false
        } else if (this.location != other.location) {
            return false
        } else if (this.conditions != other.conditions) {
            return false
        } else if (this.dayForecasts != other.dayForecasts) {
            return false
        } else if (this.hourForecasts != other.hourForecasts) {
            return false
        } else if (this.alerts != other.alerts) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        // Mixes the same nine values that equals checks, starting from the first flag as 1 or 0.
        // Each null reference adds 0.
        var result: Int = if (this.isFromMobileCache) 1 else 0
        result = 31 * result + (if (this.areCurrentConditionsFromMobileCache) 1 else 0)
        result = 31 * result + this.timestamp.hashCode()
        result = 31 * result + this.currentConditionsTimestamp.hashCode()
        result = 31 * result + this.location.hashCode()
        result = 31 * result + (this.conditions?.hashCode() ?: 0)
        result = 31 * result + (this.dayForecasts?.hashCode() ?: 0)
        result = 31 * result + (this.hourForecasts?.hashCode() ?: 0)
        result = 31 * result + (this.alerts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // location is not part of this text, although equals and hashCode both use it.
        return "WeatherResponse(isFromMobileCache=" + this.isFromMobileCache + ", areCurrentConditionsFromMobileCache=" + this.areCurrentConditionsFromMobileCache + ", timestamp=" + this.timestamp + ", currentConditionsTimestamp=" + this.currentConditionsTimestamp + ", conditions=" + this.conditions + " dayForecasts=" + this.dayForecasts + ", hourForecasts=" + this.hourForecasts + ", alerts=" + this.alerts + ")"
    }
}
