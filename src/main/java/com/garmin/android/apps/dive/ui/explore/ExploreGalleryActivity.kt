/*
 * Shows every media item from all points of interest in a paged grid, with pull-to-refresh and a
 * full-screen viewer. onCreate binds the layout, then wires the grid helper and the viewer to one
 * shared view model. It also ties the refresh spinner to that model's loading flag. Selecting
 * details for a page returns that item's point-of-interest reference to the caller and closes the
 * screen. The viewer's image and video actions send a mutation that lists the image among the
 * deleted images of its point of interest, or attach the video to it.
 */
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
import app.adapters.ManageImagesForPoiMutation
import app.binding.LayoutBinding
import app.click.ImageMediaViewHolder
import app.click.ImageSelectionListener
import app.click.PaginatedImageGridHelper
import app.click.VideoMediaViewHolder
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.FullScreenVideoData
import app.dive.sharing.ImageViewModelHolder
import callback.MutationCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.ElevenFieldKey
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostActivity
import app.dive.util3.AppLogger as Logger
import flows.FlowUtils
import poi.addVideoToPoi
import kotlin.coroutines.suspendCoroutine

/**
 * Screen to see every image available across all POIs.
 */
class ExploreGalleryActivity : FullScreenImageHostActivity(), ImageSelectionListener {

    /**
     * Created through viewModels(), so it is shared with the viewer holder and the grid helper set
     * up in onCreate.
     */
    val viewModel: ExploreAllMediaImagesViewModel by viewModels()

    /**
     * Assigned only after both required views are found; reading galleryRecyclerView before then
     * throws because the property is lateinit.
     */
    lateinit var mBinding: LayoutBinding

