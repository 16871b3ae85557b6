package com.garmin.consent.networking.dtos

import com.squareup.moshi.Json

/**
 * Enum to represent data deletion type.
 */
enum class DeletionTypeDto(
    val deletionTypeId: String,
    private val deletionFeatureName: String
) {
    /**
     * Deleting user's data from the Connect account.
     */
    @Json(name = "DI_CONNECT_DATA_DELETION")
    ConnectDataDeletion("DI_CONNECT_DATA_DELETION", "DATA_DELETION"),

    /**
     * Confirming user's data deletion from the Connect account.
     */
    @Json(name = "DI_CONNECT_DATA_DELETION_CONFIRMATION")
    ConnectDataDeletionConfirmation("DI_CONNECT_DATA_DELETION_CONFIRMATION","DATA_DELETION_CONFIRMATION");

    /**
     * The empty companion object lets extension functions be called on the enum type itself.
     */
    companion object
}
