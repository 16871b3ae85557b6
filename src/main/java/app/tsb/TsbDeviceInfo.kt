/*
 * Holds the display name and optional image URL for a TSB device.
 */
package app.tsb

data class TsbDeviceInfo(val displayName: String, val imageUrl: String?)
