/*
 * A diffable device row identified only by deviceName, so a new image URL or placeholder keeps it
 * the same item; two null names match.
 */
package pridavex

import app.chips.DiffItemBase

data class DiveDeviceItem(
    val deviceName: String?,
    val deviceImageUrl: String?, val placeholderDrawableId: Int
) :
    DiffItemBase() {
    override fun isItemTheSameAs(item: Any) = item is DiveDeviceItem && item.deviceName == deviceName

    override fun toString(): String =
        "DiveDevice(deviceName=$deviceName, deviceImageUrl=$deviceImageUrl, placeholderDrawableId=$placeholderDrawableId)"
}
