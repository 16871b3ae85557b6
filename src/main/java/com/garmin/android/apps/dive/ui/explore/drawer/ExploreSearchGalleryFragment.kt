/*
 * Shows a dive site's or POI's photo and video gallery as a paged grid. It handles the empty and
 * error states, the disclaimer link, the add-photo and add-video controls, a full-screen viewer,
 * and uploads of picked images. Both view models are scoped to the activity, so gallery state
 * outlives this fragment. onViewCreated builds the UI and grid helper, takes the selected site
 * from ExploreViewModel and creates the viewer, and onStart subscribes to the loading LiveData.
 * Every observer ends in updateVisibility, which needs the binding to exist. Picked images go to
 * the top of the grid, upload in parallel on IO, and only once all of them finish is
 * MediaUploadCoroutine run.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppHelpers
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import snackbar.SnackbarPosition
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostFragment
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import app.controls.ControlsHelper
import app.binding.ExploreSearchBinding
import app.dive.explore.ExploreDetailsUtil
import flows.FlowUtils
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.FullScreenVideoData
import app.dive.sharing.ImageViewModelHolder
import app.click.ImageMediaViewHolder
import app.click.VideoMediaViewHolder
import app.click.ImageSelectionListener
import app.click.PaginatedImageGridHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.auth4.LiveDataObserver
import explore.drawer.compose.GalleryClickListener
import explore.drawer.compose.MediaUploadCoroutine
import explore.drawer.compose.SearchDetailCallbacks
import app.explore.model.PelsaLin
import app.explore.model.PelsaLin2
import app.auth.ui.LegalLinkSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import paging.PagedListLoadState
import app.dive.util3.DiveUtil
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.video.VideoMetadata
import app.video.VideoSourceRegistry
import views.ViewVisibility
import java.util.UUID
import kotlin.concurrent.withLock

/**
 * Acts as the host for full-screen viewing through FullScreenImageHostFragment, and as
 * ImageSelectionListener it receives grid taps, page changes and media additions.
 */
