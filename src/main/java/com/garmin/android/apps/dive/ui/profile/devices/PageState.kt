/*
 * Immutable snapshot of one device row's sync, connection and software state.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import app.devicesync2.SyncStatus

data class PageState(val syncState: SyncStatus, val deviceConnected: Boolean, val softwareAvailable: Boolean)
