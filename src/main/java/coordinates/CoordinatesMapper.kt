package coordinates

import com.garmin.android.apps.dive.util.data.Coordinates
import com.garmin.android.apps.dive.util.data.Location

/** Maps a map location to the coordinates the location screens edit: x latitude, y longitude. */
object CoordinatesMapper {
    @JvmStatic
    fun fromLocation(location: Location): Coordinates = Coordinates(location.latitude, location.longitude)
}
