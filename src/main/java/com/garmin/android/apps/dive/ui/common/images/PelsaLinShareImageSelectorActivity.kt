/*
 * Lists the shared gallery images loaded for a point-of-interest result in a grid so the user can
 * pick one to share, and shows the pick large above the grid. onCreate reads the result from
 * DeepCopyCache, wires the adapter and view model, and registers the list observers.
 * buildMediaItems turns loaded pages into selectable data, and submitItems turns that data into
 * adapter models. existingImageSelection is the shared state: setSelectedImage changes it and
 * redraws, buildMediaItems marks it, and the share menu item sends it. onSaveInstanceState returns
 * the result to the cache so a recreated activity can read it again.
 */
package com.garmin.android.apps.dive.ui.common.images

import app.adapter.ItemSpacingDecoration
import app.adapter.ReorderableAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.devices3.DeviceBinding
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.paging.PagedListViewModel
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.reusablecomponents.ui.recyclerview.GridAutofitLayoutManager
import app.background.BadgeLookup
import app.background.ResponseDispatcher
import app.dive.helpers.AsSite3
import app.dive.helpers.PageMediaType
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.DeepCopyCache
import app.dive.util3.loadImage
import app.dive.sharing.PelsaLinShareHelper
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.ImagePlaceholderModel
import app.dive.sharing.ModelViewHolderFactory
import app.dive.sharing.SelectableImageData
import app.dive.sharing.SelectableImageModel
import app.dive.sharing.ShareSelectorAction
import app.dive.sharing.ShareImageListObserver
import kotlinx.coroutines.MainScope
import paging.PagedListLoadState
import paging.PagingStop
import app.chips.RecyclerViewObserver
import app.dive.sharing.ImageSelectorContent
import app.lifecycle3.UnitConversions
import views.ViewVisibility as ViewUtils

class PelsaLinShareImageSelectorActivity : BaseActivity(), BadgeLookup {
    companion object {
        /**
         * Generated once when the companion loads, so the item added in onCreateOptionsMenu and
         * the check in onOptionsItemSelected use the same id.
         */
        @JvmField
        val menuItemId = View.generateViewId()
    }

    lateinit var mBinding: DeviceBinding
    lateinit var mAdapter: ReorderableAdapter
    lateinit var mPoiResult: PageMediaType
    var restoredSelection = false
    /**
     * UUID of the chosen image, or null when nothing is chosen; it survives recreation through the
     * saved state bundle.
     */
    var existingImageSelection: String? = null

    private val scope = MainScope()
    /**
     * Each lazy is read through a cast: index 0 as the gallery view model, 1 as the id String, and
     * 2 as the nullable name passed to the share helper.
     */
    private val viewModelLazy = lazy(ShareSelectorAction(this, 0))
    private val pelsaLinIdLazy = lazy(ShareSelectorAction(this, 1))
    private val pelsaLinNameLazy = lazy(ShareSelectorAction(this, 2))

    /**
     * @return False only when the first page came back empty and no true result is pending.
     */
    fun isShareEnabled(): Boolean {
        // Before the first page arrives, firstPagePosted is false, so sharing counts as enabled
        // even though nothing has loaded yet.
        val isEmpty = getViewModel().firstPagePosted && getViewModel().getLoadedItems().isEmpty()
        return !isEmpty || getViewModel().loadingState2.value?.result == true
    }

    /**
     * Keeps each shared FullScreenImageData as SelectableImageData, marked selected when its UUID
     * matches existingImageSelection. PagingStop markers are kept and everything else is dropped.
     * For example, [shared A, unshared B, PagingStop] with a site preview P gives [P, A,
     * PagingStop].
     */
    fun buildMediaItems(items: List<*>): ArrayList<Any> {
        val modelItems = ArrayList<Any>(
            items.mapNotNull { item ->
                when (item) {
                    is FullScreenImageData -> {
                        if (item.isShared) {
                            val media = item.imageMedia
                            SelectableImageData(media, media.imageUUID == existingImageSelection)
                        } else {
                            null
                        }
                    }

                    is PagingStop -> item
                    else -> null
                }
            }
        )
        // The dive site's own preview image goes first.
        val site = mPoiResult as? AsSite3 ?: return modelItems
        // A missing link anywhere in this chain returns the list without the preview, just as a
        // result that is not an AsSite3 does above.
        val imageUrl = site.mapPreviewImage
            ?.fragments
            ?.graphImage
            ?.let { ImageMedia.fromGraphQLImage(it, site.name) }
            ?: return modelItems
        modelItems.add(0, SelectableImageData(imageUrl, imageUrl.imageUUID == existingImageSelection))
        return modelItems
    }

