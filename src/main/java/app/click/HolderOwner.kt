/*
 * Feeds a recycler grid that mixes image media, video media, local carousel images and paging
 * start and stop markers. getItemViewType turns each item into a type code, and createViewHolder
 * turns that code back into a matching holder. Items are compared through MediaDiffCallback. Each
 * holder keeps a reference to this adapter, which it uses to read its item, to launch loads in the
 * shared coroutine scope, and to build its click handler.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.binding.TextLayoutBinding
import app.clicks.GenericViewHolder
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import kotlinx.coroutines.CoroutineScope
import paging.PagingStart
import paging.PagingStop

class HolderOwner(context: FragmentActivity) :
    DelegatingListAdapter(context, MediaDiffCallback()) {

    var cachedItem: Any? = null

    /** The screen that hears taps on the tiles; none is set until the screen sets itself. */
    var listener: ImageSelectionListener? = null
    /**
     * The SupervisorJob means one failed child load does not cancel the scope or the loads started
     * by other tiles.
     */
    val scope: CoroutineScope = CoroutineScopeFactory.create(
        kotlinx.coroutines.SupervisorJob()
    )

    /**
     * Type codes come from getItemViewType: 0 for image, 1 for video, 2 for carousel image, 4 for
     * paging start. Code 3 (paging stop) and any other code get a spacer.
     */
    override fun createViewHolder(
        ref: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        when (viewType) {
            0 -> {
                val binding = ImageMediaItemBinding.inflate(inflater, ref)
                return ImageMediaViewHolder(this, binding)
            }

            1 -> {
                val root = inflater.inflate(
                    R.layout.video_media_grid_item,
                    ref,
                    false
                )
                // The video tile is inflated from its layout by hand, so this lookup stands in for
                // a generated binding's check that the thumbnail view exists.
                val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.video_media_thumbnail)
                if (imageView == null) {
                    // The failure names the missing view by its resource name, so a layout edit
                    // that drops the thumbnail is easy to trace.
                    throw NullPointerException(
                        "Missing required view with ID: " +
                                root.resources.getResourceName(R.id.video_media_thumbnail)
                    )
                }
                val binding = TextLayoutBinding(
                    root as ConstraintLayout,
                    imageView,
                    7
                )
                return VideoMediaViewHolder(this, binding)
            }

            2 -> {
                val imageUpload = ImageUploadView(ref.context, null, 0)
                return GenericViewHolder(this, imageUpload, 6)
            }

            4 -> {
                val compose = ComposeView(ref.context)
                return GenericViewHolder(this, compose, 5)
            }

            else -> {
                val spacer = inflater.inflate(
                    R.layout.media_paging_spacer,
                    ref,
                    false
                )
                return SpacerViewHolder(
                    spacer,
                    0
                )
            }
        }
    }

    /**
     * Type checks run in order, and an item of no listed type throws. For example, a PagingStart
     * gives 4, while a plain String would throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ImageMedia -> 0
            is VideoMedia -> 1
            is CarouselLocalImage -> 2
            is PagingStop -> 3
            else -> {
                if (item is PagingStart) 4
                else throw Exception("Invalid view type in adapter")
            }
        }
    }
}
