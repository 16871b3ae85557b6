/*
 * Connects the phone's location client for the radar when permission and viewpoint allow. In
 * fake-data mode it also creates the shared simulated tracker if needed, connects the tracker's
 * own client and seeds it with the last known location.
 */
package app.dive.util3

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.geo.LocationClient
import com.garmin.android.apps.dive.ui.tsb.radar.RadarViewpointHolder
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import tsb.TsbSessionMonitor

object TsbLocationHelper {

    /**
     * Connects [locationClient] when fine location is granted and the radar viewpoint is the phone.
     * With fake data enabled, the simulated tracker's own client is connected as well.
     */
    @JvmStatic
    fun requestLocation(
        context: Context,
        locationClient: LocationClient,
    ) {
        val fineLocationGranted =
            ContextCompat.checkSelfPermission(
                context,
                AndroidPermission.FineLocation.permissionManifestName,
            ) ==
                PackageManager.PERMISSION_GRANTED
        // Without fine location permission nothing is connected, whatever the viewpoint.
        if (fineLocationGranted) {
            if (RadarViewpointHolder.viewpointFlow.value == TsbRadarContainerView.Viewpoint.Phone) {
                locationClient.connect()
                if (TsbSessionMonitor.isForceGenerateFakeData()) {
                    // Double-checked creation under the class lock means concurrent callers build
                    // at most one tracker, and the volatile instance field lets the inner check
                    // see another thread's write.
                    if (TsbLocationTracker.instance == null) {
                        synchronized(TsbLocationTracker::class.java) {
                            if (TsbLocationTracker.instance == null) {
                                TsbLocationTracker.instance = TsbLocationTracker()
                            }
                        }
                    }
                    val tracker = TsbLocationTracker.instance!!
                    val trackerClient = tracker.locationClient
                    trackerClient.connect()
                    // This overwrites the location set when the tracker was built, so each call
                    // refreshes it from the last known fix.
                    tracker.location = LocationClient.getLastLocation(context)
                }
            }
        }
    }
}
