package com.garmin.android.apps.dive.ui.common

import androidx.lifecycle.MutableLiveData
import app.chips.DiffItemBase
import java.util.UUID

/**
 * liveData, the image's upload progress, is left out of equals and hashCode, so progress never
 * changes the item's identity.
 */
data class CarouselLocalImage(
        val path: String?,
        val key: String?,
        val uuid: UUID,
): DiffItemBase() {

    // region instance variables
    val liveData: MutableLiveData<ProgressInfo?> = MutableLiveData()
    // endregion instance variables

    // region overrides
    override fun equals(other: Any?): Boolean {
        return other is CarouselLocalImage &&
                this.path == other.path &&
                this.key == other.key &&
                this.uuid == other.uuid
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, with null treated as 0. For
        // example, path hash 1, key hash 2 and uuid hash 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return ((path?.hashCode() ?: 0) * 31 +
               (key?.hashCode() ?: 0)) * 31 +
               uuid.hashCode()
    }

    /**
     * Needs full equality, so a change of path, key or uuid makes it a different item.
     */
    override fun isItemTheSameAs(item: Any): Boolean {
        return item is CarouselLocalImage &&
                item == this
    }
    // endregion overrides
}
