/*
 * Shows one dive log as a vertical list. The dive comes from one of four sources: a Connect deep
 * link, a dive carried in MemoryCache, a cached dive id, or an offline dive keyed by its creation
 * timestamp. That dive is either handed to FenveTixViewModel with setDetail, or the view model is
 * asked to fetch it. The view model's LiveData streams and the player profile are observed into
 * the adapter, and the options menu depends on ownership and offline state. Results from the
 * screens started from the menu return through onActivityResult, which turns each one into a new
 * detail for the view model.
 */
package com.garmin.android.apps.dive.ui.logs.details

import actions.DialogAction
import analytics.ShareAnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.ActivityCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostActivity
import com.garmin.android.apps.dive.ui.common.images.grid.ImagePickerIntents
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixBroadcastReceiver
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixPrivacyActivity
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import app.dive.util3.DiveApiUtil.IdType
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.android.apps.dive.util.analytics.DiveShareAnalytics.SharingPage
import app.dive.sync.OfflineFenveTixManager
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.photo.ui.CropImageActivity
import com.skydoves.balloon.Balloon
import databinding.ActivityWhatIDiveBinding
import dialogs.MessageDialogBuilder
import fenvetix.FenveTixAction
import fenvetix.FenveTixAdapter
import fenvetix.FenveTixMediaItem
import fenvetix.FenveTixMediaViewHolder
import fenvetix.FenveTixObserver
import fenvetix.FenveTixStateObserver
import fenvetix.FenveTixUpdateCallback
import fenvetix.FenveTixViewModelFactoryProducer
import fenvetix.MediaDeleteHandler
import fenvetix.ProfileViewModelFactoryProducer
import fenvetix.showSharePrompt
import edits.DetailUpdate
import features.FeatureFlags
import imageviewer.FullScreenImageViewer
import imageviewer.ImageViewerItem
import imageviewer.MediaItemSource
import imageviewer.VideoViewerItem
import intents.ActivityIntents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mediaedits.MediaUpdate
import menus.MenuBuilder
import navigation.BackNavigationHandler
import livedata.observeData
import offline.OfflineDive
import preferences.Preferences
import receivers.DiveLogUpdateReceiver
import startup.StartupIntents
import updates.DiveUpdateListener
import updates.DiveUpdateNotifier
import util.CurrentUser
import app.dive.util3.AppLogger as Logger
import util.MemoryCache
import com.garmin.android.apps.dive.util.MenuIcon

/**
 * Besides showing the dive, it hosts the full-screen media viewer, receives image and video
 * deletions from it, and takes dive update notifications while it is the registered listener.
 */
class FenveTixActivity : FullScreenImageHostActivity(), MediaDeleteHandler, DiveUpdateListener {
    /**
     * Assigned in onCreate from the inflated layout, so reading it before onCreate throws because
     * it is lateinit.
     */
    lateinit var mBinding: ActivityWhatIDiveBinding
    /**
     * Read from the launching intent; its activity id is the first choice for a server fetch, and
     * its dive type gives the screen title.
     */
    var newsFeedItem: NewsFeedItem? = null
    /**
     * Restored only from saved state, and used as the fetch id when there is no news feed item and
     * no local dive was found.
     */
    var idOfUploadedOfflineDive: Long? = null
    /**
     * Created in onCreate, so it is null before then and every use goes through a safe call.
     */
    var adapter: FenveTixAdapter? = null
    /**
     * Built against this activity's ViewModelStore, so the same view model outlives configuration
     * changes and keeps offlineId, cachedDiveId and offlineDive across them.
     */
    private val fenveTixViewModelLazy: ViewModelLazy<FenveTixViewModel> = ViewModelLazy(
        FenveTixViewModel::class,
        { viewModelStore },
        FenveTixViewModelFactoryProducer(this),
        { defaultViewModelCreationExtras }
    )
    /**
     * Loaded with the current profile id at the end of onCreate; its player profile is observed,
     * and its bottom time total is used when an edit changes a dive's bottom time.
     */
    private val profileViewModelLazy: ViewModelLazy<ProfileViewModel> = ViewModelLazy(
        ProfileViewModel::class,
        { viewModelStore },
        ProfileViewModelFactoryProducer(this),
        { defaultViewModelCreationExtras }
    )

