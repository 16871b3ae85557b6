package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.Serializable

/** Request body for requesting admin access.  */
@Serializable data class RequestAdminAccessRequest(val pin: String, val command: TsbCommand = TsbCommand.RequestAdminAccess)
