/*
 * Turns a Location into Coordinates. A null location gives Coordinates with both latitude and
 * longitude null instead of throwing.
 */
package app.measurement;

import com.garmin.android.apps.dive.util.data.Coordinates;
import com.garmin.android.apps.dive.util.data.Location;

public final class LocationConverter {
    public final static Coordinates toCoordinates(Location location) {
        return location != null
                ? new Coordinates(location.getLatitude(), location.getLongitude())
                : new Coordinates(null, null);
    }
}
