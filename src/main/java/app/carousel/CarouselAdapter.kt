package app.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.binding.MixedLayoutBinding
import app.chips.DiffItemCallback
import app.dive.lambdas.HeatmapOverlayView
import app.dive.util3.CoroutineScopeFactory
import app.converter.DecodeContext
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.ui.common.VideoMediaModel
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.more.developer.BoundViewHolder
/**
 * Adapter for the images, videos and maps in the carousel
 */
class CarouselAdapter(context: Context) :
    DelegatingListAdapter(context, DiffItemCallback()) {
    /**
     * The kinds of carousel page; each view type is one of these ordinals.
     */
    enum class ViewType {
        Image,
        Video,
        LiteMap,
        FullMap,
    }

    var listener: CarouselCallbacks? = null
    /**
     * Created once per adapter instance, on the main thread, where Glide's into() must be called.
     */
    val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)

    /**
     * Get overriding view type
     * @param position of current viewholder
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is ImageMedia, is ImageMediaModel -> ViewType.Image.ordinal
            is VideoMedia, is VideoMediaModel -> ViewType.Video.ordinal
            is CarouselMap -> if (item.heatmap.isNullOrEmpty()) {
                // A null or empty heatmap gets the lighter map layout. Any non-empty heatmap needs
                // the full one.
                ViewType.LiteMap.ordinal
            } else {
                ViewType.FullMap.ordinal
            }
            else -> throw Exception("Invalid view type in Carousel Adapter")
        }

    /**
     * Create an overriding ViewHolder
     * @param parent view in which to place the new ViewHolder
     * @param inflater to use to inflate the new ViewHolder
     * @param viewType int representation of ViewType
     */
    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        // View types are ViewType ordinals on both sides, so they stay consistent with
        // getItemViewType if the enum is reordered.
        return when (viewType) {
            // Images and videos inflate the same layout. Only the last argument, 0 or 1, tells the
            // two holders apart.
            ViewType.Image.ordinal -> MediaViewHolder(this, DecodeContext.inflate(inflater, parent), 0)
            ViewType.Video.ordinal -> MediaViewHolder(this, DecodeContext.inflate(inflater, parent), 1)
            ViewType.LiteMap.ordinal -> FenveTixViewHolder(
                this,
                HeatmapOverlayView(context).apply {
                    // This view is built in code rather than inflated with a parent, so its layout
                    // params are set here to fill the page.
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                    )
                }
            )
            ViewType.FullMap.ordinal -> {
                // Not attached to the parent, because RecyclerView attaches the holder's view
                // itself.
                val view = inflater.inflate(R.layout.carousel_map_item, parent, false)
                // Id of the child view that is looked up last, reported if it is missing
                var missingId = R.id.carousel_map_button
                val button = ViewBindings.findChildViewById<Button>(view, R.id.carousel_map_button)
                if (button != null) {
                    missingId = R.id.carousel_map_frame
                    val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.carousel_map_frame)
                    if (frame != null) {
                        missingId = R.id.carousel_map_progress_bar
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.carousel_map_progress_bar)
                        if (progressBar != null) {
                            missingId = R.id.carousel_map_compose_view
                            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.carousel_map_compose_view)
                            if (composeView != null) {
                                // The root must be a ConstraintLayout; any other root fails here
                                // with a ClassCastException.
                                return BoundViewHolder(
                                    this,
                                    MixedLayoutBinding(
                                        view as ConstraintLayout,
                                        button,
                                        frame,
                                        progressBar,
                                        composeView,
                                        0
                                    )
                                )
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. Later children were never tried, so
                // missingId names the first one absent.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            else -> throw Exception("Invalid view type in Carousel Adapter")
        }
    }

    /**
     * Sets the list of items and the last item flag
     * Determines last item based on size of list to ensure we always know the accurate value
     * @param items the list of items
     * @param isLast whether the last item of the list is flagged as last
     */
    fun submitItems(items: List<IDiffItem>?, isLast: Boolean) {
        // A null list is passed to submitList as null.
        submitList(items?.mapIndexed { index, item ->
            val last = index == items.lastIndex && isLast
            // Only the final item can be flagged, and only when isLast is true. Every other model
            // is rebuilt with false, which clears a flag left from an earlier submission. For
            // three items with isLast true, indexes 0 and 1 get false and index 2 gets true. Items
            // that are not media models pass through unchanged.
            when (item) {
                is ImageMediaModel -> item.copy(showPhotoActionsOverlay = last)
                is VideoMediaModel -> VideoMediaModel(
                    item.videoMedia,
                    item.displaySizeDp,
                    item.playButtonBottomOffsetDp,
                    last
                )
                else -> item
            }
        })
    }

    /**
     * A click on a map page: the listener gets the holder's position, the lite map type and the
     * holder's view.
     */
    fun onMapClicked(holder: RecyclerView.ViewHolder) {
        listener?.onItemClicked(holder.bindingAdapterPosition, ViewType.LiteMap, holder.itemView)
    }
}
