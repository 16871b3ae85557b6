/*
 * Feeds a RecyclerView carousel with three kinds of item: a map of a dive's entry and exit points,
 * image media and video media. getItemViewType turns each item's runtime type into a ViewType
 * ordinal, and onCreateViewHolder turns that ordinal back into the matching holder. The image and
 * video holders share a base that wires the two option buttons and the options overlay. Image and
 * video loads run as coroutines launched on the adapter's own scope. The map holder builds start
 * and end markers and asks its map view for a snapshot once the view has a size. The listener,
 * selectedMediaId, showFooter and overlayEnabled fields are read while rows bind or their
 * callbacks run.
 */
package com.garmin.android.apps.dive.ui.common.carousel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import h.e.a.m.u.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.core.app.dive.main.databinding.CarouselItemBinding
import lib.core.app.dive.main.media.DrawableTarget
import lib.core.app.dive.main.ui.common.carousel.CarouselItemListener
import lib.core.app.dive.main.ui.common.items.BaseAddItem
import lib.core.app.dive.main.ui.common.items.ExploreDiffCallback
import lib.core.app.dive.main.ui.common.map.CarouselMapView
import app.dive.lambdas.MarkerSpec as MapMarkerSpec
import lib.core.units.Dimens
import lib.core.util.extensions.loadImage
import lib.core.util.extensions.loadVideoThumbnail
import views.setVisible
import lib.core.view.list.DiffCallbackArrayAdapter

/**
 * Adapter for the carousel of map, image and video items
 */
