/*
 * Pairs locally added image items with network ImageMedia as one diffable list entry.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class EditGearPhotos(val localImages: List<IDiffItem>?, val images: List<ImageMedia>?) : IDiffItem {

    override fun isItemTheSameAs(item: Any): Boolean {
        // Any two EditGearPhotos count as the same row, so only the data-class equality in
        // areContentsTheSame tells versions apart.
        return item is EditGearPhotos
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? = null

    override fun areContentsTheSame(item: Any): Boolean {
        return item == this
    }

}
