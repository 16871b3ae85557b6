/*
 * Holds the device and app identifiers, and its toString prints every field under the prefix
 * CIQOptions.
 */
package ciq.options

data class CiqOptions(
    val deviceId: String,
    val appId: String?,
    val deviceMacAddress: String?,
    val appVersion: String?,
    val appType: String?
) {
    override fun toString(): String =
        "CIQOptions(deviceId=$deviceId, appId=$appId, deviceMacAddress=$deviceMacAddress, appVersion=$appVersion, appType=$appType)"
}