class ExploreSearchGalleryFragment :
    FullScreenImageHostFragment(),
    ImageSelectionListener {

    /**
     * Created in onViewCreated. Until then, refresh and load-state observation through it do
     * nothing.
     */
    private var recyclerHelper: PaginatedImageGridHelper? = null
    /**
     * Built lazily by updateImageViewer and set back to null when a different site is selected, so
     * the next call builds a helper for the new site.
     */
    private var imageViewer: FullScreenImageHelper? = null
    /**
     * Viewer position restored from saved state, consumed the first time a viewer is created and
     * then cleared.
     */
    private var pendingPosition: Int? = null
    /**
     * Owns the view binding that the `binding` delegate below reads from.
     */
    private val bindingHolder = FragmentBindingObserver()

    /**
     * Site currently shown. Its uuid is compared with previousItem to decide when to reset and
     * replay the progress animation.
     */
    private var selectedItem: PelsaLin2? = null
    /**
     * Site that was current at the last onResume. It lags selectedItem until the animation has
     * been replayed.
     */
    private var previousItem: PelsaLin2? = null

    /**
     * Activity-scoped, so the same gallery state is shared with other fragments of the activity
     * and survives this fragment's recreation.
     */
    private val gallerySearchViewModel: ExploreSearchGalleryViewModel by activityViewModels()

    private val exploreViewModel: ExploreViewModel by activityViewModels()

    internal val searchViewModel: ExploreSearchGalleryViewModel
        get() = gallerySearchViewModel

    override fun onCancel() {
        searchViewModel.cancelLoading()
    }

    override val imageListener: FullScreenImageHelper?
        get() = imageViewer

    /**
     * Returns early if the fragment is detached or if showCountDialog reports true. Otherwise it
     * opens the picker with no images preselected and a cap taken from DiveUtil.
     */
    internal fun launchImagePicker() {
        val context = context ?: return

        if (ExploreDetailsUtil.showCountDialog(context)) {
            return
        }

        // Lazily create the shared instance before reading the upload limit
        if (DiveUtil.instance == null) {
            // Double-checked creation: the second null test inside the lock stops two threads from
            // both creating an instance.
            synchronized(DiveUtil::class.java) {
                if (DiveUtil.instance == null) {
                    DiveUtil.instance = DiveUtil()
                }
            }
        }
        // Throws IllegalStateException if the instance is somehow still null, before the limit is
        // read.
        checkNotNull(DiveUtil.instance)
        val maxImageCount = DiveUtil.getConcurrentPoiPhotoUploads()

        val uploadIntent =
            MultiImagePickerIntents.createIntent(
                context,
                emptyList(),
                maxImageCount,
            )
        // The result comes back to onActivityResult under pickImageRequestCode.
        startActivityForResult(uploadIntent, pickImageRequestCode)
    }

    override suspend fun onImageClicked(media: ImageMedia) {
        searchViewModel.addImage(media)
    }

    override suspend fun onVideoClicked(media: VideoMedia) {
        searchViewModel.addVideo(media)
    }

    /**
     * With a POI, content means loaded items or a set itemsLoaded flag. Without one, a
     * ThinPelsaLin always counts as content, a PelsaLin only with a non-empty poiList, and
     * anything else, including null, never does.
     */
    internal fun hasGalleryContent(): Boolean {
        return if (searchViewModel.poiUuid.value != null) {
            searchViewModel.getLoadedItems().isNotEmpty() ||
                (searchViewModel.loadingState2.value?.result ?: false)
        } else {
            when (val item = selectedItem) {
                is ThinPelsaLin -> true
                is PelsaLin -> item.media.isNotEmpty()
                else -> false
            }
        }
    }

    private val binding: ExploreSearchBinding by bindingHolder

    /**
     * Inflates without a parent and without attaching. bindingHolder keeps the binding so
     * `binding` can be read for the rest of the view's life.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return bindingHolder.bind(
            ExploreSearchBinding.inflate(inflater, null, false),
            this,
            null,
        )
    }

    /**
     * Does nothing without a view. For example, if previousItem has uuid A and selectedItem has B,
     * the progress is reset to 0 here, and onResume later replays it and sets previousItem to B.
     */
    private fun updateImageViewer() {
        if (view == null) {
            return
        }

        // Reset the animation when the selected site has changed
        if (previousItem?.uuid != selectedItem?.uuid) {
            binding.progress.setProgress(0f)
        }
        updateVisibility()
        // Creates the helper when none exists. Otherwise it rebinds the existing helper to the
        // current activity and parent fragment manager.
        activity?.let { it ->
            if (imageViewer == null) {
                imageViewer = FullScreenImageHelper(
                    it,
                    ImageViewModelHolder(searchViewModel, this),
                    this,
                    "Dive Site Photo Gallery",
                ).also { lib ->
                    pendingPosition?.let { imagePosition ->
                        lib
                            .showViewer(imagePosition, null, activity, parentFragmentManager)
                            ?.viewer?.setTargetFragment(this, 0)
                        // Cleared so that later calls do not reopen the viewer.
                        pendingPosition = null
                    }
                }
            } else {
                imageViewer?.apply {
                    context = it
                    fragmentManager = parentFragmentManager
                }
            }
        }
    }

    /**
     * Gives the viewer the thumbnail of a grid cell. Returns null when the binding is gone, the
     * position has no bound holder (for example off screen), or the holder is neither an image nor
     * a video holder.
     */
    override fun getImageViewAt(position: Int): ImageView? {
        (bindingHolder.binding as ExploreSearchBinding?)
            ?.recyclerView?.findViewHolderForAdapterPosition(position)?.let { holder ->
                return when (holder) {
                    is ImageMediaViewHolder -> holder.thumbnailView
                    is VideoMediaViewHolder -> holder.thumbnailView
                    else -> null
                }
            }
        return null
    }

    /**
     * An "add" tile offers a retry of that position's upload in a dialog. Any other tile opens the
     * viewer at the loaded item whose image UUID or video id string equals url.
     */
    override fun onImageClicked(position: Int, view: View, url: String, isAdd: Boolean) {
        if (isAdd) {
            val context = requireContext()
            ButtonDialog(context).apply {
                messageText = getString(R.string.review_composable_lambdas_string_0b10)
                setSecondButtonDefault(getString(R.string.common_cancel_p08))
                setFirstButtonDefault(getString(R.string.explore_flow_collector2_string_0c74)) {
                    searchViewModel.retryUpload(position, context)
                }
                show()
            }
        } else {
            // indexOfFirst gives -1 when nothing matches, and that value is passed straight to
            // showViewer.
            val index = searchViewModel.getLoadedItems()
                .indexOfFirst {
                    url == (it as? FullScreenImageData)?.imageMedia?.imageUUID ||
                        url == (it as? FullScreenVideoData)?.videoMedia?.id.toString()
                }

            // The cast is unconditional, so the clicked view has to be an ImageView.
            val imageView: ImageView? = view as ImageView

            imageViewer?.showViewer(index, imageView, activity, parentFragmentManager)?.viewer?.setTargetFragment(
                this,
                0,
            )
        }
    }

    /**
     * Subscribes on each start. Every emission refreshes visibility.
     */
    override fun onStart() {
        super.onStart()

        LiveDataObserver.observeFresh(searchViewModel.loadingState2, this) { response ->
            updateVisibility()
            val throwable: Throwable? = response?.error
            // hasDisplayedError is set before showing, so a response delivered again, for example
            // after a restart, does not show its error twice.
            if (null != throwable && !response.hasDisplayedError) {
                response.hasDisplayedError = true
                // A duplicate video gets a dialog, and any other error gets a popup at the bottom of
                // the screen.
                if (throwable is ExploreSearchGalleryViewModel.DuplicateVideoError) {
                    MultiRoleHandler(requireContext(), null, getString(R.string.video_wont_upload), getString(R.string.video_already_uploaded))
                } else zoomHelper.showPopup(
                    (requireActivity() as BaseActivity).getBannerContainer(SnackbarPosition.Bottom),
                    LoggedErrorException(requireContext(), null),
                    SnackbarPosition.Bottom
                )
            }
        }

        LiveDataObserver.observeFresh(searchViewModel.latestPagedItems, this) {
            updateVisibility()
        }

        // The delegate's current value is itself a LiveData, and that inner LiveData is the one
        // observed.
        LiveDataObserver.observeFresh(searchViewModel.loadingDelegate.value as LiveData<*>, this) {
            updateVisibility()
        }

        recyclerHelper?.let { helper ->
            helper.observeLoadState(this)
        }
    }

    /**
     * Builds the UI once per view. Grid setup has to happen here, before onStart asks
     * recyclerHelper to observe load state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            ExploreLabelRecompose()
        }

        // -1 marks that no viewer position was saved.
        pendingPosition =
            if (savedInstanceState != null && savedInstanceState.getInt(FULL_SCREEN_IMAGE_POSITION_KEY, -1) != -1) {
                savedInstanceState.getInt(
                    FULL_SCREEN_IMAGE_POSITION_KEY,
                    -1,
                )
            } else {
                null
            }

        with(binding) {
            // Title and disclaimer text change when at least one video source is supported.
            val composeTitleStringResId = if (hasVideoSources) {
                R.string.explore_search_gallery_fragment_string_0126
            } else {
                R.string.explore_search_gallery_fragment_string_0125
            }
            emptyTitle.text = getString(composeTitleStringResId)

            val disclaimerStringResId = if (hasVideoSources) {
                R.string.explore_search_gallery_fragment_string_0b13
            } else {
                R.string.explore_search_gallery_fragment_string_0b14
            }
            val appNameString = AppHelpers.getAppName()

            // The link text is appended after a space and then located with indexOf. For example,
            // with a 10-character formatted message and a 5-character link, linkStart is 11 and
            // the span covers 11 to 16. If the link text also appears inside the message, the
            // first occurrence gets the span.
            val disclaimerText =
                String.format(getString(disclaimerStringResId), appNameString) +
                    " " +
                    getString(R.string.explore_search_gallery_fragment_string_0f9e)
            val string = SpannableString(disclaimerText)
            val legalLinkSpan = LegalLinkSpan(this@ExploreSearchGalleryFragment, 2)
            val linkText = getString(R.string.explore_search_gallery_fragment_string_0f9e)
            val linkStart = disclaimerText.indexOf(linkText)
            string.setSpan(
                legalLinkSpan,
                linkStart,
                getString(R.string.explore_search_gallery_fragment_string_0f9e).length + linkStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // Both disclaimers share one spannable. LinkMovementMethod is what makes the span
            // clickable.
            listOf(galleryDisclaimer, emptyDisclaimer).forEach {
                it.text = string
                it.movementMethod = LinkMovementMethod.getInstance()
            }

            listOf<View>(addPhotoIcon, addPhotoButton).forEach {
                it.setOnClickListener {
                    launchImagePicker()
                }
            }

            listOf<View>(addVideoIcon, addVideoButton).forEach {
                // The video icon and video button share a single GalleryClickListener.
                it.setOnClickListener(GalleryClickListener(this@ExploreSearchGalleryFragment, 1))
            }

            swipeRefresh.setOnRefreshListener {
                recyclerHelper?.refresh()
            }

            val gridHelper = PaginatedImageGridHelper(recyclerView)
            recyclerHelper = gridHelper
            gridHelper.setUp(
                this@ExploreSearchGalleryFragment,
                searchViewModel,
                requireActivity(),
                this@ExploreSearchGalleryFragment,
            )

            // Records the scroll offset that onResume reports as header height.
            recyclerView.addOnScrollListener(scrollListener)
        }

        // When the selected site's uuid differs from the current one, the old viewer is dropped so
        // updateImageViewer binds a fresh one to the new site.
        exploreViewModel.selectedQueryFlow.value?.siteDetail?.result?.let { site ->
            if (site.uuid != selectedItem?.uuid) {
                imageViewer = null
            }
            selectedItem = site
            updateImageViewer()
        }

        // Runs even without site detail, so visibility and the viewer are still set up.
        updateImageViewer()

        FlowUtils.collectWithLifecycle(this, searchViewModel.poiUuidState) {
            updateVisibility()
        }

        FlowUtils.collectWithLifecycle(this, searchViewModel.pagedItems.asFlow()) {
            updateVisibility()
        }
    }

    /**
     * Keeps the grid scrolled to the page shown in the full-screen viewer.
     */
    override fun onPageSelected(position: Int) {
        imageViewer?.selectPage(position)
        (bindingHolder.binding as ExploreSearchBinding?)?.recyclerView?.scrollToPosition(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picker and video results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == pickImageRequestCode) {
            val context = context ?: return

            val pickedImages =
                data?.getParcelableArrayListExtra<PickedImage>(
                    "PickedImagesKey",
                )
            // A missing or empty list leaves the gallery untouched.
            if ((pickedImages?.size ?: 0) == 0) {
                return
            }

            val model = searchViewModel
            // The gallery is cleared and a loading response is posted, so the spinner shows while
            // uploads run.
            model.clearGallery()
            model.loadingState2.postValue(ServerResponse(true))

            if (pickedImages != null) {
                // Picks without a new image path are dropped.
                val newImagePaths = pickedImages.mapNotNull { it.newImagePath }
                // The lock covers setting pendingItems, inserting into the grid and launching
                // uploads. The uploads themselves run on IO after the lock is released.
                val uploads = model.galleryLock.withLock {
                    val images = newImagePaths.map { localImagePath ->
                        CarouselLocalImage(
                            localImagePath.toString(),
                            localImagePath.toString(),
                            UUID.randomUUID(),
                        )
                    }.toMutableList()
                    model.pendingItems = ArrayList(images)
                    // Each image is inserted at index 0, so picks A, B, C end up shown as C, B, A.
                    images.map { item ->
                        // Add to the top of the gallery and start uploading it
                        model.pagingHelper.insertItem(0, item)
                        // Each upload is a Deferred, so the coroutine below can wait for all of
                        // them together.
                        model.viewModelScope.async(Dispatchers.IO) {
                            ExploreSearchGalleryViewModel.uploadVideo(model, context, item)
                        }
                    }
                }
                // The POI mutation runs only after every upload has finished. awaitAll
                // rethrows the first failure, and in that case this call is skipped.
                model.viewModelScope.launch(Dispatchers.IO) {
                    uploads.awaitAll()
                    MediaUploadCoroutine(uploads, model, context)()
                }
            }

            // Scroll to first
            binding.recyclerView.layoutManager?.scrollToPosition(0)
        }
        if (requestCode == addVideoLinksRequestCode) {
            // Returns when the extra is missing. Later, filterIsInstance drops any element that is
            // not VideoMetadata.
            val videos = data?.getParcelableArrayExtra("VideoMetadatasKey")?.toList() as? List<*> ?: return
            if (videos.isEmpty()) {
                return
            }

            val model = searchViewModel
            model.loadingState2.postValue(ServerResponse(true))
            model.viewModelScope.launch(Dispatchers.IO) {
                ExploreSearchGalleryViewModel.saveVideoMetadata(model, videos.filterIsInstance<VideoMetadata>())
            }
        }
    }

    /**
     * Replays the progress animation once per change of selection, then reports the current scroll
     * offset as header height. A SearchDetailCallbacks parent fragment takes precedence over the
     * activity.
     */
    override fun onResume() {
        super.onResume()

        if (previousItem != selectedItem) {
            binding.progress.playAnimation()
            previousItem = selectedItem
        }

        (parentFragment as? SearchDetailCallbacks
            ?: (activity as? SearchDetailCallbacks))?.setHeaderHeight(
            scrollListener.scrollOffset,
        )
    }

    /**
     * A position is saved only while the viewer's dialog is open. onViewCreated turns it back into
     * pendingPosition.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val dialog = imageViewer?.viewer?.dialog
        if (dialog == null) {
            return
        }

        imageViewer?.viewer?.let {
            outState.putInt(
                FULL_SCREEN_IMAGE_POSITION_KEY,
                it.Q().currentPosition,
            )
        }
    }

    /**
     * When the empty group and both add buttons are visible, a relayout of the photo button is
     * posted to run after the current pass.
     */
    internal fun checkEmptyStateVisibility() {
        binding.let { binding ->
            if (binding.group.visibility == View.VISIBLE &&
                binding.addPhotoButton.visibility == View.VISIBLE &&
                binding.addVideoButton.visibility == View.VISIBLE
            ) {
                binding.addPhotoButton.post {
                    binding.addPhotoButton.requestLayout()
                }
            }
        }
    }

    /**
     * Derives every visibility from three inputs. For example, with a POI, no items and loading
     * true, hasGalleryContent is true, so the content group and spinner show and the add icons
     * hide. A paging error shows only composeView.
     */
    internal fun updateVisibility() {
        val loadStateIsError = (searchViewModel.loadingDelegate.value as LiveData<*>).value is PagedListLoadState.Error
        ViewVisibility.setVisible(binding.group, !hasGalleryContent() && !loadStateIsError)
        ViewVisibility.setVisible(
            binding.contentGroup,
            hasGalleryContent() && !loadStateIsError,
        )
        ViewVisibility.setVisible(binding.composeView, loadStateIsError)
        val searchGalleryAddPhotoVisibility =
            !(searchViewModel.loadingState2.value?.result ?: false) &&
                hasGalleryContent() && !loadStateIsError
        val searchGalleryLoadingVisibility =
            (searchViewModel.loadingState2.value?.result ?: false) &&
                hasGalleryContent()
        ViewVisibility.setVisible(binding.addPhotoIcon, searchGalleryAddPhotoVisibility)
        // The video icon additionally needs at least one supported video source.
        ViewVisibility.setVisible(binding.addVideoIcon, searchGalleryAddPhotoVisibility && hasVideoSources)
        ViewVisibility.setVisible(
            binding.loadingProgress,
            searchGalleryLoadingVisibility,
        )

        checkEmptyStateVisibility()
    }

    /**
     * Evaluated once, when the fragment is constructed.
     */
    internal val hasVideoSources: Boolean = VideoSourceRegistry.getSupportedSources().isNotEmpty()
    /**
     * Request code that onActivityResult matches for picked images.
     */
    private val pickImageRequestCode = 1
    internal val addVideoLinksRequestCode = 2
    /**
     * Used to show the bottom error popup in onStart.
     */
    internal val zoomHelper =
        ControlsHelper(
            21,
        )

    /**
     * Detaches the viewer overlay's delegate when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        imageViewer?.let { helper ->
            helper.overlayView?.setOverlayDelegate(null)
        }
    }

    /**
     * Tracks the RecyclerView's vertical scroll offset. It changes only on scroll events, so it
     * holds its last value across resumes.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        var scrollOffset = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset = recyclerView.computeVerticalScrollOffset()
        }
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        private const val FULL_SCREEN_IMAGE_POSITION_KEY = "FullScreenImagePositionKey"
    }
}