    /**
     * onActivityResult tells child results apart only by comparing with these six fields, so each
     * must get its own value.
     */
    private val editRequestCode = nextRequestCode()
    private val privacyRequestCode = nextRequestCode()
    private val duplicateRequestCode = nextRequestCode()
    private val selectGearRequestCode = nextRequestCode()
    private val newGearRequestCode = nextRequestCode()
    private val sharePhotoRequestCode = nextRequestCode()
    /**
     * Set from the deep link's activityId query parameter; stays null for other launch paths.
     */
    var connectActivityId: Long? = null
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so they are live
     * for exactly the activity's created lifetime.
     */
    private val updateReceiver = DiveLogUpdateReceiver().apply {
        updateListener = FenveTixUpdateCallback(this@FenveTixActivity)
        deleteListener = FenveTixAction(this@FenveTixActivity, 0)
    }
    private val fenveTixReceiver = FenveTixBroadcastReceiver().apply {
        diveLinkedPhotoReceiver = ActivityCallback(this@FenveTixActivity, 11)
    }

    /**
     * Dismissed and cleared when the menu is built for a dive that the user does not own and that
     * is not offline.
     */
    var shareBalloon: Balloon? = null

    /**
     * Replaced on every setupImageViewer call; the previous instance passes its overlay and open
     * dialog to the new one.
     */
    var imageViewer: FullScreenImageViewer? = null

    /**
     * generateViewId gives ids that do not clash with layout ids; onCreateOptionsMenu adds items
     * under them and onOptionsItemSelected matches on them.
     */
    companion object {
        val SHARE_ITEM_ID = View.generateViewId()
        val EDIT_ITEM_ID = View.generateViewId()
        val EDIT_PRIVACY_ITEM_ID = View.generateViewId()
        val DUPLICATE_ITEM_ID = View.generateViewId()
        val DELETE_ITEM_ID = View.generateViewId()
        val REVERT_ITEM_ID = View.generateViewId()
    }

    /**
     * Maps a viewer position to the carousel view used for the shared-element transition. When the
     * dive has a location, the map takes carousel slot 0, so viewer position 0 becomes carousel
     * index 1. Returns null when there is no adapter, or when the media row's holder is not
     * currently laid out.
     */
    override fun getTransitionImageView(position: Int): ImageView? {
        // The carousel shows the map first when the dive has a location
        val locationOffset = if (viewModel.getDive()?.location?.hasLocation == true) 1 else 0
        val carouselIndex = position + locationOffset
        val items = adapter?.currentList ?: return null
        // The media carousel lives in the first FenveTixMediaItem row of the list, whose adapter
        // position is found here.
        val mediaItemPosition = items.indexOfFirst { it is FenveTixMediaItem }
        val holder = recyclerView.findViewHolderForAdapterPosition(mediaItemPosition) as? FenveTixMediaViewHolder
            ?: return null
        return holder.carouselView.getItemView(carouselIndex)?.findViewById(R.id.carousel_image_view)
    }

    /**
     * Keeps the carousel and the viewer pointing at the same media when the user swipes in the
     * viewer. The location offset here comes from the holder's own detail, e.g. position 2 with a
     * location scrolls the carousel to 3.
     */
    override fun onImagePositionChanged(position: Int) {
        imageViewer?.setCurrentPosition(position)
        val items = adapter?.currentList ?: return
        val mediaItemPosition = items.indexOfFirst { it is FenveTixMediaItem }
        val holder = recyclerView.findViewHolderForAdapterPosition(mediaItemPosition) as? FenveTixMediaViewHolder
        if (holder != null) {
            val detail = holder.detailProvider.getDiveDetail()
            if (detail != null) {
                val carouselPosition = (if (detail.location.hasLocation) 1 else 0) + position
                holder.carouselView.scrollToPosition(carouselPosition, true)
            }
        }
        // Stored even when the row is off-screen, so onSaveInstanceState still saves the latest
        // position.
        adapter?.carouselPosition = position
    }

    override fun currentImageViewer() = imageViewer

    /**
     * Removal is requested from the view model as a detail update keyed by the image's UUID; the
     * screen changes only when the view model publishes the new detail.
     */
    override suspend fun deleteImage(media: ImageMedia) {
        Logger.d("FenveTixActivity", "Deleting image ${media.imageUUID}.")
        viewModel.updateDetail(DetailUpdate(media.imageUUID, 3))
    }

