/*
 * Pairs a map marker with a position captured at construction, which MarkerAnimator overwrites
 * when its animation ends.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class MarkerHolder {
    public final Marker marker;
    public LatLng position;

    public MarkerHolder(Marker marker) {
        this.marker = marker;
        this.position = marker.getPosition();
    }

    /**
     * Equality and hash use only the marker, so holders for the same marker at different positions
     * match in set operations such as removeAll.
     */
    @Override
    public final boolean equals(Object obj) {

        boolean equal = false;

        if (obj instanceof MarkerHolder) {
            Marker marker = ((MarkerHolder) obj).marker;
            equal = this.marker.equals(marker);
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.marker.hashCode();
    }
}
