package app.transfer

/** Which way a file goes: from the device to the phone, from the phone to the device, or to a download agent. */
enum class TransferDirection {
    DEVICE_TO_PHONE,
    PHONE_TO_DEVICE,
    DOWNLOAD_AGENT,
}
