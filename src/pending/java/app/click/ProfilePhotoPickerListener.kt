package app.click

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.builders.BuildResult
import app.builders.ResultBuilder
import app.config.RequestConfig
import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.helpers.RequestInput
import app.groups.ValueGroup
import app.dive.sharing.ImageDataFactory
import app.media.MediaItem
import app.dive.sharing.VideoMediaMapper
import app.device.state.IdleState
import app.device.state.LoadError
import app.paging.LoadedState
import app.paging.LoadingMoreState
import app.device.state.LoadingSentinel
import app.paging.PagingController
import app.paging.PagingDataSource
import app.device.state.PagingError
import app.paging.PagingLoadState
import app.device.state.PagingState
import app.requests.RequestEntry
import app.requests.RequestFactory
import app.requests.RequestResolver
import app.values.ValueHolder
import com.garmin.android.apps.dive.ui.common.ImageClickHandler
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter.ViewType
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.garmin.android.apps.dive.ui.profile.ProfilePhotosActivity
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.io.Serializable
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Hashtable
import java.util.LinkedList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The meaning of each field depends on which constructor built the instance. Each method casts the
 * fields for its own role and fails with a cast error for the others.
 */
class ProfilePhotoPickerListener : ImageClickHandler, RequestFactory, ad.a_2 {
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
        controller: PagingController,
        placeholderCount: Int,
        placeholderFactory: Function0<*>
    ) {
        // For paging, limit is the number of placeholders and items is the placeholder factory.
        this.owner = lifecycleScope
        this.limit = placeholderCount
        this.items = placeholderFactory
        val source = controller.source as PagingDataSource
        val data = source.data
        val loadState = controller.loadState
        // The flow starts from the current data and load state, so it has a value before combine
        // emits.
        this.lookup = combine(data, loadState) { list, state -> withPlaceholders(list, state) }
            .stateIn(lifecycleScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, withPlaceholders(source.data.value, loadState.value))
    }

    constructor() {
        // limit is -1, so any loop bounded by it runs zero times.
        limit = -1
        owner = Hashtable<Any, Any>()
        items = Hashtable<Any, Any>()
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class)
    constructor(algorithm: String, key: SecretKeySpec) {
        val localMac: ThreadLocal<*> = dd.r_2(this)
        owner = localMac
        items = algorithm
        lookup = key
        // Keys shorter than 16 bytes are rejected before the algorithm is checked.
        if (key.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }
        // Maximum output length in bytes for each supported algorithm
        limit = when (algorithm) {
            "HMACSHA1" -> 20
            "HMACSHA256" -> 32
            "HMACSHA384" -> 48
            "HMACSHA512" -> 64
            else -> throw NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm)
        }
        localMac.get()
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
        if (fragment.getImageViewModel().loadedCount() == 0) {
            val paginatedImageViewModel = fragment.getImageViewModel()
            paginatedImageViewModel.store.totalCount = limit
            val viewModel = fragment.getImageViewModel()
            val mediaItems = (items as ArrayList<*>?)?.mapNotNull { node ->
                (node as? AsImage)?.fragments?.graphImage?.let { ImageDataFactory.fromGraphImage(it, null) }
                    ?: (node as? AsVideo)?.fragments?.graphVideo?.let { VideoMediaMapper.fromGraphVideo(it) }
            }
            // Seeds the viewer's pages with the media already shown in the row
            mediaItems?.forEachIndexed { index, item ->
                viewModel.store.put(viewModel.items().size + index, item as MediaItem)
            }
        }

        // SeeMore opens the photos activity. Other view types open the full-screen viewer.
        if (type == ViewType.SeeMore) {
            val intent = Intent((lookup as ImagePickerRow).getContext(), ProfilePhotosActivity::class.java)
            fragment.startActivity(intent)
        } else {
            val imageView = (view as? ImageUploadView)?.getImageView()
                ?: (view as? ImageView)
                ?: return

            val helper = fragment.fullScreenImageHelper
            val session = helper?.showViewer(position, imageView, fragment.getActivity())
            if (session != null) {
                (session.viewer as ImageViewerDialog<*>).setTargetFragment(fragment, 0)
            }
        }
    }

    @Throws(InvalidAlgorithmParameterException::class)
    override fun a(outputLength: Int, data: ByteArray): ByteArray {
        if (outputLength > limit) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        val localMac = owner as dd.r_2
        (localMac.get() as Mac).update(data)
        return Arrays.copyOf((localMac.get() as Mac).doFinal(), outputLength)
    }

    fun buildState(): ValueGroup {
        return ValueGroup(owner as ValueHolder, items as ValueHolder, lookup as ValueHolder, limit)
    }

    // Pads the list with placeholder items depending on the load state
    fun withPlaceholders(mediaItems: List<Any?>, loadState: PagingLoadState): List<Any?> {
        return when (loadState) {
            // In these states the list passes through unchanged.
            IdleState, LoadingSentinel, LoadedState, is LoadError, is PagingError -> mediaItems
            // In PagingState, limit placeholders replace the list entirely.
            PagingState -> {
                val placeholderFactory = items as Function0<*>
                buildList<Any?> {
                    repeat(limit) { add(placeholderFactory.invoke()) }
                }
            }
            // In LoadingMoreState, 10 placeholders are appended after the loaded items.
            LoadingMoreState -> {
                val placeholderFactory = items as Function0<*>
                buildList<Any?> {
                    addAll(mediaItems)
                    repeat(10) { add(placeholderFactory.invoke()) }
                }
            }
        }
    }

    override fun create(input: RequestInput): BuildResult {
        val config = lookup as RequestConfig
        val builder = ResultBuilder((config.resolver as RequestResolver).resolve(input))
        val iterator = (config.entries as LinkedList<*>).iterator()
        // Exactly limit entries are consumed. A shorter list throws NoSuchElementException, and
        // extra entries are ignored.
        for (index in 0 until limit) {
            val entry = iterator.next() as RequestEntry
            val name = entry.name
            val flag = entry.flag
            val info = entry.info
            builder.add(name, entry.value, flag, info)
        }
        // Here owner and items must both be Strings.
        return builder.build(owner as String, items as String)
    }
}