class CarouselAdapter(context: Context) :
    DiffCallbackArrayAdapter<IDiffItem>(context, ExploreDiffCallback()) {
    /**
     * Marks CarouselAdapter Item views
     */
    enum class ViewType {
        /**
         * The ordinal of each constant is the view type int that getItemViewType returns and
         * onCreateViewHolder maps back, so both sides depend on this order.
         */
        Map,
        Image,
        Video
    }

    /**
     * Each click lambda reads this when the click happens, so it can be set after holders exist;
     * while it is null, clicks do nothing.
     */
    var listener: CarouselItemListener? = null
    /**
     * Passed to loadImage on every image bind.
     */
    var selectedMediaId: Long? = null
    /**
     * Gates the options overlay on the last row and adds bottom padding under the video icon.
     */
    var showFooter: Boolean = false
    /**
     * Every image and video bind launches its load into this scope.
     */
    val scope: CoroutineScope = CoroutineScope(Job())
    /**
     * A second switch for the overlay; it shows only when this and showFooter are both true.
     */
    var overlayEnabled: Boolean = true

    /**
     * View holder implementation for map image view
     */
    inner class MapViewHolder constructor(val mapView: CarouselMapView) :
        DiffCallbackArrayAdapter.BaseViewHolder(mapView) {

        /**
         * Set once per holder; adapterPosition is read at click time, so it follows the row if it
         * has moved since binding.
         */
        init {
            mapView.clickListener = { listener?.onItemClicked(adapterPosition) }
        }

        /**
         * Positions that are not a MapItem bind nothing here.
         */
        override fun bindTo(position: Int) {
            (getItem(position) as? MapItem)?.location?.let { location ->
                val entry = location.entryLoc
                val exit = location.exitLoc
                // At least one point is required; a location with neither entry nor exit throws
                // instead of drawing an empty map.
                if (entry == null && exit == null) {
                    throw IllegalStateException("Can't display a map without any markers.")
                }
                val locations = CarouselMapView.MarkerLocations(entry, exit)
                // The markers and snapshot are rebuilt only when the locations differ from what
                // the view already holds, so rebinding the same dive does no work.
                if (mapView.markerLocations != locations) {
                    mapView.markerLocations = locations
                    // Cancels any load the view still has running, so a result for the previous
                    // locations cannot arrive after the switch.
                    mapView.loadJob?.cancel()
                    // A marker is built only if the location has a start point; a missing drawable
                    // resource throws.
                    val startMarker = locations.start?.let { start ->
                        val drawable = ContextCompat.getDrawable(mapView.context, R.drawable.poi_start)
                            ?: throw Exception("Invalid icon id for marker")
                        MapMarkerSpec(null, start, drawable, null, null)
                    }
                    val endMarker = locations.end?.let { end ->
                        val drawable = ContextCompat.getDrawable(mapView.context, R.drawable.poi_end)
                            ?: throw Exception("Invalid icon id for marker")
                        MapMarkerSpec(null, end, drawable, null, null)
                    }
                    val map = mapView.map
                    map.options = map.options.copy(liteMode = true)
                    // listOfNotNull drops absent markers, so a dive with only an entry point
                    // yields a one-element list.
                    mapView.map.markerSpecs = listOfNotNull(endMarker, startMarker)
                    // Clears the old snapshot so the previous dive's map is not shown while the
                    // new one loads.
                    mapView.imageView.setImageDrawable(null)
                    // The snapshot can only be loaded once the view has been laid out
                    val size = Size(mapView.width, mapView.height)
                    if (size.width > 0 && size.height > 0) {
                        mapView.loadSnapshot(locations, size)
                    }
                }
            }
        }
    }

    /**
     * Shared by the image and video holders, which both inflate CarouselItemBinding.
     */
    abstract inner class BaseViewHolder constructor(binding: CarouselItemBinding) :
        DiffCallbackArrayAdapter.BaseViewHolder(binding.root) {
        abstract val binding: CarouselItemBinding

        /**
         * Listeners are reassigned on every bind. Example: with 5 items, showFooter and
         * overlayEnabled true, position 4 shows the overlay and position 3 hides it.
         */
        override fun bindTo(position: Int) {
            binding.carouselPhotoOptionsFirst.setOnClickListener { listener?.onFirstOptionClicked() }
            binding.carouselPhotoOptionsSecond.setOnClickListener {
                listener?.onSecondOptionClicked()
            }
            setVisible(
                binding.carouselPhotoOptionsOverlay,
                showFooter && position == itemCount - 1 && overlayEnabled
            )
        }
    }

    /**
     * View holder implementation for video
     */
    inner class VideoViewHolder constructor(override val binding: CarouselItemBinding) :
        BaseViewHolder(binding) {

        /**
         * The base bind runs first so the overlay state is set even when the item is not a
         * VideoMedia and the method returns early.
         */
        override fun bindTo(position: Int) {
            super.bindTo(position)
            binding.root.setOnClickListener {
                listener?.onItemClicked(adapterPosition)
            }
            val videoMedia = getItem(position) as? VideoMedia ?: return
            scope.launch {
                loadVideoThumbnail(
                    parentContext,
                    videoMedia,
                    binding.carouselImageView,
                    object : DrawableTarget {
                        override fun setForegroundDrawable(drawable: Drawable) {
                            // The icon is rasterised to a 36dp square. With the footer shown the
                            // bitmap is 60dp tall, with the icon drawn at the top. Under CENTER
                            // gravity the icon then sits 12dp above centre, clear of the footer.
                            val iconSize = Dimens.dpToPx(36)
                            val bitmap = drawable.toBitmap(iconSize, iconSize)
                            // Pads the bottom of the icon while the footer is shown
                            val bottomPadding = if (showFooter) Dimens.dpToPx(24) else 0
                            val output = Bitmap.createBitmap(
                                bitmap.width,
                                bitmap.height + bottomPadding,
                                Bitmap.Config.ARGB_8888
                            )
                            Canvas(output).drawBitmap(bitmap, 0f, 0f, null)
                            val foreground = BitmapDrawable(parentContext.resources, output)
                            binding.carouselImageView.foregroundGravity = Gravity.CENTER
                            binding.carouselImageView.foreground = foreground
                        }

                        // The thumbnail goes in as the view's background, under the icon
                        // foreground.
                        override fun setBackgroundDrawable(drawable: Drawable) {
                            binding.carouselImageView.background = drawable
                        }
                    }
                )
            }
        }
    }

    /**
     * View holder implementation for image media
     */
    inner class ImageViewHolder constructor(override val binding: CarouselItemBinding) :
        BaseViewHolder(binding) {

        /**
         * Image rows follow the same order as video: base bind, click wiring, then an early return
         * for non-image items.
         */
        override fun bindTo(position: Int) {
            super.bindTo(position)
            binding.root.setOnClickListener {
                listener?.onItemClicked(adapterPosition)
            }

            val imageMedia = getItem(position) as? ImageMedia ?: return
            scope.launch {
                // If loadImage returns null, the safe calls skip the request. Otherwise a
                // quarter-size thumbnail is requested first, then the full image goes into the
                // same view.
                loadImage(
                    binding.root.context,
                    this,
                    binding.carouselImageView,
                    imageMedia,
                    ImageVersion.MediumFeed,
                    selectedMediaId
                )
                    ?.request
                    ?.diskCacheStrategy(k_2.b)
                    ?.thumbnail(0.25f)
                    ?.into(binding.carouselImageView)
            }
        }
    }

    /**
     * Item data class used to feed map view
     */
    class MapItem constructor(val location: DiveLocation) :
        BaseAddItem() {

        /**
         * Identity is by coordinates only, while equals compares the whole location. A dive with
         * the same points but other changed fields counts as the same item with new content.
         */
        override fun isItemTheSameAs(item: Any): Boolean =
            item is MapItem && item.location.hasSameCoordinatesAs(location)

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is MapItem -> false
                else -> {
                    location == other.location
                }
            }
        }

        /**
         * Hashes the same field equals compares, so equal items hash alike.
         */
        override fun hashCode(): Int = location.hashCode()

        override fun toString(): String {
            return "CarouselMap(location=$location)"
        }
    }

    /**
     * Any item type other than the three handled ones throws, so only ImageMedia, VideoMedia and
     * MapItem may be submitted.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position) as IDiffItem) {
            is ImageMedia -> ViewType.Image
            is VideoMedia -> ViewType.Video
            is MapItem -> ViewType.Map
            else -> throw Exception("Invalid view type in Carousel Adapter")
        }.ordinal
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): DiffCallbackArrayAdapter.BaseViewHolder {
        // getOrNull sends an out-of-range view type to the else branch, which throws a clear
        // exception instead of an index error.
        return when (ViewType.values().getOrNull(viewType)) {
            ViewType.Image ->
                ImageViewHolder(
                    CarouselItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            ViewType.Video ->
                VideoViewHolder(
                    CarouselItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            // The map row has no layout binding. The view is built in code, so it gets layout
            // params that fill the parent in both directions.
            ViewType.Map ->
                MapViewHolder(
                    CarouselMapView(parentContext)
                        .apply {
                            layoutParams =
                                RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                        }
                )
            else -> throw Exception("Invalid view type in Carousel Adapter")
        }
    }
}