    val galleryRecyclerView: RecyclerView
        get() = mBinding.first as RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.explore_gallery_activity, ActionBarHomeType.Back)

        // Bind the views of the layout, reporting the first one that is missing
        var missingId = R.id.explore_gallery_recycler_view
        // missingId always names the view currently being looked up, so a failed lookup falls
        // through to the exception below with the right name.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            missingId = R.id.explore_gallery_refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId)
            if (refreshLayout != null) {
                mBinding = LayoutBinding(view as ConstraintLayout, recyclerView, refreshLayout, 5)
                title = getString(R.string.explore_view_all)
                (mBinding.second as SwipeRefreshLayout).setOnRefreshListener { onRefresh() }
                galleryAdapter = PaginatedImageGridHelper(galleryRecyclerView)

                // An existing viewer is pointed at this activity and its fragment manager instead
                // of being rebuilt.
                val viewer = imageViewer
                if (viewer == null) {
                    imageViewer = FullScreenImageHelper(
                        this,
                        ImageViewModelHolder(viewModel, this),
                        this,
                        "Explore All Media Gallery",
                        true,
                        true,
                        true
                    )
                } else {
                    viewer.owner = this
                    viewer.fragmentManager = supportFragmentManager
                }

                galleryAdapter?.setUp(this, viewModel, this, this)

                // The refresh spinner follows the view model's loading state, whether a pull or a
                // page load started it.
                val refreshCollector = ExploreFlowCollector2(this, 0)
                FlowUtils.collectWithLifecycle(this, viewModel.isLoading) { refreshCollector.emit(it) }
                // Returning here skips the exception, which is reached only when a lookup returned
                // null.
                return
            }
        }
        // For example, if the recycler view is found but the refresh layout is not, the message
        // names explore_gallery_refresh_layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first.
        galleryAdapter?.observeLoadState(this)
    }

    /**
     * The viewer's action on an image: the image is listed among the deleted images of the POI it
     * belongs to (its entity reference).
     */
    override suspend fun onImageClicked(media: ImageMedia) {
        // The key carries only the image UUID in its fourth field. The mutation gets a one-element
        // detail list and the entity reference as the POI UUID, and mediaInputs is left as the
        // builder holds it.
        val imageUuid = media.imageUUID
        val entityUuid = media.entityReferenceId
        val keyBuilder = ElevenFieldKey.builder()
        keyBuilder.fourth = com.apollographql.apollo.api.Input.optional(imageUuid)
        val input = keyBuilder.toElevenFieldKey()
        val mutationBuilder = ManageImagesForPoiMutation.builder()
        mutationBuilder.mediaDetails = com.apollographql.apollo.api.Input.optional(listOf(input))
        mutationBuilder.poiUuid = com.apollographql.apollo.api.Input.optional(entityUuid)
        val mutation = ManageImagesForPoiMutation(
            mutationBuilder.mediaInputs,
            mutationBuilder.mediaDetails,
            mutationBuilder.poiUuid
        )
        // The coroutine stays suspended until MutationCallback resumes the continuation it was
        // handed.
        suspendCoroutine<Unit> { continuation ->
            ApolloService.mutate(mutation, MutationCallback(13, imageUuid, continuation))
        }
    }

    override suspend fun onVideoClicked(media: VideoMedia) {
        // Attaches the video to the point of interest named by its own entity reference.
        media.addVideoToPoi(media.entityReferenceId)
    }

    override fun onPageSelected(index: Int) {
        // Keeps the viewer page and the grid position on the same index.
        imageViewer?.selectPage(index)
        galleryRecyclerView.scrollToPosition(index)
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions with no bound holder, such as
     * items scrolled out of view, so no thumbnail is returned for them.
     */
    override fun getImageViewAt(posIndex: Int): ImageView? = when (
        val holder = galleryRecyclerView.findViewHolderForAdapterPosition(posIndex)
    ) {
        is ImageMediaViewHolder -> holder.thumbnailView
        is VideoMediaViewHolder -> holder.thumbnailView
        else -> null
    }

    override fun getImageListener(): FullScreenImageHelper? = imageViewer

    fun onRefresh() {
        galleryAdapter?.refresh()
    }

    override fun onPageChanged(index: Int) {
        Logger.debug(TAG, "Details clicked for index: $index")

        // getOrNull turns an out-of-range index into null, which leads to the cancelled result.
        val item = viewModel.getLoadedItems().getOrNull(index)
        // The image's entity reference is tried first, then the video's.
        val selectionId = (item as? FullScreenImageData)?.imageMedia?.entityReferenceId
            ?: (item as? FullScreenVideoData)?.videoMedia?.entityReferenceId
        selectionId?.let {
            // Either branch finishes the screen. Only a found reference is returned, under
            // SelectedIdKey.
            setResult(Activity.RESULT_OK, Intent().apply { putExtra(SelectedIdKey, it) })
            finish()
        } ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onImageClicked(index: Int, view: View, posId: String, isProfile: Boolean) {
        // An item matches on its image UUID or on its video id as text. When nothing matches,
        // indexOfFirst gives -1 and that value is passed on unchanged.
        val newIndex = viewModel.getLoadedItems().indexOfFirst { media ->
            posId == (media as? FullScreenImageData)?.imageMedia?.imageUUID ||
                posId == (media as? FullScreenVideoData)?.videoMedia?.id.toString()
        }
        imageViewer?.showViewer(newIndex, view as ImageView, this, supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the delegate leaves the overlay with no reference to this activity after it is
        // destroyed.
        imageViewer?.overlayView?.setOverlayDelegate(null)
    }

    /**
     * Null until onCreate creates it; reused if already set.
     */
    var imageViewer: FullScreenImageHelper? = null

    /**
     * Null until onCreate, so the safe calls in onStart and onRefresh do nothing before then.
     */
    var galleryAdapter: PaginatedImageGridHelper? = null

    companion object {
        private const val TAG = "ExploreGalleryActivity"
        /**
         * Result extra holding the selected item's entity reference id.
         */
        const val SelectedIdKey = "SelectedIdKey"
    }
}
