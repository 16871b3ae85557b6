/*
 * Shows one dive's details as a single RecyclerView list driven by FenveTixAdapter, fed by an
 * activity-scoped DiveDataViewModel and a ProfileViewModel. onCreateView builds the
 * RecyclerBinding held by the binding observer. onViewCreated then creates the adapter, attaches
 * collectors to the view models' flows and restarts the fetches. The summary row, the first
 * DiveDetailsCertItem in the adapter's list, holds the media carousel, and several methods find
 * its view holder to reach that carousel, shifting positions by one when the dive has a map. The
 * fragment becomes the ResponseDispatcher target in onResume, clears it in onDestroy, and opens
 * editors for buddies, dive number and the tagged site.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.network.NetworkMonitor
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostFragment
import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixSheetFragment
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import com.garmin.android.apps.dive.ui.logs.compose.TaggedSiteDropdownMenuItem
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import app.dive.sync.OfflineDiveStateResolver
import app.dive.util3.AppLogger
import app.dive.util3.SsoUtil
import app.binding.RecyclerBinding
import app.dive.sharing.FullScreenImageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.background.BadgeLookup
import app.background.ResponseDispatcher
import app.dive.util.CommonUtils
import util.shouldShowMiniDiveMapMarkers

class FenveTixFragment : FullScreenImageHostFragment(), BadgeLookup {
    /**
     * Read from the arguments under "NewsFeedItemKey" in onViewCreated and handed to the adapter;
     * it stays null when there are no arguments or no such entry.
     */
    var feedItem: NewsFeedItem? = null
    /**
     * Returned as imageListener; onPageSelected forwards carousel changes to it and onDestroy
     * detaches its overlay delegate.
     */
    var mediaController: FullScreenImageHelper? = null
    /**
     * Null until onViewCreated, so every use goes through a safe call.
     */
    var adapter: FenveTixAdapter? = null

    /**
     * Holds the RecyclerBinding made in onCreateView; the recyclerView getter reads through it, so
     * that getter depends on the view having been created.
     */
    private val binding = FragmentBindingObserver()

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with other fragments of the activity.
     */
    val diveDataViewModel: DiveDataViewModel by activityViewModels()
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Activity result launchers have to be registered while the fragment is being created, which
     * is why both are field initializers.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Results from activities started with this launcher go to FenveTixResultListener.
     */
    val editResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FenveTixResultListener(this))

    /**
     * Snapshot of the setting taken when the fragment is constructed; onResume compares against it
     * to spot a change made while the screen was away.
     */
    var lastUnitsPreference: Boolean = shouldShowMiniDiveMapMarkers()

    /**
     * Null until the dive state holds a result that carries a detail.
     */
    val diveDetail: DiveDetail?
        get() = diveDataViewModel.diveStateSource.value?.result?.diveDetail

    val recyclerView: RecyclerView
        get() {
            return binding.getBinding<RecyclerBinding>(null).recyclerView
        }

    override val imageListener: FullScreenImageHelper?
        get() = mediaController

    /**
     * Recomputed on every read from the cache flag and the offline record, with the first argument
     * fixed to false.
     */
    val offlineState: OfflineDiveState?
        get() = OfflineDiveStateResolver.resolveState(
            false,
            diveDataViewModel.isFromCache(),
            diveDataViewModel.getOfflineRecord()
        )

    override fun onDestroy() {
        super.onDestroy()
        // Clears the singleton's reference so it stops pointing at this destroyed fragment.
        ResponseDispatcher.instance?.target = null
        mediaController?.overlayView?.setOverlayDelegate(null)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Resets the shared loading flag, which the view model keeps after the fragment is gone.
        diveDataViewModel.loadingState.value = false
    }

    override fun onResume() {
        super.onResume()
        // Double-checked creation: the second check inside the lock stops two threads that both
        // saw null from each creating an instance.
        if (ResponseDispatcher.instance == null) {
            synchronized(ResponseDispatcher::class.java) {
                if (ResponseDispatcher.instance == null) {
                    ResponseDispatcher.instance = ResponseDispatcher(0)
                }
            }
        }
        // Each resumed fragment takes over as the target, replacing whatever was set before.
        ResponseDispatcher.instance!!.target = this

        // Rebind the summary card when the setting changed since the last check
        if (lastUnitsPreference != shouldShowMiniDiveMapMarkers()) {
            lastUnitsPreference = shouldShowMiniDiveMapMarkers()

            adapter?.currentList?.let {
                // indexOfFirst gives -1 when there is no summary item; no view holder is found
                // then, or when the row is off screen, so nothing is rebound.
                val diveIndex = it.indexOfFirst { item ->
                    item is DiveDetailsCertItem
                }

                (recyclerView.findViewHolderForAdapterPosition(diveIndex) as? DiveSummaryViewHolder).let { holder ->
                    holder?.bindDetailCard()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the adapter's editable flag and carousel position; onViewCreated reads both back
        // into the new adapter.
        outState.putBoolean(NotesIsExpandedKey, adapter?.editable ?: false)
        adapter?.position?.let {
            outState.putInt(CarouselPositionKey, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the layout's root must be the LinearLayout that
        // RecyclerBinding expects.
        val rootView: View = layoutInflater.inflate(R.layout.fragment_dive_log, null, false)
        // A layout without the recyclerView id fails at once with an exception naming the missing
        // resource.
        val rv = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
        if (rv == null) {
            val missingId: String = rootView.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val b = RecyclerBinding(rootView as LinearLayout, rv)
        // The binding observer returns the root view the fragment must hand back.
        return binding.bind(b, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val argsBundle = arguments
        feedItem = argsBundle?.let { BundleCompat.getParcelable(it, "NewsFeedItemKey", NewsFeedItem::class.java) }

        // Both default on first creation: notes collapsed and position null. When saved state
        // exists without a position entry, getInt returns 0 instead.
        val expandNotes = savedInstanceState?.getBoolean(NotesIsExpandedKey) ?: false
        val carouselPos = savedInstanceState?.getInt(CarouselPositionKey)

        // Initialize the recyclerView with LinearLayoutManager and FenveTixAdapter
        val contextArg = requireContext()
        // The group list holds a single entry, the ordinal of FenveTixListBuilder.Group.Gas.
        adapter = FenveTixAdapter(
            context = contextArg,
            fragment = this,
            editable = expandNotes,
            position = carouselPos,
            newsFeedItem = feedItem,
            list = listOf(FenveTixListBuilder.Group.Gas).map { it.ordinal },
            mLifecycleScope = lifecycleScope
        ).also {
            // Primed with no detail, before any loaded data arrives through the collectors.
            it.updateDiveDetail(requireContext(), null, null)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, rebinding rows does not animate.
        recyclerView.itemAnimator = null

        // Pass needed userID into ProfileViewModel
        profileViewModel.loadActivity(SsoUtil.getAccountId())

        // The dive state hands a loaded detail and its source to the adapter and its photos to the
        // full-screen viewer. The tagged site and the badges go into the detail state; a failed
        // site removal shows its error, a profile change rebuilds the list and a photo upload
        // shows the loading overlay, then its error.
        CommonUtils.launchInViewLifecycle(this, diveDataViewModel.diveStateSource, DiveDetailsCollector(this))

        // Each flow gets its own FenveTixStateCollector2, told apart by an index from 0 to 4 in
        // the order listed.
        CommonUtils.launchInViewLifecycle(this, diveDataViewModel.mediaFlow, FenveTixStateCollector2(this, 0))
        CommonUtils.launchInViewLifecycle(this, diveDataViewModel.serverState, FenveTixStateCollector2(this, 1))
        CommonUtils.launchInViewLifecycle(this, diveDataViewModel.offlineFlow, FenveTixStateCollector2(this, 2))
        CommonUtils.launchInViewLifecycle(this, profileViewModel.profileFlow, FenveTixStateCollector2(this, 3))
        CommonUtils.launchInViewLifecycle(this, diveDataViewModel.serverFlow, FenveTixStateCollector2(this, 4))

        val model = diveDataViewModel
        // The fetches restart off the main thread in the activity-scoped view model, so they keep
        // running if this view is recreated.
        model.viewModelScope.launch(Dispatchers.Default) {
            // Restarts the view model's fetches, whose results reach the screen through the
            // collectors above.
            model.restartFetches()
        }

        parentFragmentManager.setFragmentResultListener(
            "SelectAPelsaLinFragment",
            this
        ) { _, _ -> }

        setFragmentResultListener("EditFenveTixPrivacyFragment") { _, _ -> }

        // Results sent by the child review sheet go to the same listener class as
        // editResultLauncher.
        childFragmentManager.setFragmentResultListener("EditReviewBottomSheetFragment", this, FenveTixResultListener(this))
    }

    override fun getImageViewAt(position: Int): ImageView? {
        // Carousel positions count the mini map as page 0 when the dive has a map (a location or a
        // heatmap), so it is added here; with a map, position 1 maps to page 2.
        val hasMiniMap = if (diveDetail?.hasMap == true) 1 else 0
        val imagePos = position + hasMiniMap
        return adapter?.currentList?.run {
            // Null when the summary row is missing or not laid out, and the method then returns
            // null.
            val summaryIndex = indexOfFirst { item -> item is DiveDetailsCertItem }
            (recyclerView.findViewHolderForAdapterPosition(summaryIndex) as? DiveSummaryViewHolder)?.carouselView?.let {
                // Picks the image view inside the carousel page at the shifted position.
                it.getPageView(imagePos)?.findViewById<ImageView>(R.id.carouselImageView)
            }
        }
    }

    override suspend fun onImageClicked(image: ImageMedia) {
        AppLogger.debug(TAG, "Deleting image ${image.imageUUID}.")
        val model = diveDataViewModel
        val imageUUID = image.imageUUID
        // Removes every media item that is an image with the same UUID; video items never match
        // this test.
        model.removeMedia { (it as? ImageMedia)?.imageUUID == imageUUID }
    }

    override suspend fun onVideoClicked(video: VideoMedia) {
        AppLogger.debug(TAG, "Deleting video ${video.url}")
        // Removal matches the video by equality with the clicked item.
        diveDataViewModel.removeMedia { it == video }
    }

    override fun onPageSelected(position: Int) {
        // Synchronize the media controller with the carousel selection
        mediaController?.selectPage(position)

        adapter?.currentList?.run {
            val carouselPosition = indexOfFirst { item -> item is DiveDetailsCertItem }
            (recyclerView.findViewHolderForAdapterPosition(carouselPosition) as? DiveSummaryViewHolder)?.let { holder ->
                holder.adapter.diveDetail?.let { detail ->
                    val startPosition = if (detail.hasMap) 1 else 0
                    // Same map offset as getImageViewAt, but read from the holder adapter's
                    // detail: position 2 on a dive with a map scrolls to page 3.
                    val targetPosition = position + startPosition
                    holder.carouselView.scrollToPage(targetPosition, true)
                }
            }
        }

        // Stored so onSaveInstanceState can keep the carousel position.
        adapter?.position = position
    }

    /**
     * Returns null when no dive is loaded; otherwise returns the Deferred at once, which runs the
     * badge fetch and then yields the serverState result.
     */
    override fun lookup(badgeId: String, sbcid: Long?): Any? {
        val diveId = diveDetail?.id ?: return null
        val model = diveDataViewModel
        // Runs in the view model's scope, so the lookup can finish after this fragment is
        // destroyed.
        return model.viewModelScope.async(Dispatchers.Default) {
            FetchDiveBadgesCoroutine(diveId, model).invoke(this)
            model.serverState.value?.result
        }
    }

    fun showEditBuddies() {
        // Does nothing until a dive detail is loaded.
        val detail = diveDetail ?: return
        val editBuddiesFragment = EditBuddiesFragment()
        val args = Bundle()
        EditFenveTixSheetFragment.putFenveTixArgs(args, detail, offlineState, diveDataViewModel.getOfflineRecord()?.createdTimestamp)
        editBuddiesFragment.arguments = args
        editBuddiesFragment.show(parentFragmentManager, editBuddiesFragment.tag)
    }

    /**
     * Editing the number needs a connection; offline, a dialog explains why instead.
     */
    fun showEditDiveNumber() {
        var diveDetail: DiveDetail?
        if (NetworkMonitor.isConnected.value) {
            diveDetail = this.diveDetail ?: return
            // Copy only the fields the dive number editor needs
            diveDetail = DiveDetail(
                activitySource = diveDetail.activitySource,
                divePreferences = diveDetail.divePreferences,
                diveType = diveDetail.diveType,
                id = diveDetail.id,
                name = diveDetail.name,
                number = diveDetail.number,
                excludedFromDln = diveDetail.excludedFromDln,
                startTime = diveDetail.startTime
            )
            val editFenveTixFragment = EditDiveNumberFragment()
            val args = Bundle()
            // The editor reads the trimmed copy under the "DiveDetail" key.
            args.putParcelable("DiveDetail", diveDetail)
            editFenveTixFragment.apply {
                arguments = args
                show(parentFragmentManager, "EditDiveNumberFragment")
            }
        } else {
            // Without an attached context, no dialog can be built, so nothing happens.
            val context = context ?: return
            ButtonDialog(context).apply {
                titleText = context.getString(R.string.DIVE_orBluetoothDisconnect)
                messageText = context.getString(R.string.diveNumber_notConnectedErrorMessage)
                setFirstButtonDefault(context.getString(R.string.Common_OK))
                show()
            }
        }
    }

    fun handleSiteMenuAction(state: TaggedSiteDropdownMenuItem) {
        // Both actions need a loaded detail and do nothing without one.
        val detail = diveDetail ?: return
        when (state) {
            TaggedSiteDropdownMenuItem.Edit -> {
                val location = detail.location
                val args = Bundle().apply {
                    putParcelable("DiveLocationKey", location)
                    // The selector gets the detail without its records alongside the current
                    // location.
                    putParcelable("SelectPelsaLinDetailKey", detail.withoutRecords)
                }
                SelectAPelsaLinFragment().apply {
                    arguments = args
                    show(this@FenveTixFragment.parentFragmentManager, "SelectAPelsaLinFragment")
                }
            }
            TaggedSiteDropdownMenuItem.Delete -> {
                // Launched in the view model's scope so the deletion continues if this fragment
                // goes away.
                diveDataViewModel.viewModelScope.launch {
                    diveDataViewModel.deletePelsaLin()
                }
            }
        }
    }

    companion object {
        private const val TAG = "FenveTixFragment"
        /**
         * Key strings for the saved instance state written in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val NotesIsExpandedKey = "IsNotesExpandedKey"
        private const val CarouselPositionKey = "CarouselPositionKey"
    }
}
