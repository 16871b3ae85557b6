/*
 * Computes a great-circle destination point from a start location, a distance and a bearing. It
 * also returns the serializer used for Location values.
 */
package app.measurement;

import com.garmin.android.apps.dive.util.data.Location;

public final class DestinationCalculator {
    public final kotlinx.serialization.KSerializer serializer() {
        return LocationSerializer.INSTANCE;
    }

    // Point reached from location after travelling distance metres along the bearing angle (degrees) on a spherical Earth.
    public final static Location destinationPoint(Location location, double distance, double angle) {
        // radianLocation is the bearing in radians, and cosLocation and sinLocation below are its
        // cosine and sine.
        double radianLocation = Math.toRadians(angle);
        // 6.371009E06 is the mean Earth radius in metres
        double angularDistance = distance / 6.371009E06;
        double latRadian = Math.toRadians(location.getLatitude());
        double lonRadian = Math.toRadians(location.getLongitude());
        double cosAngularDistance = Math.cos(angularDistance);
        double sinAngularDistance = Math.sin(angularDistance);
        double sinLat = Math.sin(latRadian);
        double cosLat = Math.cos(latRadian);
        double cosLocation = Math.cos(radianLocation);
        double sinLocation = Math.sin(radianLocation);
        // temp is the sine of the destination latitude. For example, from (0°, 0°) with bearing 0
        // and 111195 m, the angular distance d is about 0.01745 rad, so temp = sin d and the
        // latitude comes out as 1°.
        double temp = cosAngularDistance * sinLat + sinAngularDistance * cosLat * cosLocation;
        // theta is the change in longitude in radians, and atan2 keeps its sign correct for any
        // bearing. In the example above, sinLocation is 0, so theta is 0 and the result is (1°,
        // 0°).
        double theta = Math.atan2(sinAngularDistance * cosLat * sinLocation, cosAngularDistance - sinLat * temp);

        return new Location(Math.toDegrees(Math.asin(temp)), Math.toDegrees(lonRadian + theta));
    }
}
