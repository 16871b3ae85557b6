/*
 * Serializable enum of the three ways an onboarding item can be associated.
 */
package com.garmin.norvefen.models

import kotlinx.serialization.Serializable

@Serializable
enum class AssociationType {
    App,
    AnyPairedDevice,
    EachPairedDevice,
}
