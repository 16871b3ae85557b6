/*
 * Relays the map's camera-idle event for a GoogleMapAdapter. It refreshes the adapter's
 * visible-region state, logs center, zoom and bounds, runs the adapter's optional idle callback,
 * and then passes the event to each cluster manager in the adapter's overlay cache.
 */
package app.googlemap;

import android.util.Log;

import app.dive.lambdas.CameraIdleCallback;

import com.garmin.android.library.mapsdkadapter.GeoBounds;
import com.garmin.android.library.mapsdkadapter.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import java.util.Map;
import java.util.Set;

import com.google.maps.android.clustering.ClusterManager;

public final class CameraIdleHandler implements GoogleMap.OnCameraIdleListener {
    public final app.googlemap.GoogleMapAdapter adapter;

    public CameraIdleHandler(app.googlemap.GoogleMapAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCameraIdle() {
        app.googlemap.GoogleMapAdapter mapAdapter = this.adapter;
        // The refresh runs before center, zoom and bounds are read, so the log line and callback
        // come after it.
        mapAdapter.updateVisibleRegion();
        GeoPoint center = mapAdapter.center;
        float zoom = mapAdapter.zoom;
        GeoBounds visibleRegion = mapAdapter.getVisibleRegion();
        Log.d("GoogleMapAdapter", "onCameraIdle: position=[" + center + "]; zoom=" + zoom + "; bounds=" + visibleRegion);
        CameraIdleCallback idleCallback = mapAdapter.cameraIdleCallback;
        if (idleCallback != null) {
            idleCallback.handleCameraIdle();
        }
        // Every overlayCache value is cast to ClusterManager, so a value of any other type throws
        // ClassCastException; an empty cache forwards nothing.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) mapAdapter.overlayCache.entrySet()) {
            ((ClusterManager) entry.getValue()).onCameraIdle();
        }
    }
}