    /**
     * Same as deleteImage, but the whole video media object is passed in a MediaUpdate.
     */
    override suspend fun deleteVideo(media: VideoMedia) {
        Logger.d("FenveTixActivity", "Deleting video ${media.url}")
        viewModel.updateDetail(MediaUpdate(media, 1))
    }

    val viewModel: FenveTixViewModel
        get() = fenveTixViewModelLazy.value

    val recyclerView: RecyclerView
        get() = mBinding.fenveTixRecyclerView

    /**
     * Returns null when no offline id is set; otherwise blocks the caller until the stored offline
     * dive is read. Edit and duplicate use it to attach the offline record to the edit intent.
     */
    fun loadOfflineDive(): OfflineDive? {
        val createdTimestamp = viewModel.offlineId
        return createdTimestamp?.let { timestamp ->
            runBlocking { OfflineFenveTixManager.getOfflineDive(timestamp) }
        }
    }

    /**
     * If this activity is showing data from the offline database, return the state of that data.
     * Otherwise, this will be null.
     */
    val offlineDiveState: OfflineDiveState?
        get() = viewModel.offlineDive?.state

    /**
     * onCreate keeps a cached id only when there is no offline id, and a successful edit clears it
     * once an offline record exists, so a dive is never both cached and offline here.
     */
    val isCachedDive: Boolean
        get() = viewModel.cachedDiveId != null

    /**
     * Builds the viewer's item list with videos first and then images. With 2 videos and 3 images,
     * viewer position 2 is the first image. A null detail gives an empty list.
     */
    fun setupImageViewer(details: DiveDetail?) {
        val mediaItems = if (details == null) emptyList() else {
            details.media.videos.map { video ->
                VideoViewerItem(
                    video,
                    CurrentUser.userId(),
                    details.startTime,
                    details.timeZone,
                    video.associatedEntityType,
                    true
                )
            } + details.media.images.map { image ->
                ImageViewerItem(
                    image,
                    CurrentUser.userId(),
                    details.startTime,
                    details.timeZone,
                    image.associatedEntityType,
                    true
                )
            }
        }
        val previousViewer = imageViewer
        val viewer = FullScreenImageViewer(
            this,
            MediaItemSource(mediaItems),
            this,
            "Dive Gear Details"
        )
        // Reusing the old overlay and dialog keeps an open viewer on screen across detail updates,
        // while it shows the new media list.
        if (previousViewer != null) {
            viewer.restore(previousViewer.overlayView, previousViewer.dialog)
            viewer.dialog?.updateImages(mediaItems)
        }
        imageViewer = viewer
    }

