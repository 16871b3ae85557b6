/*
 * Turns one cluster into map markers on the main thread; it is called from
 * MarkerQueueHandler.processNext with the lock held. A cluster not drawn as a cluster gets one
 * marker per item; otherwise it gets a single marker. An existing marker is reused and refreshed
 * through the renderer. A new one is built from options the renderer prepares, added to the map
 * through the controller's item or cluster group, and recorded in the renderer's two-way byKey and
 * byMarker maps. Every resulting marker is wrapped in a MarkerHolder and added to the shared
 * newMarkers set.
 */
package app.map;

import app.dive.lambdas.MarkerItem;

import clusters.ClusterController;
import clusters.MarkerCluster;

import markergroups.MarkerGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class MarkerUpdateTask {

    public final LatLng fromPosition;
    public final Set newMarkers;
    public final MarkerCluster cluster;
    public final ClusterRendererBase owner;

    public MarkerUpdateTask(ClusterRendererBase owner, MarkerCluster cluster, Set newMarkers, LatLng fromPosition) {
        this.owner = owner;
        this.cluster = cluster;
        this.newMarkers = newMarkers;
        this.fromPosition = fromPosition;
    }

    public static void apply(MarkerUpdateTask task, MarkerQueueHandler handler) {
        ClusterRendererBase owner = task.owner;
        MarkerCluster rendered = task.cluster;
        Set newMarkers = task.newMarkers;
        LatLng from = task.fromPosition;
        MarkerOptions markerOptions;
        ClusterController manager = owner.controller;
        Marker marker = null;

        if (!owner.isRenderedAsCluster(rendered)) {

            // Not shown as a cluster -> one marker per item
            Iterator itemIterator = ((Collection) rendered.items()).iterator();
            // Loops until the iterator is exhausted; a cluster with no items adds nothing.
            do {
                if (!itemIterator.hasNext()) {
                    break;
                }
                MarkerItem clusterItem = (MarkerItem) itemIterator.next();
                Marker marker0 = (Marker) owner.itemMarkers.byKey.get(clusterItem);

                MarkerHolder markerHolder = null;
                // A reused marker stays where it is and is not animated even when from is set; its
                // holder still goes into newMarkers so the render task keeps it.
                if (marker0 != null) {
                    markerHolder = new MarkerHolder(marker0);
                    owner.updateItemMarker(clusterItem, marker0);
                    newMarkers.add(markerHolder);
                } else {
                    markerOptions = new MarkerOptions();
                    // A new marker starts at from when one is given, so the animation below can
                    // slide it out to the item's own position.
                    if (from != null) {
                        markerOptions.position(from);
                    } else {
                        markerOptions.position(clusterItem.getPosition());
                    }

                    // The renderer prepares the options after the position is set, so it can still
                    // change it.
                    owner.prepareItemMarker(clusterItem, markerOptions);

                    MarkerGroup markerGroup = manager.itemGroup;
                    // Registered in three places: on the map, in the group's marker set, and in
                    // the registry's marker-to-group map.
                    marker0 = ((GoogleMap) markerGroup.mapHolder.map).addMarker(markerOptions);
                    markerGroup.markers.add(marker0);
                    ((HashMap) markerGroup.registry.groupsByMarker).put(marker0, markerGroup);
                    markerHolder = new MarkerHolder(marker0);

                    // Map result to clusterItem
                    owner.itemMarkers.byKey.put(clusterItem, marker0);
                    owner.itemMarkers.byMarker.put(marker0, clusterItem);

                    if (from != null) {
                        LatLng latLngFrom = clusterItem.getPosition();
                        // The caller already holds this reentrant lock, so locking again here does
                        // not block.
                        ReentrantLock lock = handler.lock;
                        lock.lock();
                        // The animator runs from from to latLngFrom, which is the item's own
                        // position.
                        MarkerAnimator markerAnimationAnimator = new MarkerAnimator(handler.owner, markerHolder, from, latLngFrom);
                        handler.animations.add(markerAnimationAnimator);
                        lock.unlock();
                    }

                    newMarkers.add(markerHolder);
                }
            } while (true);
        } else {
            // Show the cluster as a single marker
            marker = (Marker) owner.clusterMarkers.byKey.get(rendered);
            MarkerHolder markerHolder = null;

            if (marker != null) {
                markerHolder = new MarkerHolder(marker);
                owner.updateClusterMarker(rendered, marker);
                newMarkers.add(markerHolder);
            }
            else {

                Marker clusterMarker;
                MarkerOptions markerOptionsNew;

                // Same start rule as for items: from if given, else the cluster's own position.
                markerOptions = (new MarkerOptions()).position(from == null ? rendered.getPosition() : from);
                owner.prepareClusterMarker(rendered, markerOptions);

                MarkerGroup markerGroup = manager.clusterGroup;

                markerOptionsNew = markerOptions;
                GoogleMap map = (GoogleMap) markerGroup.mapHolder.map;

                clusterMarker = map.addMarker(markerOptionsNew);
                markerGroup.markers.add(clusterMarker);
                HashMap groupsByMarker = (HashMap) markerGroup.registry.groupsByMarker;
                groupsByMarker.put(clusterMarker, markerGroup);

                // The cluster maps are kept in both directions, like the item maps.
                owner.clusterMarkers.byKey.put(rendered, clusterMarker);
                owner.clusterMarkers.byMarker.put(clusterMarker, rendered);

                markerHolder = new MarkerHolder(clusterMarker);

                // As above, queued with the lock already held and started later by processNext.
                if (from != null) {
                    LatLng latLngFrom = rendered.getPosition();
                    ReentrantLock lock = handler.lock;
                    lock.lock();
                    MarkerAnimator markerAnimationAnimator = new MarkerAnimator(handler.owner, markerHolder, from, latLngFrom);
                    handler.animations.add(markerAnimationAnimator);
                    lock.unlock();
                }

                newMarkers.add(markerHolder);
            }
        }
    }
}
