/*
 * Shows media in a full-screen ImageViewerDialog and keeps the dialog, its MediaOverlayView and
 * the source's list in step. The source is either a ContinuationState holding a fixed list or an
 * ImageViewModelHolder with a paged view model, and every read, count and removal branches on that
 * type. showViewer builds the dialog and routes its overlay, page changes and dismissal through
 * owner. createOverlayView then records the overlay and dialog that selectPage, refreshOverlay and
 * removeImage act on. Until then those calls skip viewer and overlay work.
 */
package app.dive.sharing

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.dive.util3.CoroutineScopeFactory
import app.launcher.ImageViewerHandle
import app.gallery.ItemBinder
import app.gallery.MediaGalleryListener
import app.photos.PhotoPageListener
import app.util.ViewUtils2
import app.sessionhistory.DispatchingClickListener
import androidx.lifecycle.Observer
import app.dispatch3.TaskListener
import com.garmin.android.apps.dive.R
import pridavex.SwitchTouchListener
import app.lifecycle3.UnitConversions
import app.video.metadata.YouTubeMetadataFetcher
import app.widget.ZoomableImageView
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportImageFragment
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import com.stfalcon.imageviewer.viewer.builder.BuilderData
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class FullScreenImageHelper(
    var context: Context,
    private val source: ViewUtils2,
    internal var owner: MediaViewerCallbacks,
    val referrerContext: String,
    private val allowDelete: Boolean = true,
    private val showCaption: Boolean = false,
    private val showActions: Boolean = false
) : PhotoPageListener, MediaGalleryListener, ItemBinder, OverlayDelegate {
    /**
     * SupervisorJob keeps one failed child, such as a thumbnail load, from cancelling the others;
     * Main is the default dispatcher, so a plain launch here runs on the main thread.
     */
    internal val scope: CoroutineScope =
        CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)
    /** The list of media that the viewer pages through; ImageThumbnailLoader patches refreshed images into it. */
    internal val imageSource: ViewUtils2 get() = source
    /**
     * Set by createOverlayView or setViewer; while null, refreshOverlay binds nothing and
     * removeImage skips reselecting a page.
     */
    var overlayView: MediaOverlayView? = null
        private set
    /**
     * Computed once at construction from context's display metrics, so a later change of context
     * does not update them.
     */
    internal val largeSizePx = UnitConversions.dpToPx(36, context)
    internal val smallSizePx = UnitConversions.dpToPx(20, context)
    internal var fragmentManager: FragmentManager? = null
    internal val primaryImages = lazy(PlaceholderDrawableFactory(this, 0))
    internal val secondaryImages = lazy(PlaceholderDrawableFactory(this, 1))
    internal var dismissed = false
    /**
     * refreshOverlay asks the overlay to load a video's description only when its thumbnail URL is
     * absent from this list.
     */
    internal val loadedThumbnailUrls = Collections.synchronizedList(ArrayList<String>())
    /**
     * Keyed by video URL and never cleared here, so once a URL has metadata, fetchVideoMetadata
     * returns at once for it.
     */
    internal val videoMetadataCache = ConcurrentHashMap<String, VideoMetadata>()
    /**
     * Ensures the LiveData observer is registered only once, although createOverlayView runs for
     * every showViewer.
     */
    private var observing = false

    /**
     * A failed or empty lookup leaves the URL uncached, so the next call for it tries again.
     */
    suspend fun fetchVideoMetadata(video: FullScreenVideoData) {
        val url = video.videoMedia.url
        if (videoMetadataCache[url] != null) {
            return
        }
        try {
            val videoSource = VideoSource.findSourceByUrl(url)
            val metadata: VideoMetadata = when (videoSource) {
                // Only YouTube sources load over the network; other sources are built from the
                // source and URL alone. If findSourceByUrl gives null, the !! throws inside the try
                // and nothing is cached; a YouTube lookup that finds nothing caches nothing either.
                VideoSource.YouTube -> YouTubeMetadataFetcher().fetch(url) ?: return
                else -> VideoMetadata(videoSource!!, url, null, "", null, "", null)
            }
            videoMetadataCache[url] = metadata
        } catch (e: Exception) {
            // Metadata is optional; on failure the cache is left without an entry.
        }
    }

    /**
     * Precondition: either manager is passed or context is an AppCompatActivity; otherwise the
     * non-null assertion before show throws whenever the list is not empty.
     */
    fun showViewer(
        startPosition: Int,
        transitionView: ImageView?,
        activity: Activity?,
        manager: FragmentManager? = null
    ): ImageViewerHandle<MediaItem2> {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        this.fragmentManager = manager ?: (context as? AppCompatActivity)?.supportFragmentManager

        // Close any viewer that is still attached to the given fragment manager.
        manager?.fragments?.filterIsInstance<ImageViewerDialog<*>>()?.forEach { openDialog ->
            this.fragmentManager?.beginTransaction()?.remove(openDialog)?.commit()
        }

        val images = this.getImages()
        val builderData = BuilderData<MediaItem2>(images) { imageView, item -> owner.loadImage(imageView, item) }
        builderData.transitionView = transitionView
        builderData.backgroundColor = ContextCompat.getColor(context, R.color.crop_inactive)
        builderData.startPosition = startPosition
        builderData.shouldStatusBarHide = false

        val viewerFragmentManager = this.fragmentManager
        val bundle = Bundle()
        bundle.putSerializable("BuilderDataKey", builderData)
        val dialog = ImageViewerDialog<MediaItem2>()
        dialog.arguments = bundle
        // The host's callbacks feed the viewer: its overlay, page changes and closing.
        builderData.overlayView = owner.createOverlayView(startPosition, dialog)
        builderData.imageChangeListener = { position -> owner.onPageSelected(position) }
        builderData.onDismissListener = { owner.onDismiss() }
        // The handle is returned even when the list is empty and the dialog was never shown.
        val viewerHandle = ImageViewerHandle(dialog)
        if (images.isNotEmpty()) {
            dialog.h = true
            dialog.show(viewerFragmentManager!!, "")
        } else {
            Log.w(context.getString(R.string.full_screen_image_log_tag), "Images list cannot be empty! Viewer ignored.")
        }

        // Re-add the report fragment so it stays above the viewer.
        val reportFragment =
            this.fragmentManager?.findFragmentByTag("ReportImageFragment") as? ReportImageFragment
        if (reportFragment != null) {
            this.fragmentManager?.beginTransaction()?.remove(reportFragment)?.commit()
            this.fragmentManager?.beginTransaction()?.add(reportFragment, "ReportImageFragment")?.commit()
        }
        return viewerHandle
    }

    /**
     * ARGB_8888 takes 4 bytes per pixel, so a result of 1080 by 771 pixels holds about 3.3 MB.
     */
    fun createBackgroundBitmap(): Bitmap {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val drawableHeight = UnitConversions.dpToPx(257, context)
        val bitmap = Bitmap.createBitmap(screenWidth,
            drawableHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgColor = ContextCompat.getColor(context, R.color.full_screen_image_background)
        canvas.drawColor(bgColor)

        return bitmap
    }

    /**
     * Only the upper end is clamped: with 4 images, position 7 becomes 3. With none, every
     * position from 0 up becomes -1, for which getImageAt returns null and the overlay is bound
     * with no item.
     */
    fun selectPage(position: Int) {
        var position = position
        var img_size = this.getImages().size - 1
        if (position > img_size) {
            position = img_size
        }
        this.refreshOverlay(position)
        this.scope.launch {
            // Points the viewer's transition at the grid cell of the new page; with no viewer
            // nothing is updated.
            this@FullScreenImageHelper.viewer?.Q()?.h(owner.getImageViewAt(position))
        }
    }

    override fun onPageChanged(position: Int) {
        this.selectPage(position)
    }

    /**
     * Removes every item equal to image. The viewer then gets the new list and the overlay's page
     * is selected again, so selectPage pulls it back if it now lies past the end.
     */
    fun removeImage(image: MediaItem2) {
        when (val source = this.source) {
            is ContinuationState -> source.result = mediaList(source).filter { it != image }
            is ImageViewModelHolder -> source.viewModel.removeItem(image)
            else -> throw NoWhenBranchMatchedException()
        }

        // The task is queued on the main looper rather than run inline; when this method runs on
        // the main thread, the task runs only after it returns.
        val runnable: Runnable = TaskListener(this, 12)
        val handler: Handler = Handler(Looper.getMainLooper())

        handler.post(runnable)
        // For a view model source this is getPendingCount, not the loaded size, so the early exit
        // follows that count.
        if (this.getImageCount() == 0) {
            this.viewer?.Q()?.e()
            return
        }

        val v: ImageViewerDialog<MediaItem2>? = this.viewer
        v?.X(this.getImages())

        val tmp: MediaOverlayView? = this.overlayView
        if (tmp != null) {
            this.selectPage(tmp.getPosition())
        }
    }

    /** The fixed list that a ContinuationState source holds in its result. */
    private fun mediaList(source: ContinuationState): List<MediaItem2> =
        (source.result as? List<*>)?.filterIsInstance<MediaItem2>() ?: emptyList()

    /**
     * A source of any other type throws NoWhenBranchMatchedException here, as in every method that
     * branches on it. A view model yields only loaded items, which can be fewer than
     * getImageCount.
     */
    fun getImages(): List<MediaItem2> {
        val source = this.source
        return when (source) {
            is ContinuationState -> mediaList(source)
            is ImageViewModelHolder -> source.viewModel.getLoadedItems()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * getImageAt compares the view model's getPendingCount with the loaded size to decide whether
     * more pages exist, and refreshOverlay shows it as the total.
     */
    fun getImageCount(): Int {
        val source = this.source
        return when (source) {
            is ContinuationState -> mediaList(source).size
            is ImageViewModelHolder -> source.viewModel.getPendingCount()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Precondition: context is an Activity, or the cast throws; a destroyed Activity returns
     * before any view is touched. The placeholder is the owner's grid-cell drawable at the item's
     * index, which is -1 when the item is not in getImages.
     */
    override fun loadImage(imageView: ImageView, media: MediaItem2) {
        val activity: Activity = this.context as Activity
        if (activity.isDestroyed) {
            return
        }

        val index: Int = this.getImages().indexOfFirst { it == media }
        val placeholder: Drawable? = this.owner.getImageViewAt(index)?.drawable
        val zoomableView: ZoomableImageView? = imageView as? ZoomableImageView
        zoomableView?.setZoomable(true)
        zoomableView?.setForeground(null)
        imageView.setBackgroundColor(0)
        zoomableView?.setForegroundGravity(17)

        // Videos start a refresh on IO and a thumbnail load; images only a thumbnail load. Any
        // other MediaItem2 gets the view reset and the touch listener, but no load.
        if (media is FullScreenVideoData) {
            zoomableView?.setContentDescription(this.context.getString(R.string.full_screen_video_description))
            this.scope.launch(Dispatchers.IO) {
                ItemRefreshCoroutine(this@FullScreenImageHelper, media).refresh()
            }
            val thumbnailUrl = media.videoMedia.thumbnailUrl
            val placeholderRef = kotlin.jvm.internal.Ref.ObjectRef<Drawable?>().also { it.element = placeholder }
            this.scope.launch {
                VideoThumbnailLoader(this@FullScreenImageHelper, media, placeholderRef, imageView, zoomableView, thumbnailUrl.orEmpty()).load()
            }
        } else if (media is FullScreenImageData) {
            zoomableView?.setContentDescription(this.context.getString(R.string.full_screen_image_description))
            val placeholderRef = kotlin.jvm.internal.Ref.ObjectRef<Drawable?>().also { it.element = placeholder }
            this.scope.launch {
                ImageThumbnailLoader(this@FullScreenImageHelper, imageView, media, placeholderRef).load(this)
            }
        }
        val container: View? = zoomableView?.parent as? View
        container?.setOnTouchListener(SwitchTouchListener(this, 12))
    }

    /**
     * For a view model, a fetch starts once index is within 5 of the loaded end while more items
     * exist. With 20 loaded and 50 pending, indices from 15 trigger it, and indices from 20 return
     * null.
     */
    fun getImageAt(index: Int): MediaItem2? {
        val source: ViewUtils2 = this.source
        return when (source) {
            is ContinuationState -> mediaList(source).getOrNull(index)
            is ImageViewModelHolder -> {
                val pageCount = source.viewModel.getLoadedItems().size
                val hasMore = source.viewModel.getPendingCount() != pageCount

                // Load the next page when the user gets close to the end of the loaded items.
                if (hasMore && index >= pageCount - 5) {
                    source.viewModel.startFetchIfIdle()
                }

                if (index < pageCount) {
                    source.viewModel.getLoadedItems().getOrNull(index)
                } else {
                    null
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun setViewer(overlay: View, viewer: ImageViewerDialog<MediaItem2>) {
        this.overlayView = overlay as? MediaOverlayView
        this.viewer = viewer
    }

    var viewer: ImageViewerDialog<MediaItem2>? = null
        private set

    /**
     * Only videos can ask for a description load. Images, other items and out-of-range indices
     * pass false, and the last two bind null. Reading the item may start a page fetch through
     * getImageAt.
     */
    fun refreshOverlay(index: Int) {
        val image: MediaItem2? = this.getImageAt(index)
        var shouldLoadDescription = false

        if (image is FullScreenVideoData) {
            val thumbnailUrl = image.videoMedia.thumbnailUrl
            shouldLoadDescription = !loadedThumbnailUrls.contains(thumbnailUrl)
        }

        val caption: MediaOverlayView? = this.overlayView
        if (caption != null) {
            caption.bindMedia(
                image,
                index,
                this.getImageCount(),
                shouldLoadDescription,
                this.showCaption,
                this.showActions
            )
        }
    }

    /**
     * The old overlay loses this helper as its delegate, so it stops calling back here. viewer is
     * set before refreshOverlay runs. The observer pushes each new page to whichever dialog viewer
     * holds at that moment.
     */
    override fun createOverlayView(position: Int, viewer: ImageViewerDialog<MediaItem2>): View {
        val oview1: MediaOverlayView? = this.overlayView
        oview1?.setOverlayDelegate(null)
        val overlay: MediaOverlayView = MediaOverlayView(this.context, null, 0)
        this.overlayView = overlay
        overlay.allowDelete = this.allowDelete
        this.overlayView?.setOverlayDelegate(this)
        this.viewer = viewer

        val overlay2: MediaOverlayView? = this.overlayView
        this.refreshOverlay(position)
        overlay2?.setToolbarNavigationListener(DispatchingClickListener(viewer, 29))
        val var8: ViewUtils2 = this.source
        if (var8 is ImageViewModelHolder && !this.observing) {
            this.observing = true

            // Each newly loaded page goes to the open viewer, and the overlay's count follows.
            val liveData: LiveData<*> = var8.viewModel.latestPagedItems
            liveData.observe(var8.lifecycleOwner, Observer<Any?> {
                this.viewer?.X(this.getImages())
                this.overlayView?.let { overlay -> this.refreshOverlay(overlay.getPosition()) }
            })
        }

        return overlay2!!
    }

    override fun onOverlayDetached(view: View, viewer: ImageViewerDialog<MediaItem2>) {
        this.setViewer(view, viewer)
    }

    /**
     * Any item that is not a MediaItem2 makes the cast throw ClassCastException.
     */
    fun bindImage(imageView: ImageView, item: Any) {
        this.loadImage(imageView, item as MediaItem2)
    }
}
