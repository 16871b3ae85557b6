/*
 * A serializable tag for who sent a message: self, diver or another surface user.
 */
package com.garmin.android.apps.dive.database.dto.tsb

import kotlinx.serialization.Serializable

@Serializable
enum class MessageSender {
    Self,
    Diver,
    OtherSurfaceUser
}