    fun getViewModel(): ExploreSearchGalleryViewModel =
        viewModelLazy.value as ExploreSearchGalleryViewModel

    fun getRecyclerView(): RecyclerView = mBinding.lookup as RecyclerView

    fun getImageView(): ImageView = mBinding.tag as ImageView

    /**
     * Rebuilds the grid so the selection marks move. For a non-null UUID, it then looks the media
     * up in a fresh build and loads it into the top image; a null UUID clears the marks but leaves
     * the top image as it was.
     */
    fun setSelectedImage(selectedImageUUID: String?) {
        existingImageSelection = selectedImageUUID
        submitItems(buildMediaItems(getViewModel().currentState().data))

        if (selectedImageUUID != null) {
            val mediaItem = buildMediaItems(getViewModel().currentState().data)
                .filterIsInstance<SelectableImageData>()
                .firstOrNull { it.imageMedia?.imageUUID == selectedImageUUID }
                ?.imageMedia

            // A full-size Drawable request, used below as the thumbnail for the medium feed load.
            val sizeRequest = Glide.with(this).`as`(Drawable::class.java).sizeMultiplier(1.0f)
            CoroutineScopeFactory.loadImage(
                this,
                scope,
                getImageView(),
                mediaItem,
                ImageVersion.MediumFeed,
                null
            )?.requestBuilder
                ?.thumbnail(sizeRequest)
                ?.into(getImageView())
        }
    }

    /**
     * Each SelectableImageData becomes a SelectableImageModel, and each PagingStop becomes an
     * ImagePlaceholderModel numbered in order from 1; other items are dropped. For example, [A,
     * PagingStop, PagingStop] gives models for A, placeholder 1 and placeholder 2.
     */
    fun submitItems(items: ArrayList<*>) {
        val newItems = ArrayList<Any>()
        var overflowCount = 0

        items.forEach { item ->
            when (item) {
                is SelectableImageData -> {
                    newItems.add(SelectableImageModel(item, this))
                }

                is PagingStop -> {
                    newItems.add(ImagePlaceholderModel(++overflowCount))
                }
            }
        }

        mAdapter.submitList(newItems, null)
    }

    override fun lookup(
        id: String,
        key: Long?
    ): Any? {
        // Asks the view model to load the page that holds id, and always answers null, so the
        // caller gets no value back directly.
        getViewModel().loadPageContaining(id)
        return null
    }

