package app.click

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.adapters.FeedQuery
import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.sharing.ImageDataFactory
import app.dive.sharing.MediaItem2
import app.dive.sharing.VideoMediaMapper
import app.device.state.DeviceState
import app.device.state.FetchingState
import app.device.state.IdleState
import app.device.state.LoadError
import app.device.state.LoadingSentinel
import app.device.state.Pager
import app.device.state.PagingError
import app.device.state.PagingState
import app.device.state.RefreshingState
import com.apollographql.apollo.api.Input
import com.garmin.android.apps.dive.ui.common.ImageClickHandler
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter.ViewType
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.garmin.android.apps.dive.ui.profile.ProfilePhotosActivity
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.io.Serializable

/**
 * The meaning of each field depends on which constructor built the instance. Each method casts the
 * fields for its own role and fails with a cast error for the others. The roles that no file
 * creates (an HMAC tag, a request factory, two hash tables) stand in
 * ProfilePhotoPickerListenerUnusedRoles.
 */
class ProfilePhotoPickerListener : ImageClickHandler {
    @JvmField
    var limit: Int = 0

    @JvmField
    var owner: Any? = null

    @JvmField
    var items: Any? = null

    @JvmField
    var lookup: Any? = null

    /**
     * For the photo row, owner is the ProfileFragment, limit is the total media count, items are
     * the media nodes and lookup is the ImagePickerRow.
     */
    constructor(limit: Int, items: Serializable?, owner: Any?, lookup: Any?) {
        this.owner = owner
        this.limit = limit
        this.items = items
        this.lookup = lookup
    }

    constructor(
        lifecycleScope: CoroutineScope,
        controller: Pager,
        placeholderCount: Int,
        placeholderFactory: Function0<*>
    ) {
        // For paging, limit is the number of placeholders and items is the placeholder factory.
        this.owner = lifecycleScope
        this.limit = placeholderCount
        this.items = placeholderFactory
        val source = controller.source
        @Suppress("UNCHECKED_CAST")
        val data = source.data as StateFlow<List<Any?>>
        val loadState = controller.stateFlow
        // The flow starts from the current data and load state, so it has a value before combine
        // emits.
        this.lookup = combine(data, loadState) { list, state -> withPlaceholders(list, state) }
            .stateIn(lifecycleScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, withPlaceholders(data.value, loadState.value))
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int)

    /**
     * For paging, the list with placeholders that the paging constructor stores in lookup.
     */
    @Suppress("UNCHECKED_CAST")
    val itemsFlow: kotlinx.coroutines.flow.StateFlow<List<Any?>>
        get() = lookup as kotlinx.coroutines.flow.StateFlow<List<Any?>>

    override fun onImageClick(
        position: Int,
        type: ViewType,
        view: View,
        isSelected: Boolean
    ) {
        val fragment = owner as ProfileFragment
        // Seeding happens only while nothing has loaded yet. Keys start after the current items,
        // so existing pages are kept.
        if (fragment.imagesViewModel.getLoadedItems().isEmpty()) {
            val viewModel = fragment.imagesViewModel
            viewModel.pagingHelper.maxItems = limit
            val mediaItems = (items as ArrayList<*>?)?.mapNotNull { node ->
                (node as? AsImage)?.fragments?.graphImage?.let { ImageDataFactory.fromGraphImage(it, null) }
                    ?: (node as? AsVideo)?.fragments?.graphVideo?.let { VideoMediaMapper.fromGraphVideo(it) }
            }
            // Seeds the viewer's pages with the media already shown in the row
            val start = viewModel.getLoadedItems().size
            mediaItems?.forEachIndexed { index, item ->
                viewModel.pagingHelper.insertItem(start + index, item as MediaItem2)
            }
        }

        // SeeMore opens the photos activity. Other view types open the full-screen viewer.
        if (type == ViewType.SeeMore) {
            val intent = Intent((lookup as ImagePickerRow).getContext(), ProfilePhotosActivity::class.java)
            fragment.startActivity(intent)
        } else {
            val imageView = (view as? ImageUploadView)?.imageView
                ?: (view as? ImageView)
                ?: return

            fragment.initProfileController()
            val helper = fragment.profileController
            val session = helper?.showViewer(position, imageView, fragment.getActivity())
            if (session != null) {
                (session.viewer as ImageViewerDialog<*>).setTargetFragment(fragment, 0)
            }
        }
    }

    /**
     * For the feed query builder: owner is the from time, items the page size, lookup the
     * allowNullEntryLoc flag and limit the maximum heatmap cluster size.
     */
    fun buildState(): FeedQuery {
        return FeedQuery(owner as Input<*>, items as Input<*>, lookup as Input<*>, limit)
    }

    // Pads the list with placeholder items depending on the load state
    fun withPlaceholders(mediaItems: List<Any?>, loadState: DeviceState): List<Any?> {
        return when (loadState) {
            // In these states the list passes through unchanged.
            IdleState.INSTANCE, LoadingSentinel, FetchingState, is LoadError, is PagingError -> mediaItems
            // In PagingState, limit placeholders replace the list entirely.
            PagingState.INSTANCE -> {
                val placeholderFactory = items as Function0<*>
                buildList<Any?> {
                    repeat(limit) { add(placeholderFactory.invoke()) }
                }
            }
            // In RefreshingState, 10 placeholders are appended after the loaded items.
            RefreshingState -> {
                val placeholderFactory = items as Function0<*>
                buildList<Any?> {
                    addAll(mediaItems)
                    repeat(10) { add(placeholderFactory.invoke()) }
                }
            }
            else -> mediaItems
        }
    }
}
