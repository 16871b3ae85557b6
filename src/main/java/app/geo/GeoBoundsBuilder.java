/*
 * Builds a latitude/longitude bounding box one point at a time through extend, and build turns it
 * into GeoBounds. The box starts empty, which a NaN minLng marks, and build returns null until a
 * point has been added. The bounds stay in WGS84 until the first GCJ02 point arrives. From then on
 * the box and every later point are kept in GCJ02.
 */
package app.geo;

import com.garmin.android.library.mapsdkadapter.GeoBounds;
import com.garmin.android.library.mapsdkadapter.GeoPoint;
import com.google.android.gms.maps.model.LatLng;

public final class GeoBoundsBuilder {
  public final boolean lenient = true;
  public double minLat;
  public double minLng;
  public double maxLat;
  public double maxLng;
  public GeodeticSystem geodeticSystem;

  public GeoBoundsBuilder() {
    this.minLat = Double.POSITIVE_INFINITY;
    // A NaN longitude marks an empty box. The infinite starting latitudes let Math.min and
    // Math.max take the first point's latitude directly.
    this.minLng = Double.NaN;
    this.maxLat = Double.NEGATIVE_INFINITY;
    this.maxLng = Double.NaN;
    this.geodeticSystem = GeodeticSystem.WGS84;
  }

  public final void extend(GeoPoint geoPoint) {
    if (this.geodeticSystem == geoPoint.getGeodeticSystem() || this.lenient || this.geodeticSystem != GeodeticSystem.WGS84) {
      GeodeticSystem pointSystem = geoPoint.getGeodeticSystem();
      GeodeticSystem gcj02 = GeodeticSystem.GCJ02;
      // Switch to GCJ02 once such a point arrives, converting the bounds collected so far
      if (pointSystem == gcj02 && this.geodeticSystem == GeodeticSystem.WGS84) {
        this.geodeticSystem = gcj02;
        if (!Double.isNaN(this.minLng)) {
          LatLng min = CoordinateConverter.INSTANCE.transform(this.minLat, this.minLng);
          this.minLat = min.latitude;
          this.minLng = min.longitude;
          LatLng max = CoordinateConverter.INSTANCE.transform(this.maxLat, this.maxLng);
          this.maxLat = max.latitude;
          this.maxLng = max.longitude;
        }
      }
      GeoPoint transformed = geoPoint.transformed(this.geodeticSystem);
      // A point that cannot be converted to the builder's system is skipped.
      if (transformed == null) {
        return;
      }
      this.minLat = Math.min(this.minLat, transformed.getLat());
      this.maxLat = Math.max(this.maxLat, transformed.getLat());
      if (Double.isNaN(this.minLng)) {
        this.minLng = transformed.getLng();
        this.maxLng = transformed.getLng();
      } else {
        double lng = transformed.getLng();
        double west = this.minLng;
        double east = this.maxLng;
        // Longitudes may wrap. When west > east the range crosses 180 degrees, and a point counts
        // as inside if lng >= west or lng <= east.
        if (west <= east ? !(lng <= east) || !(west <= lng) : !(west <= lng) && !(lng <= east)) {
          // Outside the current range: grow toward the nearer side, wrapping at 360 degrees
          if ((west - transformed.getLng() + 360.0) % 360.0 < (transformed.getLng() - this.maxLng + 360.0) % 360.0) {
            this.minLng = transformed.getLng();
          } else {
            this.maxLng = transformed.getLng();
          }
        }
      }
      return;
    }
  }

  public final GeoBounds build() {
    if (!Double.isNaN(this.minLng)) {
      return new GeoBounds(new GeoPoint(this.minLat, this.minLng, this.geodeticSystem), new GeoPoint(this.maxLat, this.maxLng, this.geodeticSystem));
    }
    return null;
  }
}
