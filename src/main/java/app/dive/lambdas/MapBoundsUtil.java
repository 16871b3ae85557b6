/*
 * Builds square bounds around a point from its southwest and northeast corners.
 */
package app.dive.lambdas;

import com.garmin.android.apps.dive.ui.common.map.MapBounds;
import com.garmin.android.apps.dive.util.data.Location;

import app.measurement.DestinationCalculator;

public final class MapBoundsUtil {
   public static MapBounds boundsAround(Location center, double distanceMeters) {
      // The corners sit on the diagonals, so scaling by √2 puts each side about distanceMeters
      // from the center: 1000 becomes about 1414.
      distanceMeters *= Math.sqrt(2.0D);
      Location sw = DestinationCalculator.destinationPoint(center, distanceMeters, 225.0);
      Location ne = DestinationCalculator.destinationPoint(center, distanceMeters, 45.0);
      return new MapBounds(sw, ne);
   }
}
