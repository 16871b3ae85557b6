/*
 * Binds a model into the row according to the view type fixed when a delegate builds the holder.
 * Type 1 fills a TitleSubtitleRow and either wires or disables clicks; type 4 also starts the
 * shimmer on its ShimmerLayout item view. Types 0, 2, 3 and 5, and any other value, only cast the
 * model.
 */
package app.ui.adapters

import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import android.view.View
import com.garmin.android.apps.dive.ui.common.DeviceImageModel
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import pridavex.TypeOnlyRecyclerModel
import app.ui.adapters2.TextResponsesEmptyStateModel
import app.imagegrid.CameraItem
import app.imagegrid.LimitedPhotosItem
import io.supercharge.shimmerlayout.ShimmerLayout
import app.dive.sharing.ImagePlaceholderModel

/**
 * RecyclerView ViewHolder for simple row models, where [viewType] selects the expected model.
 * Type 1 binds a [TitleSubtitleRowData] into a [TitleSubtitleRow], type 4 expects a
 * [ShimmerLayout] item view; the other types bind no data.
 */
internal class TitleSubtitleRowViewHolder(view: View, delegate: ItemMover, private val viewType: Int) :
    AccessibleViewHolder(view, delegate) {

    override fun bindModel(model: RecyclerModel) {
        // Each branch casts the model, so a model whose class does not match the view type throws
        // ClassCastException.
        when (viewType) {
            0 -> model as TypeOnlyRecyclerModel
            1 -> {
                val data = model as TitleSubtitleRowData
                // If the item view is not a TitleSubtitleRow, the config and click steps are
                // skipped rather than failing.
                val row = itemView as? TitleSubtitleRow
                row?.setupConfig(ItemConfig(data.title, data.subtitle))

                row?.run {
                    // With an action, the listener forwards the clicked view to it; without one,
                    // the row is only marked non-clickable.
                    data.onClickAction?.let { action ->
                        setOnClickListener { action.invoke(it) }
                    } ?: kotlin.run { isClickable = false }
                }
            }
            2 -> model as TextResponsesEmptyStateModel
            3 -> model as DeviceImageModel
            4 -> {
                // Unlike the safe cast for type 1, the item view cast here throws if the view is
                // not a ShimmerLayout.
                model as ImagePlaceholderModel
                (itemView as ShimmerLayout).startShimmerAnimation()
            }
            // Any view type other than 0 to 5 is treated as a LimitedPhotosItem.
            5 -> model as CameraItem
            else -> model as LimitedPhotosItem
        }
    }
}
