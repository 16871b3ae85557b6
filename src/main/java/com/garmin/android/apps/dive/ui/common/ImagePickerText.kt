/*
 * Text entry for the image picker's diff-driven list. Identity depends on the text alone, while
 * contents compare both text and enabled state, so toggling isEnabled counts as an update of the
 * same item.
 */
package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

/**
 *  A text item of the image picker view.
 */
class ImagePickerText(
    val text: String,
    val isEnabled: Boolean
) : IDiffItem {
    override fun areContentsTheSame(item: Any) = item == this

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImagePickerText) return false

        if (text != other.text) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    /**
     * The pair is checked through CommonUtils and null is returned, so no partial-update payload
     * is ever offered.
     */
    override fun getChangePayload(first: IDiffItem, second: IDiffItem): Any? {
        CommonUtils.checkDiffItems(first, second)
        return null
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        // Items are the same when their text matches
        val newFenveTix: ImagePickerText? = if (item is ImagePickerText) {
            item
        } else {
            null
        }
        // Any item that is not an ImagePickerText becomes null here, and the comparison fails
        // because text is non-null.
        return this.text == newFenveTix?.text
    }

    override fun toString() = "ImagePickerText(text=$text, isEnabled=$isEnabled)"
}