    fun updateVisibility() {
        // While the load has failed with nothing to show, only the Compose error view shows. The
        // top image and grid also need isShareEnabled.
        val isError = (getViewModel().loadingDelegate.value as LiveData<*>).value is PagedListLoadState.Error

        ViewUtils.setVisible(mBinding.secondary as ComposeView, isError)
        ViewUtils.setVisible(getImageView(), isShareEnabled() && !isError)
        ViewUtils.setVisible(getRecyclerView(), isShareEnabled() && !isError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_share_selector)
        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming the resource, so the layout must keep all three.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.pelsaLinShareImageComposeView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.pelsaLinShareImageComposeView)
            )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.pelsaLinShareImageRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.pelsaLinShareImageRecyclerView)
            )
        val topImage = ViewBindings.findChildViewById<ImageView>(view, R.id.pelsaLinShareImageTopImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.pelsaLinShareImageTopImage)
            )
        // The getters read this binding: secondary is the ComposeView, lookup is the RecyclerView
        // and tag is the top image.
        mBinding = DeviceBinding(view as ConstraintLayout, composeView, recyclerView, topImage, 10)
        title = getString(R.string.photo_select_title)
        // The result must already be in the cache under this key, either before launch or from a
        // save; otherwise this throws IllegalArgumentException. It must be set before setPoi below
        // uses it.
        mPoiResult =
            DeepCopyCache.take("PelsaLinShareCropActivity_pelsaLinPOIResult") as? PageMediaType
                ?: throw IllegalArgumentException("There was no poi result.")

        (mBinding.secondary as ComposeView).setContent {
            ImageSelectorContent(this)
        }

        // Guards against adding a second spacing decoration, which would double the 1 dp gap.
        if (getRecyclerView().itemDecorationCount == 0) {
            getRecyclerView().addItemDecoration(
                ItemSpacingDecoration(
                    UnitConversions.dpToPx(1, this@PelsaLinShareImageSelectorActivity)
                )
            )
        }

        val delegates = listOfNotNull(
            ModelViewHolderFactory(1),
            ModelViewHolderFactory(0)
        )
        mAdapter = ReorderableAdapter(this, delegates, null)
        getRecyclerView().layoutManager = GridAutofitLayoutManager(
            this,
            UnitConversions.dpToPx(93, this@PelsaLinShareImageSelectorActivity),
            getRecyclerView()
        )
        // Holds back restoring the grid's scroll position until the adapter has items, since pages
        // arrive after creation.
        mAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        mAdapter.registerAdapterDataObserver(RecyclerViewObserver(getRecyclerView()))
        getRecyclerView().adapter = mAdapter
        // Attached only after the adapter and layout manager are in place; setPoi then starts
        // loading for this id and result.
        PagedListViewModel.attachRecyclerView(getViewModel(), getRecyclerView())
        getViewModel().setPoi(pelsaLinIdLazy.value as String, mPoiResult)

        // A saved selection replaces the null default before the observers are registered, so the
        // first list they build already marks it.
        savedInstanceState?.getString("PelsaLinShareCropActivity_existingImageSelection")?.let {
            existingImageSelection = it
            restoredSelection = true
        }
        (getViewModel().loadingDelegate.value as LiveData<*>).observe(this, ShareImageListObserver(this, 0))
        (getViewModel().pagingDelegate.value as LiveData<*>).observe(this, ShareImageListObserver(this, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuUtils.addMenuItem(
            menu,
            this,
            menuItemId,
            0,
            getString(R.string.share),
            MenuUtils.DisplayOption.Fit
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            menuItemId -> {
                // With nothing selected, Share does nothing but still consumes the click.
                val shareImageUuid = existingImageSelection
                    ?: return true
                PelsaLinShareHelper.shareMedia(
                    this@PelsaLinShareImageSelectorActivity,
                    pelsaLinIdLazy.value as String,
                    pelsaLinNameLazy.value as String?,
                    shareImageUuid
                )
            }
        }
        // Every item, handled or not, is reported as consumed.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        existingImageSelection?.let { outState.putString("PelsaLinShareCropActivity_existingImageSelection", it) }
        // Puts the result back under the key onCreate reads, so a recreated activity finds it
        // again.
        DeepCopyCache.put(mPoiResult, "PelsaLinShareCropActivity_pelsaLinPOIResult")
    }

    override fun onStart() {
        super.onStart()
        // Double-checked creation: the outer check skips locking once the dispatcher exists, and
        // the inner check stops two threads from both creating it.
        if (ResponseDispatcher.instance == null) {
            synchronized(ResponseDispatcher::class.java) {
                if (ResponseDispatcher.instance == null) {
                    ResponseDispatcher.instance = ResponseDispatcher(0)
                }
            }
        }
        val dispatcher = ResponseDispatcher.instance!!
        // The most recently started activity becomes the target.
        dispatcher.target = this
    }

    override fun onDestroy() {
        val dispatcher = ResponseDispatcher.instance
        // Clears the target only if it is still this activity, so an instance started later keeps
        // its registration.
        if (dispatcher != null && dispatcher.target === this) {
            dispatcher.target = null
        }
        super.onDestroy()
    }
}
