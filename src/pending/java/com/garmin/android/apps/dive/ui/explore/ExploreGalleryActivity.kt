package com.garmin.android.apps.dive.ui.explore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.ImageInput
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.LifecycleObserving
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostActivity
import app.dive.util3.AppLogger as Logger
import gallery.GalleryController
import gallery.GalleryHost
import gallery.ImageViewHolder
import gallery.VideoViewHolder
import media.ImageMediaItem
import media.MediaViewer
import media.PagedMediaSource
import media.VideoMediaItem
import query.ImageListMutation
import response.MutationResultCallback
import video.VideoMediaActions
import kotlin.coroutines.suspendCoroutine

/**
 * Screen to see every image available across all POIs.
 */
class ExploreGalleryActivity : FullScreenImageHostActivity(), GalleryHost {

    /**
     * Scoped to this activity through viewModels(), so loaded pages outlive configuration changes.
     */
    val viewModel: ExploreAllMediaImagesViewModel by viewModels()

    lateinit var mBinding: LayoutBinding

    val galleryRecyclerView: RecyclerView
        get() = mBinding.first as RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.explore_gallery_activity, ActionBarHomeType.Back)

        // Bind the views of the layout, reporting the first one that is missing
        var missingId = 2131362696
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            missingId = 2131362697
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId)
            if (refreshLayout != null) {
                // The binding is built only once both views are found; if either is missing,
                // onCreate throws before mBinding is set.
                mBinding = LayoutBinding(view as ConstraintLayout, recyclerView, refreshLayout, 5)
                title = getString(R.string.explore_view_all)
                (mBinding.second as SwipeRefreshLayout).setOnRefreshListener { onRefresh() }
                galleryAdapter = GalleryController(galleryRecyclerView)

                // An existing viewer is reused and pointed at this activity and its fragment
                // manager; otherwise a new one is built over the paged view model.
                val viewer = imageViewer
                if (viewer == null) {
                    imageViewer = MediaViewer(
                        this,
                        PagedMediaSource(viewModel, this),
                        this,
                        "Explore All Media Gallery",
                        true,
                        true,
                        true
                    )
                } else {
                    viewer.host = this
                    viewer.fragmentManager = supportFragmentManager
                }

                galleryAdapter?.bind(this, viewModel, this, this)

                // Any change to the items ends the refresh spinner, whether a pull or a page load
                // started it.
                LifecycleObserving.observe(this, viewModel.itemsState, null) {
                    (mBinding.second as SwipeRefreshLayout).isRefreshing = false
                }
                return
            }
        }
        // Reached only when a lookup failed; missingId then holds the id that was not found, and
        // its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        galleryAdapter?.start(this)
    }

    override suspend fun handleImageAction(media: ImageMedia) {

        val imageUuid = media.imageUUID
        val entityUuid = media.entityReferenceId
        val inputBuilder = ImageInput.builder()
        inputBuilder.imageUuid = com.apollographql.apollo.api.Input.optional(imageUuid)
        val input = inputBuilder.build()
        val mutationBuilder = ImageListMutation.builder()
        mutationBuilder.images = com.apollographql.apollo.api.Input.optional(listOf(input))
        mutationBuilder.entityReferenceId = com.apollographql.apollo.api.Input.optional(entityUuid)
        val mutation = ImageListMutation(
            mutationBuilder.details,
            mutationBuilder.images,
            mutationBuilder.entityReferenceId
        )
        // Suspends until the mutation callback resumes the continuation; if it never does, the
        // caller stays suspended.
        suspendCoroutine<Unit> { continuation ->
            ApolloService.mutate(mutation, MutationResultCallback(13, imageUuid, continuation))
        }
    }

    override suspend fun handleVideoAction(video: VideoMedia) {
        VideoMediaActions.handle(video, video.entityReferenceId)
    }

    /**
     * The viewer and the list move to the same index so both show the same item.
     */
    override fun scrollToIndex(index: Int) {
        imageViewer?.selectIndex(index)
        galleryRecyclerView.scrollToPosition(index)
    }

    /**
     * Null when that position is not laid out or holds another kind of holder.
     */
    override fun getImageViewAt(posIndex: Int): ImageView? = when (
        val holder = galleryRecyclerView.findViewHolderForAdapterPosition(posIndex)
    ) {
        is ImageViewHolder -> holder.imageView
        is VideoViewHolder -> holder.thumbnailView
        else -> null
    }

    override fun getMediaViewer(): MediaViewer? = imageViewer

    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Any page change closes the screen. It returns the item's selection id as RESULT_OK, or
     * RESULT_CANCELED when the item or its id is null.
     */
    override fun onPageChanged(index: Int) {
        Logger.debug(TAG, "Details clicked for index: $index")

        viewModel.currentItems()[index]?.selectionId()?.let {
            setResult(Activity.RESULT_OK, Intent().apply { putExtra(SelectedIdKey, it) })
            finish()
        } ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * The item is looked up by posId, compared with the image UUID or the video id as text; the
     * passed index is not used. With no match newIndex is -1.
     */
    override fun onMediaClicked(index: Int, view: View, posId: String, isProfile: Boolean) {
        val newIndex = viewModel.currentItems().indexOfFirst { media ->
            posId == (media as? ImageMediaItem)?.image?.imageUUID ||
                posId == (media as? VideoMediaItem)?.video?.id.toString()
        }
        imageViewer?.open(newIndex, view as ImageView, this, supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the overlay delegate so the viewer's overlay no longer calls back into this
        // destroyed activity.
        imageViewer?.overlayView?.setOverlayDelegate(null)
    }

    var imageViewer: MediaViewer? = null

    var galleryAdapter: GalleryController? = null

    companion object {
        private const val TAG = "ExploreGalleryActivity"
        const val SelectedIdKey = "SelectedIdKey"
    }
}
