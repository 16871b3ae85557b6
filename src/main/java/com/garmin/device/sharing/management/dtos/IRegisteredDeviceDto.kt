package com.garmin.device.sharing.management.dtos

import android.os.Parcelable

/**
 * A parcelable registered device.
 */
interface IRegisteredDeviceDto : Parcelable
{
    /**
     * The display name of the registered device.
     */
    val displayName: String?

    /**
     * The product display name.
     */
    val productDisplayName: String?

    /**
     * The partial part number of the registered device.
     */
    val partNumberPartial: String?

    /**
     * The image URL of the registered device.
     */
    val imageUrl: String

    /**
     * The registered device part number.
     *
     * @return The registered device part number.
     */
    val partNumber: String?

    /**
     * Registered device id.
     *
     * @return Registered device Id.
     */
    val deviceId: Long

    val applicationKey: String

    // Key strings that name this interface's properties: part number, device id, display name,
    // product display name, application key and image URL. Renaming one changes the key name under
    // which that property appears.
    companion object {
        const val PART_NUMBER = "partNumber"
        const val DEVICE_ID = "deviceId"
        const val DISPLAY_NAME = "displayName"
        const val PRODUCT_DISPLAY_NAME = "productDisplayName"
        const val APPLICATION_KEY = "applicationKey"
        const val IMAGE_URL = "imageUrl"
    }
}
