/*
 * Hosts a paginated grid of a profile's uploaded media, plus a full-screen viewer over the same
 * data. onCreate binds the layout, builds the viewer from ProfileImagesViewModel and hands the
 * grid to PaginatedImageGridHelper. onStart then observes load state, so it needs the lateinit
 * fields that onCreate sets. A thumbnail click opens the viewer at that index, and paging in the
 * viewer scrolls the grid to match, so getImageViewAt can return the thumbnail for the current
 * page. onDestroy clears the shared dispatcher's target and the viewer overlay's delegate.
 */
package com.garmin.android.apps.dive.ui.profile

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.background.ResponseDispatcher
import app.binding.FrameRecyclerBinding
import app.click.ImageMediaViewHolder
import app.click.VideoMediaViewHolder
import app.click.ImageSelectionListener
import app.click.PaginatedImageGridHelper
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.ImageViewModelHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostActivity

/**
 * Shows the photos a user uploaded to their profile in a list and opens them full screen.
 */
class ProfilePhotosActivity : FullScreenImageHostActivity(), ImageSelectionListener {
    lateinit var mBinding: FrameRecyclerBinding
    lateinit var recyclerHandler: PaginatedImageGridHelper
    /**
     * Comes lazily from ViewModelProvider, so it survives configuration changes. The viewer's
     * source and the grid helper share this one instance.
     */
    private val viewModel: ProfileImagesViewModel by lazy {
        ViewModelProvider(this)[ProfileImagesViewModel::class.java]
    }

    var photoGallery: FullScreenImageHelper? = null

    override fun getImageListener() = photoGallery
    val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    override fun getImageViewAt(index: Int): ImageView? {
        // Gives null when the row at that index is not laid out, for example index 40 after it
        // scrolls off screen, or when the holder is neither an image nor a video holder.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
        return when (viewHolder) {
            is ImageMediaViewHolder -> viewHolder.thumbnailView
            is VideoMediaViewHolder -> viewHolder.thumbnailView
            else -> null
        }
    }

    override fun onImageClicked(index: Int, source: View, url: String, requiresMedia: Boolean) {
        // The cast requires the clicked source to be an ImageView; any other view throws
        // ClassCastException.
        photoGallery?.showViewer(index, source as ImageView, this)
    }

    override fun onPageSelected(pageIndex: Int) {
        photoGallery?.selectPage(pageIndex)
        // Scrolling binds the selected page's thumbnail, which getImageViewAt needs in order to
        // find it.
        recyclerView.scrollToPosition(pageIndex)
    }

    override suspend fun onImageClicked(media: ImageMedia) {}

    override suspend fun onVideoClicked(media: VideoMedia) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.frame_recycler, ActionBarHomeType.Back)
        val profilePhotoRecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.profile_photo_recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.profile_photo_recycler_view)
                )
        mBinding = FrameRecyclerBinding(view as FrameLayout, profilePhotoRecyclerView)

        // An existing helper is kept rather than replaced by a second one.
        photoGallery = photoGallery ?: FullScreenImageHelper(
            context = this,
            source = ImageViewModelHolder(viewModel, this),
            owner = this,
            referrerContext = "Dive User Profile Uploaded Photos Gallery",
        )

        // Assigns the lateinit handler that onStart and onDestroy read; both throw if this step
        // has not run.
        recyclerHandler = PaginatedImageGridHelper(recyclerView)
        recyclerHandler.setUp(
            this,
            viewModel = viewModel,
            activity = this,
            activityTsbBinding = this,
        )
        title = getString(R.string.title_activity_profile_photos)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fails if onCreate never set up the recycler handler.
        recyclerHandler
        // Creates the shared dispatcher if none exists yet, checking again under the class lock so
        // two threads cannot both create one; its target, the grid helper, can then always be cleared.
        if (ResponseDispatcher.instance == null) {
            synchronized(ResponseDispatcher::class.java) {
                if (ResponseDispatcher.instance == null) {
                    ResponseDispatcher.instance = ResponseDispatcher(0)
                }
            }
        }
        ResponseDispatcher.instance!!.target = null
        photoGallery?.overlayView?.setOverlayDelegate(null)
    }

    override fun onStart() {
        super.onStart()
        recyclerHandler.observeLoadState(this)
    }
}
