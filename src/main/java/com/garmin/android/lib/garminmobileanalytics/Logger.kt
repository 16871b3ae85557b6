package com.garmin.android.lib.garminmobileanalytics

import org.slf4j.LoggerFactory

/** The analytics library's logger, read from Java as Logger.LOG. */
object Logger {
    @JvmField
    val LOG: org.slf4j.Logger = LoggerFactory.getLogger("GarminMobileAnalytics")
}
