/*
 * Shows a map with a bottom drawer holding a dive row and a media carousel, driven by a view model
 * shared with the hosting activity. Lifecycle callbacks set up the drawer and row fragment, start
 * collectors on the view model's detail, pager and cache flows, and restore the carousel position
 * and selected dive from saved state. Dive detail media is turned into a full-screen image helper.
 * Row actions are forwarded to the activity, and the map's bottom padding is derived from where
 * the drawer and the map layout sit.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.CoordinatorBinding2
import app.binding.FenveTixListMapBinding
import app.controls.ControlsHelper
import app.dive.callbacks.DiveDetailUpdater
import app.dive.callbacks.FenveTixActionHandler
import app.dive.callbacks.FenveTixBottomSheetCallback
import app.dive.callbacks.FenveTixLayoutListener
import app.dive.callbacks.FenveTixMapController
import app.dive.callbacks.FenveTixMapObserver
import app.dive.callbacks.DiveVideoRemover
import app.dive.callbacks.updateMapVisibility
import app.dive.lambdas.MultiCaseLambda
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import certifications.ui.SwitchCollector
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.FullScreenVideoData
import app.dive.sharing.ContinuationState
import app.dive.support.DiveRenderHelper
import app.dive.util.CommonUtils
import app.dive.util3.MessageUtil
import app.support.SharedHelpers
import views.ViewVisibility
import binding.ViewBindingHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostFragment
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FenveTixListMapFragment : FullScreenImageHostFragment(), FenveTixActionHandler, MapHolder {

    //region Properties

    val viewModel: FenveTixListViewModel by activityViewModels()

    /**
     * Null unless assigned elsewhere; every read here is null-safe, and onSaveInstanceState takes
     * the selected dive from its selectedData.
     */
    var googleMap: GoogleMapAdapter? = null
    var mapHostFragment: MapHostFragment? = null

    val bindingHolder = ViewBindingHolder<FenveTixListMapBinding>()

    /**
     * Assigned in onViewCreated; the find methods dereference it with !!, so they throw if called
     * earlier.
     */
    var fenveTixRowFragment: FenveTixRowFragment? = null
    /**
     * Assigned in onViewCreated from the child fragment manager; updateBottomPadding reads it and
     * throws if it runs before that.
     */
    lateinit var mFenveTixDrawer: BottomDrawerFragment
    /**
     * Replaced as a whole object on each buildCarouselItems call and exposed through
     * imageListener.
     */
    var imageHelper: FullScreenImageHelper? = null
    override val imageListener: FullScreenImageHelper? get() = imageHelper
    /**
     * Restored from saved state in onActivityCreated; getInt gives 0 when the key is absent.
     */
    var carouselPosition = 0

    val controlsHelper = ControlsHelper(21)

    /**
     * Holds the map visibility coroutine; onResume cancels it before launching a new one, so only
     * one runs at a time.
     */
    var job: Job? = null

    //endregion

    //region: LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on a fresh creation; on re-creation the activity-scoped view model may already
        // hold a detail, so the carousel items are rebuilt from it here. A null detail or result
        // leaves imageHelper untouched.
        if (savedInstanceState != null) {
            val activityData = viewModel.detail.value
            val data = activityData?.result
            data?.let { buildCarouselItems(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, so the root's layout params are not
        // resolved against the container.
        val view = layoutInflater.inflate(R.layout.dive_log_list_map, null, false)
        val binding = FenveTixListMapBinding.bind(view)
        val parameters = FenveTixMapController(this, 1)
        return bindingHolder.bind(binding, this) { parameters(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFenveTixDrawer = childFragmentManager.findFragmentById(R.id.drawer_content) as BottomDrawerFragment
        // Forces the drawer content to wrap its height; nothing happens if the drawer has no view
        // yet.
        mFenveTixDrawer.view?.findViewById<FrameLayout>(R.id.drawerContentView)?.layoutParams?.height =
            FrameLayout.LayoutParams.WRAP_CONTENT

        // The collapsed state is both requested and assigned directly.
        mFenveTixDrawer.requestState(BottomSheetBehavior.STATE_COLLAPSED)
        mFenveTixDrawer.state = BottomSheetBehavior.STATE_COLLAPSED

        // The row fragment is assigned to the field before replaceContent so the find methods can
        // reach it.
        val rowFragment = FenveTixRowFragment()
        fenveTixRowFragment = rowFragment
        rowFragment.sheetListener = FenveTixMapController(this, 0)
        rowFragment.showPageNumber = false
        rowFragment.carouselView?.showPageNumberView = false
        mFenveTixDrawer.replaceContent(fenveTixRowFragment!!, null, expand = true)

        // The drawer content starts hidden.
        mFenveTixDrawer.bindingHolder.binding?.let { ViewVisibility.setVisible(it.drawerContentView, false) }

        mFenveTixDrawer.bottomSheetBehavior?.addBottomSheetCallback(FenveTixBottomSheetCallback(this))
        this.view?.viewTreeObserver?.addOnGlobalLayoutListener(FenveTixLayoutListener(this))

        CommonUtils.launchInViewLifecycle(this, viewModel.detail, FenveTixMapObserver(this, 2))
    }

    override fun onResume() {
        super.onResume()

        // Throws if the binding has been cleared, since layout is dereferenced with !!.
        MessageUtil.showPoolApneaSheet(controlsHelper, bindingHolder.binding?.layout!!)
        // The action handler is set again on every resume, so row actions reach this fragment,
        // which passes them on to the activity.
        findFenveTixRow()?.apply {
            actionHandler = this@FenveTixListMapFragment
        }
        findCarouselView()?.apply {
            showCarouselDots = false
            dotsView?.let { dotsView ->
                ViewVisibility.setVisible(dotsView, false)
            }
            pageNumberView?.let { pageNumber ->
                ViewVisibility.setVisible(pageNumber, false)
            }
            clickHandler = DiveRenderHelper(this@FenveTixListMapFragment, 5)
        }

        job?.cancel()
        job = lifecycleScope.launch { updateMapVisibility(this@FenveTixListMapFragment) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        CommonUtils.launchInViewLifecycle(this, viewModel.pager.stateFlow, FenveTixMapObserver(this, 0))

        // Id of the dive that was selected before the state was saved, shared with the list observer
        val selectedId = Ref.ObjectRef<Long?>()
        // Null when there is no bundle or no dive was saved under SELECTED_DIVE_KEY.
        selectedId.element = savedInstanceState
            ?.let { BundleCompat.getParcelable(it, SELECTED_DIVE_KEY, DiveActivity::class.java) }
            ?.id

        savedInstanceState?.let { bundle ->
            carouselPosition = bundle.getInt(CAROUSEL_POSITION_KEY)
        }

        CommonUtils.launchInViewLifecycle(
            this,
            viewModel.cache.getData(),
            SwitchCollector(7, this, selectedId)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The position is saved only if the carousel exists, and the dive only if the map's
        // selected data is a DiveActivity.
        findCarouselView()?.let { outState.putInt(CAROUSEL_POSITION_KEY, it.currentPosition) }
        (googleMap?.selectedData?.value as? DiveActivity)?.let { outState.putParcelable(SELECTED_DIVE_KEY, it) }
        super.onSaveInstanceState(outState)
    }

    //endregion

    //region: data

    fun buildCarouselItems(detail: DiveDetail?) {
        // Videos come before images; for example, 2 videos and 3 images give 5 items, with indices
        // 0 and 1 being videos. A null detail gives an empty list.
        val items = if (detail != null) {
            val owner = detail.isOwnDive
            val videos = detail.media.videos.map {
                FullScreenVideoData(it, it.ownerName, it.date, it.timeZone, it.associatedEntityType, owner)
            }
            val images = detail.media.images.map {
                FullScreenImageData(it, it.ownerName, it.date, it.timeZone, it.associatedEntityType, owner)
            }

            videos + images
        } else {
            emptyList()
        }

        val context = requireContext()
        val existing = imageHelper
        val source = ContinuationState()
        source.result = items
        // A new helper is built on every call; the old one only lends its viewer.
        val result = FullScreenImageHelper(context, source, this, "Dive Log List Map Carousel Image")
        // When the old helper has both an overlay and a viewer, they move to the new helper and
        // the viewer gets the new items, so an open full-screen view shows the new list.
        if (existing != null) {
            val overlay = existing.overlayView
            val dialog = existing.viewer
            if (overlay != null && dialog != null) {
                result.setViewer(overlay, dialog)
            }
            result.viewer?.updateImages(items)
        }
        imageHelper = result
    }

    /**
     * Null when the carousel or the page at that position is absent.
     */
    override fun getImageViewAt(position: Int): ImageView? {
        return findCarouselView()?.getPageView(position)?.findViewById(R.id.fragment_media_item_image_view)
    }

    /**
     * Runs the detail update on the IO dispatcher and suspends until it finishes; the image is
     * passed on only by its UUID.
     */
    override suspend fun onImageClicked(image: ImageMedia) {
        val model = viewModel
        val imageUUID = image.imageUUID
        withContext(Dispatchers.IO) { DiveDetailUpdater(model, MultiCaseLambda(imageUUID, 12)).update() }
    }

    /**
     * Unlike images, the whole VideoMedia is handed to the updater.
     */
    override suspend fun onVideoClicked(video: VideoMedia) {
        val model = viewModel
        withContext(Dispatchers.IO) { DiveDetailUpdater(model, DiveVideoRemover(video)).update() }
    }

    //endregion

    fun updateBottomPadding() {
        // Space between the drawer's top and the coordinator's bottom, less the margin; e.g. a
        // height of 2000, a top of 1400 and a margin of 40 give 560. Throws if the parent is not a
        // CoordinatorLayout, and gives 0 if the drawer has no view.
        val drawerTop = mFenveTixDrawer.view?.run {
            val parent = parent as? CoordinatorLayout
                ?: throw IllegalStateException("parent must be coordinator")
            parent.height - top -
                this@FenveTixListMapFragment.resources.getDimensionPixelSize(R.dimen.detail_drawer_margin_bottom)
        } ?: 0

        // Space below the top of the map layout, e.g. 2000 - 1600 = 400; gives 0 when the binding
        // is cleared.
        val mapDetailTop = bindingHolder.binding?.layout?.run {
            val parent = parent as? View
                ?: throw IllegalStateException("parent must be view")
            parent.height - top
        } ?: 0

        // The map view's vertical translation, rounded to an int, is added to the padding.
        var extraOffset = 0
        googleMap?.let {
            it.getView().translationY.let { translationY ->
                extraOffset = SharedHelpers.roundFloatToInt(translationY)
            }
        }

        // The larger of the two is used, so with 560, 400 and an offset of 12 the padding is 572.
        val bottomPadding = max(drawerTop, mapDetailTop) + extraOffset
        googleMap?.setBottomPadding(bottomPadding)
    }

    override fun getMap(): MapDisplay? {
        return googleMap
    }

    /**
     * Does nothing if the activity does not implement FenveTixActionHandler.
     */
    override fun onCancel() {
        (activity as? FenveTixActionHandler)?.onCancel()
    }

    override fun onDiveAction(
        activity: DiveActivity,
        isOwnDive: Boolean,
        notificationId: Long?,
        hasVideo: Boolean
    ) {
        (this.activity as? FenveTixActionHandler)?.onDiveAction(activity, isOwnDive, notificationId, hasVideo)
    }

    /**
     * Keeps the full-screen helper and the carousel on the same page; the carousel scroll is
     * called with true.
     */
    override fun onPageSelected(position: Int) {
        imageHelper?.selectPage(position)
        findCarouselView()?.scrollToPage(position, true)
    }

    /**
     * Throws if called before onViewCreated has assigned the row fragment.
     */
    fun findCarouselView(): LegacyCarouselView? {
        return fenveTixRowFragment!!.carouselView
    }

    /**
     * Null when the row's binding is cleared; a binding of another type fails the cast.
     */
    fun findFenveTixRow(): FenveTixRow? =
        (fenveTixRowFragment!!.bindingHolder.binding as CoordinatorBinding2?)?.content?.findViewById(R.id.drawer_dive_row)

    fun findCardView(): CardView? =
        (fenveTixRowFragment!!.bindingHolder.binding as CoordinatorBinding2?)?.content?.findViewById(R.id.drawer_dive_row_card)

    companion object {
        // Bundle keys written in onSaveInstanceState and read back in onActivityCreated.
        private const val SELECTED_DIVE_KEY = "SelectedFenveTixKey"
        private const val CAROUSEL_POSITION_KEY = "CarouselPositionKey"
    }
}
