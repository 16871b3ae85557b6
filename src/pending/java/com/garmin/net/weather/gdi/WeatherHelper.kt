/*
 * Lifecycle-aware helper that holds caller-supplied success and failure callbacks and resolves
 * device locations for suspend callers. It observes ON_START and ON_STOP to track whether its
 * owner is started. getDeviceLocation2 resumes a continuation with a copy of the given location
 * and caches that copy in lastLocation, so a later null input falls back to it. Creating a helper
 * first makes sure Locator is initialized.
 */
package com.garmin.net.weather.gdi

import android.content.Context
import android.location.Location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cq.f0_2

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import locator.Locator

import org.slf4j.LoggerFactory

open class WeatherHelper(
    private val context: Context,
    private val scope: f0_2,
    private val onSuccess: (WeatherResponse) -> Unit,
    private val onFailure: (Exception) -> Unit
) : LifecycleEventObserver {

    /**
     * Starts true, so the helper counts as started even before any ON_START event arrives.
     */
    private val isStarted = AtomicBoolean(true)
    /**
     * Written only by getDeviceLocation2; stays null until a non-null location has been passed
     * once.
     */
    private var lastLocation: Location? = null

    companion object {
        private val logger = LoggerFactory.getLogger("WTHR#WeatherHelper")

        /**
         * Resumes [continuation] with a copy of [location], or with the last used location when
         * [location] is null.
         */
        @JvmStatic
        fun WeatherHelper.getDeviceLocation2(location: Location?, continuation: Continuation<Location?>) {
            if (location != null) {
                val lat = location.latitude
                val long = location.longitude
                // The copy carries only latitude and longitude, so fields such as accuracy or time
                // from the input are not kept.
                Location("").apply {
                    this.latitude = lat
                    this.longitude = long
                    lastLocation = this
                    logger.debug("getDeviceLocation(network): lat[${latitude}], long[${longitude}]")
                    continuation.resume(this)
                }
            } else {
                logger.debug(
                    "getDeviceLocation(network): last used lat[${lastLocation?.latitude}], " +
                            "long[${lastLocation?.longitude}]"
                )
                // Resumes with null if no location has been cached yet.
                continuation.resume(lastLocation)
            }
        }
    }

    /**
     * Initializes Locator only when it has no instance, so creating several helpers does not
     * initialize it again.
     */
    init {
        // Make sure the locator is initialized.
        if (Locator.instance == null) {
            Locator.initialize()
        }
    }

    /**
     * Events other than ON_START and ON_STOP leave the flag unchanged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                isStarted.set(true)
            }
            Lifecycle.Event.ON_STOP -> {
                isStarted.set(false)
            }
            else -> {
            }
        }
    }
}