    /**
     * Binds the layout, restores saved state, wires the adapter, receivers and observers, then
     * loads the dive from exactly one source before loading the profile.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.activity_dive_log)
        // Throws when the layout lacks the recycler view, because the binding cannot be built
        // without it.
        val fenveTixRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.dive_log_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.dive_log_recycler_view)
            )
        mBinding = ActivityWhatIDiveBinding(view as LinearLayout, fenveTixRecyclerView, 1)

        val isNotesExpandedInitialValue = savedInstanceState?.getBoolean("IsNotesExpandedKey") ?: false
        // Null only on first launch. After recreation, Bundle.getInt returns 0 when no carousel
        // position was saved.
        val currentPhotoIndexInitialValue = savedInstanceState?.getInt("CarouselPositionKey")

        newsFeedItem = intent.getParcelableExtra<Parcelable>("NewsFeedItemKey") as? NewsFeedItem

        // Saved state wins over the intent, and -1 marks absence, so an id of -1 leaves offlineId
        // null.
        val offlineCreatedTimestamp = savedInstanceState?.getLong("OfflineCreatedTimestampKey", -1L)
            ?: intent.getLongExtra("OfflineCreatedTimestampKey", -1L)
        viewModel.offlineId = offlineCreatedTimestamp.takeUnless { it == -1L }

        val cachedDiveId = savedInstanceState?.getLong("CachedDiveIdKey", -1L)
            ?: intent.getLongExtra("CachedDiveIdKey", -1L)
        // When both an offline timestamp and a cached id arrive, the offline dive wins and the
        // cached id is dropped.
        viewModel.cachedDiveId = cachedDiveId.takeIf { viewModel.offlineId == null && it != -1L }

        // onSaveInstanceState writes this key only when the id exists, so a fresh launch or a
        // missing key leaves the field null.
        val syncedActivityId = savedInstanceState?.getLong("IdOfUploadedOfflineDiveKey", -1L)
        idOfUploadedOfflineDive = syncedActivityId?.takeUnless { it == -1L }

        // Gets the restored notes state and carousel position so a recreated screen looks as it
        // did, plus the ordinals of the Detail and Gas groups and the activity's lifecycle scope.
        adapter = FenveTixAdapter(
            this,
            this,
            isNotesExpandedInitialValue,
            currentPhotoIndexInitialValue,
            newsFeedItem,
            listOf(
                FenveTixListBuilder.Group.Detail,
                FenveTixListBuilder.Group.Gas
            ).map { it.ordinal },
            lifecycleScope
        )

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Row changes are applied without item animations.
        recyclerView.itemAnimator = null

        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, DiveLogUpdateReceiver.INTENT_FILTER)
        LocalBroadcastManager.getInstance(this).registerReceiver(fenveTixReceiver, FenveTixBroadcastReceiver.INTENT_FILTER)

        // Observers are attached before any detail is set or fetched below, so the first published
        // values reach the adapter.
        observeData(viewModel.detailUpdates, this, FenveTixObserver(this, 0))
        observeData(viewModel.loadingState, this, FenveTixStateObserver(this))
        observeData(profileViewModelLazy.value.playerProfile, this, FenveTixObserver(this, 1))
        observeData(viewModel.profileUpdates, this, FenveTixObserver(this, 2))
        observeData(viewModel.locationUpdates, this, FenveTixObserver(this, 3))
        observeData(viewModel.errorEvents, this, FenveTixObserver(this, 4))

        // Deep link path. A signed-out user is sent to the startup screen and this activity
        // closes. A missing or non-numeric activityId shows the no-data dialog and skips the
        // profile load.
        if (intents.IntentUtils.hasExtra(intent, "activity")) {
            // Opened from a deep link to a Connect activity
            if (!isSignedIn()) {
                startActivity(StartupIntents.create(this))
                finish()
                return
            }

            connectActivityId = intent.data?.getQueryParameter("activityId")?.toLongOrNull()
            val deepLinkActivityId = connectActivityId ?: run {
                showNoDataDialog()
                return
            }

            // The list shows a loading state until the Connect fetch publishes a detail.
            adapter?.showLoading(this, null)

            viewModel.fetch(deepLinkActivityId, IdType.Connect)
        } else {
            // Other launches need at least one of a news feed item, an offline id or a cached id.
            if (newsFeedItem == null && viewModel.offlineId == null && !isCachedDive) {
                throw Exception("Null item in dive details")
            }

            val title = newsFeedItem?.activity?.diveType?.getName(this)

            setTitle(title)

            var finalDive: DiveDetail? = viewModel.cachedDiveId?.let { id ->
                runBlocking { OfflineFenveTixManager.getCachedDive(id) }
            }

            // Stored in the view model so offlineDiveState, the menu and later edits see the same
            // offline record.
            viewModel.offlineDive = viewModel.offlineId?.let { timestamp ->
                runBlocking { OfflineFenveTixManager.getOfflineDive(timestamp) }
            }

            // A dive handed over by the opening screen takes precedence over the stored one
            val carriedDive = MemoryCache.get("FenveTixActivity+DiveDetailKey") as? DiveDetail

            // Precedence is carried dive, then cached dive, then offline dive. A cached id with
            // nothing carried keeps the cached dive, and the offline record is converted only for
            // non-cached dives.
            if (carriedDive == null) {
                if (!isCachedDive) {
                    finalDive = viewModel.offlineDive?.toDiveDetail()
                }
            } else {
                finalDive = carriedDive
            }

            // A local source was requested but nothing was found, so the dialog is shown instead
            // of fetching from the server.
            if ((isCachedDive || viewModel.offlineId != null) && finalDive == null) {
                showNoDataDialog()
                return
            }

            // Unit or null acts as a flag, so the fetch below runs only when no local dive was
            // shown.
            val detailsObtained = if (finalDive != null) {
                setupImageViewer(finalDive)
                // The adapter is told whether the dive is cached or offline and, for offline
                // dives, whether it has been synced; isSynced is null when no offline record
                // loaded.
                if (isCachedDive) {
                    adapter?.showCachedDive(this, isCachedDive)
                } else {
                    adapter?.showOfflineDive(
                        this,
                        viewModel.offlineId,
                        viewModel.offlineDive?.isSynced()
                    )
                }
                viewModel.setDetail(finalDive)
                Unit
            } else {
                null
            }

            // Fetches by the news feed activity's id, falling back to the id of a dive uploaded
            // from offline storage.
            detailsObtained ?: run {
                adapter?.showLoading(this, null)

                viewModel.fetch(
                    newsFeedItem?.activity?.id ?: idOfUploadedOfflineDive!!,
                    IdType.Dive
                )
            }
        }

        // Reached on every path that did not return early.
        profileViewModelLazy.value.load(CurrentUser.profileId())
    }

    /**
     * A single OK button, whose action is a FenveTixAction on this activity.
     */
    fun showNoDataDialog() {
        MessageDialogBuilder(this).apply {
            title = getString(R.string.no_data_available)
            message = getString(R.string.data_no_longer_available)
            addButton(
                text = context.getString(R.string.lbl_ok),
                onClick = FenveTixAction(this@FenveTixActivity, 2)
            )
            show()
        }
    }

