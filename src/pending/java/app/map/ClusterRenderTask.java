/*
 * Diffs a new set of clusters against the set the renderer last drew and applies the difference
 * through a MarkerQueueHandler, blocking this thread until each phase drains. Phase one queues one
 * MarkerUpdateTask per new cluster, and these fill the concurrent newMarkers set. Phase two
 * removes or animates each old marker that was not reused. Only then are the renderer's markers,
 * clusters and zoom replaced and the callback run; equal sets go straight to the callback.
 */
package app.map;

import app.dispatch3.TaskListener;

import clusters.MarkerCluster;

import geometry.ClusterPixel;
import geometry.PixelProjector;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class ClusterRenderTask implements Runnable {

    public final ClusterRendererBase owner;
    public final Set clusters;
    public float zoom;
    public Projection projection;
    public PixelProjector pixelProjector;
    public TaskListener callback;

    public ClusterRenderTask(ClusterRendererBase owner, Set clusters) {
        this.owner = owner;
        this.clusters = clusters;
    }

    @Override
    public final void run() {
        Set currentClusters;
        currentClusters = this.owner.clusters;
        Set copyFrom;
        if (currentClusters != null) {
            copyFrom = Collections.unmodifiableSet(currentClusters);
        } else {
            copyFrom = Collections.emptySet();
        }

        Set newClusters = this.clusters;

        // A null set on either side counts as empty; set equality is by elements, so the
        // unmodifiable wrappers do not affect the result.
        if ((newClusters != null ? Collections.unmodifiableSet(newClusters) : Collections.emptySet()).equals(copyFrom)) {
            this.callback.run();
        } else {

            MarkerQueueHandler handler = new MarkerQueueHandler(this.owner);
            float currZoom = this.zoom;
            boolean zoomingIn = currZoom > this.owner.zoom;
            // Negative when zooming out: 12 to 10 gives -2, inside the -3 limit used for collapse
            // animations, while 12 to 8 gives -4.
            float zoomDelta = currZoom - this.owner.zoom;

            Set oldMarkers = this.owner.markers;

            LatLngBounds visibleBounds;
            try {
                visibleBounds = this.projection.getVisibleRegion().latLngBounds;
            } catch (Exception exception) {
                exception.printStackTrace();
                // The fallback bounds hold only the point (0,0), so nearly every cluster counts as
                // off-screen and none animates.
                LatLng zeroLatLng = new LatLng(0.0, 0.0);
                visibleBounds = LatLngBounds.builder().include(zeroLatLng).build();
            }

            ArrayList pExistingClusters = null;

            if (this.owner.clusters != null && this.owner.animate) {

                // Pixel points of the on-screen clusters drawn last time; when zooming in, new
                // clusters spread out from the nearest of these.
                pExistingClusters = new ArrayList();

                for (MarkerCluster cluster : (Set<MarkerCluster>) this.owner.clusters) {
                    if (this.owner.isRenderedAsCluster(cluster) && visibleBounds.contains(cluster.getPosition())) {
                        pExistingClusters.add(this.pixelProjector.toPoint(cluster.getPosition()));
                    }
                }
            }

            // Concurrent because the MarkerUpdateTasks add to it on the handler's thread while
            // this thread waits and then reads it.
            Set newMarkers = Collections.newSetFromMap(new ConcurrentHashMap());

            for (MarkerCluster cluster : (Set<MarkerCluster>) newClusters) {

                boolean onScreen = visibleBounds.contains(cluster.getPosition());

                // On-screen clusters go to the urgent list, so they appear before off-screen ones.
                if (zoomingIn && onScreen && this.owner.animate) {

                    ClusterPixel closest = ClusterRendererBase.findClosest(this.owner, pExistingClusters, this.pixelProjector.toPoint(cluster.getPosition()));

                    if (closest != null) {
                        LatLng point = this.pixelProjector.toLatLng(closest);
                        MarkerUpdateTask newMarkerTask = new MarkerUpdateTask(this.owner, cluster, newMarkers, point);
                        handler.addTask(true, newMarkerTask);
                    } else {
                        MarkerUpdateTask newMarkerTask = new MarkerUpdateTask(this.owner, cluster, newMarkers, null);
                        handler.addTask(true, newMarkerTask);
                    }
                } else {
                    MarkerUpdateTask newMarkerTask = new MarkerUpdateTask(this.owner, cluster, newMarkers, null);
                    handler.addTask(onScreen, newMarkerTask);
                }
            }

            // All adds must finish before removeAll; otherwise a reused marker would still be in
            // oldMarkers and would be removed.
            handler.waitUntilIdle();
            // Removes by MarkerHolder equality, that is by marker, from the renderer's own set;
            // what remains are the markers with no new use.
            oldMarkers.removeAll(newMarkers);
            ArrayList pClusters = null;
            if (this.owner.animate) {
                pClusters = new ArrayList();

                for (MarkerCluster cluster : (Set<MarkerCluster>) newClusters) {
                    if (this.owner.isRenderedAsCluster(cluster) && visibleBounds.contains(cluster.getPosition())) {
                        pClusters.add(this.pixelProjector.toPoint(cluster.getPosition()));
                    }
                }
            }

            for (Object markerHolder : oldMarkers) {

                MarkerHolder marker = (MarkerHolder) markerHolder;
                boolean onScreen = visibleBounds.contains(marker.position);
                Marker oldMarker = marker.marker;

                // Old on-screen markers slide into the nearest new cluster only on a zoom-out of
                // under 3 levels with animation on; all others are removed, urgently if visible.
                if (!zoomingIn && zoomDelta > -3.0F && onScreen && this.owner.animate) {
                    ClusterPixel closest = ClusterRendererBase.findClosest(this.owner, pClusters, this.pixelProjector.toPoint(marker.position));
                    if (closest != null) {
                        LatLng point = this.pixelProjector.toLatLng(closest);
                        LatLng pos = marker.position;

                        ReentrantLock lock1 = handler.lock;
                        // The handler drains animations on its own thread under this same lock.
                        lock1.lock();

                        MarkerAnimator markerAnimationAnimator = new MarkerAnimator(handler.owner, marker, pos, point);
                        markerAnimationAnimator.markerCluster = markerAnimationAnimator.owner.controller.markers;
                        // The animator removes the marker from the renderer and the controller
                        // when the slide ends.
                        markerAnimationAnimator.removeOnEnd = true;

                        handler.animations.add(markerAnimationAnimator);
                        lock1.unlock();
                    } else {
                        handler.removeMarker(true, oldMarker);
                    }
                } else {
                    handler.removeMarker(onScreen, oldMarker);
                }
            }

            // Animations leave the list when they are started, so this returns once all have
            // begun, not once they have finished.
            handler.waitUntilIdle();

            // Committed last, so the next run diffs against this result.
            this.owner.markers = newMarkers;
            this.owner.clusters = newClusters;
            this.owner.zoom = this.zoom;
            this.callback.run();
        }
    }
}
