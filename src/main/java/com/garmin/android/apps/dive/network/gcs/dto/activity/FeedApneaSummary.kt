/*
 * Holds a feed dive's longest breath-hold duration, or null when absent.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

data class FeedApneaSummary(val longestApneaDuration: Long?)
