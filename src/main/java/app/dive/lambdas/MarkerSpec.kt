package app.dive.lambdas

import android.graphics.drawable.Drawable
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.util.data.Location

data class MarkerSpec(
    val data: Any?,
    var location: Location,
    val drawable: Drawable,
    val selectedDrawable: Drawable?,
    val title: String?,
    val contentDescription: String? = null,
    val anchorX: Float? = null,
    val anchorY: Float? = null
) {
    // Markers are equal by data and location; dive sites are compared by their uuid.
    override fun equals(other: Any?): Boolean {
        if (other is MarkerSpec) {
            val otherData = other.data
            val thisData = data
            // Two dive sites with the same uuid and location are equal even if their other fields
            // differ.
            val areDataEqual = if (otherData is ThinPelsaLin && thisData is ThinPelsaLin) {
                (otherData.uuid == thisData.uuid && other.location == location)
            } else {
                otherData == thisData && other.location == location
            }

            if (areDataEqual) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines data (uuid for dive sites) and location with a multiplier of 31. Null data contributes 0.
        val thisData = data
        var result = if (thisData is ThinPelsaLin) thisData.uuid.hashCode() else (thisData?.hashCode() ?: 0)
        result = 31 * result + location.hashCode()
        return result
    }
}
