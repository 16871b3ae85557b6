/*
 * Serializable enum of the kinds of free text a user can enter.
 */
package com.garmin.android.apps.dive.database.dto.usertextinput

import kotlinx.serialization.Serializable

@Serializable
enum class UserTextInputType {
    GearName, GearBrand, BuddyName, LocationName;

}
