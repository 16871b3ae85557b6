/*
 * Runs one deferred action chosen by an integer code. Code 17 asks a LocationClient's location
 * manager for updates, and code 23 fills in and reveals a TermsOfUseFrag's age checkbox. The
 * constructors only store target and payload, and run() casts them to the types its branch needs,
 * so a mismatched pairing throws ClassCastException.
 */
package androidx.room

import android.util.Log
import android.view.View
import com.garmin.android.apps.dive.network.tsb.dto.TSBMessageDestination
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import app.dive.util3.TsbLocationTracker
import app.geo.LocationClient

/** Runnable that performs one of several deferred actions, chosen by [kind]. */
class SwitchingRunnable : Runnable {

    /**
     * Chooses the branch in run(). Only 16, 17 and 23 are handled, and any other value throws
     * IllegalArgumentException.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Always sets kind to 16 and stores the destination as payload.
     */
    constructor(target: TsbLocationTracker, payload: TsbMessagePacket, destination: TSBMessageDestination) {
        this.kind = 16
        this.target = target
        this.payload = destination
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            16 -> {
                (this.payload as TSBMessageDestination).antId
                this.target as TsbLocationTracker
            }
            17 -> {
                // The payload string is passed as the provider name, with interval and
                // smallestDisplacement from the client's locationRequest and the client itself as
                // listener.
                val client = this.target as LocationClient
                try {
                    client.locationManager.requestLocationUpdates(
                        this.payload as String,
                        client.locationRequest.interval,
                        client.locationRequest.smallestDisplacement,
                        client
                    )
                } catch (e: SecurityException) {
                    // A SecurityException from missing location permission is logged here rather
                    // than rethrown, so run() still returns normally.
                    Log.w(
                        "LocationClient",
                        "Failed to enable location provider.: ${e.message}"
                    )
                }
            }
            23 -> {
                val fragment = this.target as TermsOfUseFrag
                val text = this.payload as String
                val checkBox = fragment.ageCheckBox
                // The same string serves as the visible label and the accessibility description.
                checkBox.apply {
                    this.text = text
                    this.contentDescription = text
                }
                fragment.contentLoadingBar.hide()
                checkBox.visibility = View.VISIBLE
            }
            else -> throw IllegalArgumentException("SwitchingRunnable has no kind $kind")
        }
    }
}
