/*
 * Moves one marker from fromPosition to toPosition as a ValueAnimator runs. At the end it can
 * remove the marker from the renderer's item and cluster maps and from markerCluster, which must
 * be set whenever removeOnEnd is. It then stores toPosition in the holder.
 */
package app.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import markergroups.MarkerRemover;

public final class MarkerAnimator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

    public final ClusterRendererBase owner;
    public MarkerRemover markerCluster;
    public final LatLng fromPosition;
    public final LatLng toPosition;
    public final Marker marker;
    public final MarkerHolder holder;
    public boolean removeOnEnd;

    public MarkerAnimator(ClusterRendererBase owner, MarkerHolder holder, LatLng fromPosition, LatLng toPosition) {
        this.owner = owner;
        this.holder = holder;
        this.marker = holder.marker;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (removeOnEnd) {
            owner.itemMarkers.remove(marker);
            owner.clusterMarkers.remove(marker);
            this.markerCluster.remove(marker);
        }

        // Stored even when the marker was just removed.
        holder.position = this.toPosition;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (toPosition != null && fromPosition != null && marker != null) {
            float fraction = valueAnimator.getAnimatedFraction();
            double lat = fraction * (toPosition.latitude - fromPosition.latitude) + fromPosition.latitude;
            double lng = toPosition.longitude - fromPosition.longitude;
            // Longitude takes the shorter way across ±180. From 170 to -170 the difference -340
            // becomes 20, so halfway gives 180; LatLng wraps values past 180, so the end value 190
            // shows as -170.
            if (Math.abs(lng) <= 180) {
                lng = (fraction * lng) + fromPosition.longitude;
            } else {
                lng = (fraction * (lng - (Math.signum(lng) * 360))) + fromPosition.longitude;
            }
            LatLng position = new LatLng(lat, lng);
            marker.setPosition(position);
        }
    }
}
