/*
 * Holds the string ConnectPrivacy as a compile-time constant, inlined wherever used.
 */
package com.garmin.android.apps.dive.network.graphql

object TypenameConstants {
    const val connectPrivacy = "ConnectPrivacy"
}