    /**
     * Online dives not owned by the user, including an online dive whose detail has not loaded
     * yet, get an empty menu. Offline dives always get one.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val item = viewModel.getDive()
        val userCreatedActivity = item?.isOwnDive ?: false

        if (!userCreatedActivity && viewModel.offlineId == null) {
            shareBalloon?.dismiss()
            shareBalloon = null
            return true
        }

        // Used as each item's order and bumped after each add. itemCount - 1 is then the index of
        // the item just added, e.g. with share on: orders 0,1,2, so getItem(2) is the privacy
        // item.
        var itemCount = 0
        val shareEnabled = FeatureFlags.isDiveShareEnabled

        // Add a Share option.
        if (shareEnabled) {
            MenuBuilder.addIconItem(
                menu,
                this,
                SHARE_ITEM_ID,
                itemCount++,
                getString(R.string.lbl_share),
                DisplayOption.Required,
                MenuIcon(R.drawable.ic_share, null)
            )
        }
        MenuBuilder.addItem(menu, this, EDIT_ITEM_ID, itemCount++, getString(R.string.edit), DisplayOption.Overflow)
        MenuBuilder.addItem(
            menu,
            this,
            EDIT_PRIVACY_ITEM_ID,
            itemCount++,
            getString(R.string.edit_privacy),
            DisplayOption.Overflow
        )
        menu.getItem(itemCount - 1).let {
            // Privacy cannot be edited for offline or cached dives; the item is disabled and its
            // title is redrawn at half alpha.
            val isDisabled = viewModel.offlineId != null || isCachedDive
            it.isEnabled = !isDisabled
            it.title = SpannableString(getString(R.string.edit_privacy)).apply {
                setSpan(
                    ForegroundColorSpan(
                        app.util5.AppHelpers.applyAlphaFactor(
                            if (isDisabled) 0.5f else 1.0f,
                            ContextCompat.getColor(this@FenveTixActivity, R.color.defaultText)
                        )
                    ),
                    0, length, 0
                )
            }
        }

        MenuBuilder.addItem(menu, this, DUPLICATE_ITEM_ID, itemCount++, getString(R.string.duplicate), DisplayOption.Overflow)

        // Revert is offered only when the offline record keeps the original detail and its state
        // is SyncedActivity or CachedEdit.
        if (viewModel.offlineDive?.originalDetail != null &&
            (offlineDiveState == OfflineDiveState.SyncedActivity || offlineDiveState == OfflineDiveState.CachedEdit)
        ) {
            MenuBuilder.addItem(
                menu,
                this,
                REVERT_ITEM_ID,
                itemCount++,
                getString(R.string.revert_to_original),
                DisplayOption.Overflow
            )
        }

        // Offline dives can only be deleted when created manually or already synced
        if (viewModel.offlineId == null ||
            offlineDiveState == OfflineDiveState.ManualCreation ||
            viewModel.offlineDive?.isSynced() == true
        ) {
            // Inside the allowed states, cached dives and CachedEdit records still get no delete.
            // Delete is the last item, so its order is not bumped.
            if (!isCachedDive && offlineDiveState != OfflineDiveState.CachedEdit) {
                MenuBuilder.addItem(menu, this, DELETE_ITEM_ID, itemCount, getString(R.string.delete), DisplayOption.Overflow)
            }
        }

        // Show the share prompt if sharing is enabled and the prompt hasn't been displayed yet.
        if (shareEnabled && Preferences.getBoolean("FenveTixSharePromptDisplayed", true) != true) {
            // With a default of true, an absent preference also hides the prompt; it runs only
            // when the stored value is false. It is launched on Main so it runs after menu
            // creation returns.
            lifecycleScope.launch(Dispatchers.Main) {
                showSharePrompt(this@FenveTixActivity)
            }
        }
        return true
    }

    /**
     * Always returns true, so every item, including unmatched ones, counts as handled.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            // Offers the dive's existing images to the picker, each with no new path; the chosen
            // photo comes back under sharePhotoRequestCode.
            SHARE_ITEM_ID -> {
                val details = viewModel.getDive()
                val images = details?.media?.images?.let { images ->
                    images.map { MultiImagePickerActivity.PickedImage(it, null) }
                } ?: emptyList()

                startActivityForResult(
                    ImagePickerIntents.create(1, this, images),
                    sharePhotoRequestCode
                )
            }

            // For a cached dive, a matching offline record is edited through its editable detail
            // if one exists. Otherwise the detail itself is edited with any offline record from
            // loadOfflineDive. Does nothing while no dive is loaded.
            EDIT_ITEM_ID -> {
                viewModel.getDive()?.let { detail ->
                    val offlineDive = if (isCachedDive) {
                        runBlocking { OfflineFenveTixManager.getOfflineDiveForDetail(detail) }
                    } else {
                        null
                    }

                    val editIntent: BlockedByGDPRDeleteIntent<*> = if (offlineDive != null) {
                        ActivityIntents.editFenveTixIntent(this, offlineDive.toEditableDetail(), false, false, offlineDive)
                    } else {
                        ActivityIntents.editFenveTixIntent(this, detail, false, isCachedDive, loadOfflineDive())
                    }
                    startActivityForResult(editIntent, editRequestCode)
                }
            }

            // Returns without opening the editor when the dive has no id or no privacy type. The
            // new privacy type comes back under privacyRequestCode.
            EDIT_PRIVACY_ITEM_ID -> {
                viewModel.getDive()?.let { detail ->
                    val diveActivityId = detail.id ?: return true
                    val privacyTypeKey = detail.connectPrivacy?.typeKey ?: return true
                    val editPrivacyIntent = Intent(
                        this,
                        EditFenveTixPrivacyActivity::class.java
                    ).apply {
                        putExtra("StateKey", EditFenveTixPrivacyActivity.ResultType.SaveResult)
                        putExtra("PrivacyTypeKey", privacyTypeKey)
                        putExtra("DiveActivityIdKey", diveActivityId)
                    }
                    startActivityForResult(editPrivacyIntent, privacyRequestCode)
                }
            }

            // The duplicate is built with a flag telling whether an offline record exists and
            // opened in the editor with the duplicate flag set. Each loadOfflineDive call is a
            // separate blocking read.
            DUPLICATE_ITEM_ID -> {
                viewModel.getDive()?.let { detail ->
                    val localizedDive = detail.asDuplicate(this, loadOfflineDive() != null)
                    startActivityForResult(
                        ActivityIntents.editFenveTixIntent(this, localizedDive, true, isCachedDive, loadOfflineDive()),
                        duplicateRequestCode
                    )
                }
            }

            // Confirmation first; the danger-colored yes button runs a DialogAction on this
            // activity and the dialog.
            DELETE_ITEM_ID -> {
                MessageDialogBuilder(this).apply {
                    message = getString(R.string.delete_placeholder, viewModel.getDive()?.name)
                    addButton(
                        text = getString(R.string.common_yes),
                        textColor = ContextCompat.getColor(this@FenveTixActivity, R.color.dangerAction),
                        onClick = DialogAction(18, this@FenveTixActivity, this)
                    )
                    addCancelButton(getString(R.string.common_cancel))
                    show()
                }
            }

            // Confirmation first; the revert button runs a FenveTixAction on this activity.
            REVERT_ITEM_ID -> {
                MessageDialogBuilder(this).apply {
                    title = getString(R.string.revert_to_original_question)
                    message = getString(R.string.revert_offline_description)
                    addButton(
                        text = getString(R.string.revert),
                        textColor = ContextCompat.getColor(this@FenveTixActivity, R.color.dangerAction),
                        onClick = FenveTixAction(this@FenveTixActivity, 1)
                    )
                    addCancelButton(getString(R.string.common_cancel))
                    show()
                }
            }
        }
        return true
    }

    /**
     * Dispatches on the request code fields; codes matching none of them are left to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A saved duplicate is a different dive, so this screen closes instead of showing it.
        if (requestCode == duplicateRequestCode) {
            // this handles an edit made to a duplicate dive and exits the log details
            if (resultCode != RESULT_OK) return

            finish()
        } else if (requestCode == editRequestCode) {
            if (resultCode != RESULT_OK) return

            // If editing a cached dive produced an offline record, the screen switches to offline
            // mode. Clearing cachedDiveId makes isCachedDive false before the adapter and detail
            // are updated.
            val localDive = if (isCachedDive) {
                runBlocking { OfflineFenveTixManager.getOfflineDiveForCachedDive(viewModel.cachedDiveId) }
            } else {
                null
            }

            if (localDive != null) {
                viewModel.offlineId = localDive.createdTimestamp
                viewModel.cachedDiveId = null
                viewModel.offlineDive = localDive
                adapter?.showCachedDive(this, false)
                adapter?.showOfflineDive(this, viewModel.offlineId, localDive.isSynced())
                viewModel.setDetail(localDive.toDiveDetail())
                return
            }

            // Any other edit result is read from MemoryCache; with no entry the screen is left
            // unchanged.
            val updatedDive = MemoryCache.get("editFenveTixDetailResultKey") as? DiveDetail ?: return

            // Only online dives adjust the cached player profile.
            if (offlineDiveState == null) {
                // Keep the cached player profile's bottom time in step with the edited dive
                val previousBottomTime = viewModel.getDive()?.profile?.bottomTime
                val newBottomTime = updatedDive.profile.bottomTime
                val totalBottomTime = profileViewModelLazy.value.getTotalBottomTime()

                // Needs all three values and a real change. E.g. previous 30, new 45, total 600
                // gives 615; with baseline 100 the stored value is |100 − 615| = 515. A negative
                // total is clamped to 0 first.
                if (previousBottomTime != null && newBottomTime != null && totalBottomTime != null &&
                    previousBottomTime != newBottomTime
                ) {
                    val updatedTotalBottomTime = (totalBottomTime + (newBottomTime - previousBottomTime)).toLong()
                    val playerProfile = profileViewModelLazy.value.playerProfile.value
                    val stats = playerProfile?.stats
                    if (playerProfile != null && stats != null) {
                        val baselineBottomTime = stats.baseline?.bottomTime ?: 0L
                        val updatedStats = stats.copy(
                            bottomTime = Math.abs(baselineBottomTime - Math.max(updatedTotalBottomTime, 0L))
                        )
                        val updatedProfile = playerProfile.copy(stats = updatedStats)
                        val cacheKey = ApolloService.formatCacheKey(
                            ApolloCacheType.PlayerProfile,
                            playerProfile.id.toString()
                        )
                        // A cache write failure is only logged; the edited detail is still applied
                        // below.
                        try {
                            ApolloService.apolloStore.writeFragment(updatedProfile, cacheKey).execute()
                        } catch (ex: Exception) {
                            Logger.e("ProfileViewModel", "Failed to update profile bottom time: ${ex.message}")
                        }
                    }
                }
            }

            // Applied for every successful edit of an online or offline dive.
            viewModel.setDetail(updatedDive)
        } else if (requestCode == selectGearRequestCode || requestCode == newGearRequestCode) {
            if (resultCode != RESULT_OK || data == null) return
            // Both gear screens return an array, under a key chosen by which screen answered. A
            // missing array, missing data or no loaded dive leaves the dive unchanged.
            val resultKey = if (requestCode == selectGearRequestCode) "SelectedGearKey" else "NewGearKey"
            @Suppress("UNCHECKED_CAST")
            val updatedGear = data.getParcelableArrayExtra(resultKey)?.toList() as? List<Nothing>
                ?: return

            val detail = viewModel.getDive() ?: return
            val updatedDetail: DiveDetail = detail.copy(gear = updatedGear)

            viewModel.setDetail(updatedDetail)
        } else if (requestCode == sharePhotoRequestCode) {
            // Receive the picked photo and start the share crop screen with it
            val syncedDive = viewModel.getDive() ?: return

            // Cancelling the picker records a view of the SelectPhoto share page. Nothing happens
            // at all when no dive is loaded.
            if (resultCode != RESULT_OK) {
                ShareAnalyticsTracker.onSharePageViewed(syncedDive.diveType, SharingPage.SelectPhoto)
                return
            }

            val pickedImage = data
                ?.getParcelableArrayListExtra<MultiImagePickerActivity.PickedImage>("PickedImagesKey")
                ?.firstOrNull()
                ?: return

            // A newly taken photo's path is preferred; otherwise the Large version URL of the
            // existing image is used, and if neither exists nothing is shared.
            val selectedPhotoUri = pickedImage.newImagePath
                ?: pickedImage.existingImage?.getImage(ImageVersion.Large)?.url?.let(Uri::parse)
                ?: return

            // The crop screen reads the dive from this cache key, so it is stored before the
            // screen starts.
            MemoryCache.put("DiveShareCropActivity_detail", syncedDive)
            val configuration = CropImageActivity.Configuration(
                buttonTextId = R.string.next,
                subtitleId = null,
                backIconId = R.drawable.ic_back
            )

            val shareIntent = Intent(this, DiveShareCropActivity::class.java).apply {
                putExtra("ImageUriKey", selectedPhotoUri)
                putExtra("configuration", configuration)
            }
            startActivity(shareIntent)
        } else if (requestCode == privacyRequestCode) {
            // Receive Edit Privacy Result and update the dive
            val privacyTypeKey = data?.getSerializableExtra("PrivacyTypeKey") as?
                    EditFenveTixPrivacyActivity.PrivacyTypeKey
                ?: return

            viewModel.getDive()?.apply {
                viewModel.setDetail(copy(connectPrivacy = ConnectPrivacy(privacyTypeKey)))
            }
        }
    }

    /**
     * Runs the back handler and closes the screen without calling the superclass.
     */
    override fun onBackPressed() {
        BackNavigationHandler().handle()
        finish()
    }

    /**
     * Creates the shared notifier on first use with a double-checked lock and makes this activity
     * its listener while resumed.
     */
    override fun onResume() {
        super.onResume()

        if (DiveUpdateNotifier.instance == null) {
            synchronized(DiveUpdateNotifier::class.java) {
                if (DiveUpdateNotifier.instance == null) {
                    DiveUpdateNotifier.instance = DiveUpdateNotifier()
                }
            }
        }
        DiveUpdateNotifier.instance!!.listener = this
    }

    /**
     * Reloads by the shown dive's id, not the id passed in, and returns the Deferred from the view
     * model's scope. Returns null when no dive with an id is loaded.
     */
    override fun onDiveUpdated(source: String, id: Long?): Any? {
        val diveActivityId = viewModel.getDive()?.id ?: return null
        val model = viewModel
        return model.viewModelScope.async(Dispatchers.Default) {
            model.reload(diveActivityId)
        }
    }

    /**
     * Keys match those read in onCreate, with -1 standing for a missing offline or cached id.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("IsNotesExpandedKey", adapter?.isNotesExpanded ?: false)
        adapter?.carouselPosition?.let { outState.putInt("CarouselPositionKey", it) }

        outState.putLong("OfflineCreatedTimestampKey", viewModel.offlineId ?: -1L)
        outState.putLong("CachedDiveIdKey", viewModel.cachedDiveId ?: -1L)

        idOfUploadedOfflineDive?.let { outState.putLong("IdOfUploadedOfflineDiveKey", it) }

        super.onSaveInstanceState(outState)
    }

    /**
     * Unregisters both receivers. The notifier listener is cleared only if it is still this
     * activity, so a newer screen that registered since keeps its listener. The overlay delegate
     * is also detached.
     */
    public override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fenveTixReceiver)
        // Ensures an instance exists before the non-null access below.
        if (DiveUpdateNotifier.instance == null) {
            synchronized(DiveUpdateNotifier::class.java) {
                if (DiveUpdateNotifier.instance == null) {
                    DiveUpdateNotifier.instance = DiveUpdateNotifier()
                }
            }
        }
        if (DiveUpdateNotifier.instance!!.listener === this) {
            DiveUpdateNotifier.instance!!.listener = null
        }
        imageViewer?.overlayView?.setOverlayDelegate(null)
    }
}
