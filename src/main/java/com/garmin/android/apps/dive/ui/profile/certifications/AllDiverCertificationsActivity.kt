/*
 * Shows the diver's certifications in a Compose screen, optionally tied to a dive passed in the
 * intent extras. The nullable selectedCertificationId controls several things: what the back
 * button does, which options-menu entries appear, and which certification the edit, duplicate,
 * remove and delete actions target. onCreate restores the selection, sets the Compose content,
 * seeds the view model's gear sync ids from the dive, and then either starts a fetch or falls back
 * to a backup query. The dive state is acquired from gearListener by dive id on first use and
 * released by the same id in onDestroy. The carousel and image viewer callbacks mostly forward to
 * imageViewer and carousel.
 */
package com.garmin.android.apps.dive.ui.profile.certifications

import app.carousel.CarouselCallbacks
import common.GearQuery
import com.garmin.android.apps.dive.util.MenuIcon
import com.garmin.android.apps.dive.util.addMenuItem
import app.auth4.LiveDataObserver
import certifications.ui.CertificationsObserver
import certifications.ui.CertificationsScreenContent
import certifications.ui.SwitchCollector
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.MediaViewerCallbacks
import app.network.NetworkMonitor
import app.database.queries.FenveTixNotifier
import util.showDialogIfDisabled
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import app.carousel.CarouselAdapter
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import app.dive.helpers.ActionDispatcher
import app.gear.list.DiveHelper
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import com.garmin.android.apps.dive.util.MenuUtils
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import app.dive.sharing.MediaItem2
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.launch

class AllDiverCertificationsActivity : BaseActivity(), CarouselCallbacks, MediaViewerCallbacks {

    /**
     * Scoped to the activity by viewModels(), so it survives recreation; onCreate relies on this
     * when it checks searchQuery for an earlier value.
     */
    val viewModel: AllDiverCertificationsViewModel by viewModels()
    /**
     * Null means no certification is selected. It is held as Compose state so composables reading
     * it recompose, and it is saved across recreation under "isViewingCertKey".
     */
    internal val selectedCertificationId: MutableState<Long?> = mutableStateOf(null)

    /**
     * The result callback is empty, so whatever the launched screen returns is ignored; only the
     * selectItemId action uses this launcher.
     */
    private val blockedDeleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    /**
     * The dive comes from extras keyed by "DiveDetailKey". It is null when
     * there are no extras or the value is not a DiveDetail, and that hides "remove from dive".
     */
    internal val diveDetailLazy: Lazy<DiveDetail?> = lazy {
        val bundle = intent.extras ?: return@lazy null
        @Suppress("DEPRECATION")
        bundle.getParcelable("DiveDetailKey") as? DiveDetail
    }
    /**
     * Reads through diveDetailLazy, so the intent extras are parsed once, on first access.
     */
    private val diveDetail by diveDetailLazy

    /**
     * Holds the dive's live state, acquired by the dive id converted to Long. It stays null when
     * there is no dive or the dive has no id. The first access is in onCreate, when the sync ids
     * are seeded, and onDestroy releases the same id.
     */
    private val diveDetailState by lazy {
        diveDetail?.let { detail -> detail.id?.let { diveId -> FenveTixNotifier.gearListener.acquire(diveId.toLong(), detail) } }
    }

    /**
     * Enabled from the start, so it always takes the back press: the first press clears a
     * selection, and the next one finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (selectedCertificationId.value != null) {
                selectedCertificationId.value = null
            } else {
                finish()
            }
        }
    }

    /**
     * Each call through it is skipped while it is null, and createOverlayView then returns an
     * empty View.
     */
    var imageViewer: FullScreenImageHelper? = null
    /**
     * Created in onCreate with this activity as its click handler, which routes page taps to
     * onItemClicked.
     */
    var carousel: LegacyCarouselView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the intent. A non-null bundle returns -1 when the key is
        // missing, so the intent extra is read only on a fresh launch. For example, with no bundle
        // and no extra the value is -1, which maps to null and means no selection.
        selectedCertificationId.value = (
            savedInstanceState?.getLong("isViewingCertKey", -1L)
                ?: intent.getLongExtra("isViewingCertKey", -1L)
            ).let { if (it == -1L) null else it }
        title = getString(R.string.diver_certifications_Title)
        carousel = LegacyCarouselView(this).apply { clickHandler = this@AllDiverCertificationsActivity }

        // The returned view is handed to SwitchCollector below, which switches the overlay and
        // error states on it.
        val composeView = setComposeContent {
            CertificationsScreenContent(this@AllDiverCertificationsActivity)()
        }

        // Takes the gearId of each certification on the dive, dropping nulls; with no dive this
        // passes null to setIds.
        val syncCertsValues = diveDetailState?.value?.certifications
            ?.mapNotNull { it.gearId }?.toList()
        viewModel.gearSyncState.setIds(syncCertsValues)

        // Fetches only when online and the view model has no query yet, which is the case on a
        // first launch but not after recreation. An empty list also gets a default GearQuery
        // first. When offline, a backup query is set instead; compareAndSet leaves an existing
        // query untouched.
        if (NetworkMonitor.isConnected.value && viewModel.searchQuery.value == null) {
            if (viewModel.gearCertifications.value.isEmpty()) {
                viewModel.searchQuery.compareAndSet(null, GearQuery())
            }
            viewModel.viewModelScope.launch {
                viewModel.fetchAllGearCertifications()
            }
        } else {
            viewModel.searchQuery.compareAndSet(null, GearQuery(backUp = true))
        }

        // The progress overlay follows a pending fetch, and a failed fetch shows the error banner.
        collectFlow(viewModel.searchQuery, null, SwitchCollector(0, composeView, this))

        diveDetailState?.let { state ->
            collectFlow(state, Lifecycle.State.RESUMED) { detail ->
                viewModel.gearSyncState.setIds(detail?.certifications?.mapNotNull { it.gearId }?.toList())
            }
            // A deleted dive's state turns null, which closes the screen.
            collectFlow(state, Lifecycle.State.RESUMED, ActionCollector(this, 8))
        }

        // Results of deleting a certification and of removing it from the dive are handled by
        // these two observers, told apart by their first argument.
        viewModel.deleteGearResult.observe(this, CertificationsObserver(0, this))
        viewModel.removeCertificationResult.observe(this, CertificationsObserver(1, this))

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        // Releases only if the state was acquired, using the same Long id that acquire received.
        diveDetail?.id?.toLong()?.let { diveID ->
            if (diveDetailState != null) {
                FenveTixNotifier.gearListener.releaseObserver(diveID)
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // observeFresh drops this screen's earlier observer first, so each resume leaves one.
        LiveDataObserver.observeFresh(viewModel.toastMessage, this) {
            DiveHelper.showToast(this@AllDiverCertificationsActivity, it)
        }
        // Any value on navigationEvent shows the "deleting certification" toast; the remove action
        // posts here just before it starts the removal.
        LiveDataObserver.observeFresh(viewModel.navigationEvent, this) {
            DiveHelper.showToast(this@AllDiverCertificationsActivity, getString(R.string.deleting_certification))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes -1 when nothing is selected, the same sentinel onCreate maps back to null.
        outState.putLong("isViewingCertKey", selectedCertificationId.value ?: -1L)
        super.onSaveInstanceState(outState)
    }

    /**
     * Add and filter are always created, then hidden while a certification is selected. Edit,
     * duplicate, an optional remove-from-dive entry and delete go to the overflow only when there
     * is a selection. Delete takes order 3 when a dive is present and 2 otherwise, so it stays
     * last.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.addMenuItem(
            this,
            addItemId,
            0,
            getString(R.string.intl_Add_placeholder, getString(R.string.certification)),
            MenuUtils.DisplayOption.Fit,
            MenuIcon(R.drawable.ic_add, null)
        )
        menu.addMenuItem(
            this,
            filterItemId,
            1,
            getString(R.string.filter),
            MenuUtils.DisplayOption.Fit,
            MenuIcon(R.drawable.ic_filter, null)
        )
        selectedCertificationId.value?.let {
            menu.addMenuItem(
                this,
                editItemId,
                0,
                getString(R.string.edit),
                MenuUtils.DisplayOption.Overflow
            )
            menu.addMenuItem(
                this,
                duplicateItemId,
                1,
                getString(R.string.duplicate),
                MenuUtils.DisplayOption.Overflow
            )
            diveDetail?.let {
                menu.addMenuItem(
                    this,
                    removeItemId,
                    2,
                    getString(R.string.remove_from_dive),
                    MenuUtils.DisplayOption.Overflow
                )
            }
            menu.addMenuItem(
                this,
                deleteItemId,
                if (diveDetail != null) 3 else 2,
                getString(R.string.delete),
                MenuUtils.DisplayOption.Overflow
            )
        }

        // findItem succeeds here because both items were added unconditionally above.
        menu.findItem(addItemId).isVisible = selectedCertificationId.value == null
        menu.findItem(filterItemId).isVisible = selectedCertificationId.value == null

        return true
    }

    /**
     * Each branch acts on the current uiState. super is called for every item, and the method
     * always reports the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            addItemId -> {
                startActivity(Intent(this, EditDiverCertificationActivity::class.java))
            }

            filterItemId -> {
                // Only entries that have a gearItem are passed to the filter screen, as a
                // parcelable list.
                val certifications = viewModel.uiState.value.mapNotNull { it.gearItem }
                startActivity(
                    Intent(
                        this,
                        DiverCertificationsFilterActivity::class.java
                    ).apply {
                        putParcelableArrayListExtra(
                            "DiverCertificationsKey",
                            ArrayList(certifications)
                        )
                    }
                )
            }

            editItemId -> {
                // When showDialogIfDisabled returns true, the action stops and the item still
                // counts as handled.
                if (showDialogIfDisabled()) return true
                // If no entry matches the selected id, or the match has no gearItem, nothing is
                // started.
                val certificationItem =
                    viewModel.uiState.value.firstOrNull { it.id == selectedCertificationId.value }
                certificationItem?.gearItem?.let {
                    startActivity(
                        Intent(
                            this@AllDiverCertificationsActivity,
                            EditDiverCertificationActivity::class.java
                        ).apply {
                            putExtra("ExistingGear", it)
                            putExtra("isDuplicate", false)
                        }
                    )
                }
            }

            duplicateItemId -> {
                if (showDialogIfDisabled()) return true
                val certificationItem =
                    viewModel.uiState.value.firstOrNull { it.id == selectedCertificationId.value }
                certificationItem?.gearItem?.let {
                    startActivity(
                        Intent(
                            this@AllDiverCertificationsActivity,
                            EditDiverCertificationActivity::class.java
                        ).apply {
                            putExtra("ExistingGear", it)
                            // This flag is the only difference from the edit action; both open the
                            // same editor with the same gear.
                            putExtra("isDuplicate", true)
                        }
                    )
                }
            }

            removeItemId -> {
                val certificationItem =
                    viewModel.uiState.value.firstOrNull { it.id == selectedCertificationId.value }
                if (certificationItem != null) {
                    // Removal needs a selected entry, a current dive value and a gearId; if any is
                    // missing, nothing happens. The launch runs in viewModelScope, so it is not
                    // tied to this activity's lifecycle.
                    val diveState = diveDetailState?.value
                    if (diveState != null) {
                        certificationItem.gearItem?.gearId?.let { gearId ->
                            viewModel.navigationEvent.postValue(GearQuery())
                            viewModel.viewModelScope.launch {
                                viewModel.removeCertificationFromDive(diveState, gearId)
                            }
                        }
                    }
                }
            }

            deleteItemId -> {
                val certificationItem =
                    viewModel.uiState.value.firstOrNull { it.id == selectedCertificationId.value }
                if (certificationItem != null) {
                    // The dialog appears only when the certification has a type, which fills the
                    // title. Only the confirm button calls deleteCertification, and its outcome
                    // arrives through the deleteGearResult observer.
                    certificationItem.getCertification()?.certificationType?.let { certificationType ->
                        ButtonDialog(this).apply {
                            titleText = getString(R.string.deleteCertName, certificationType)
                            messageText = getString(R.string.confirm_delete)
                            setFirstButton(
                                ContextCompat.getColor(this@AllDiverCertificationsActivity, R.color.mm_danger),
                                getString(R.string.delete_action)
                            ) {
                                viewModel.deleteCertification(certificationItem)
                            }
                            setSecondButtonDefault(getString(R.string.cancel))
                        }.show()
                    }
                }
            }

            selectItemId -> {
                // Starts the certification-selection screen with the dive's current value, or null
                // when there is no dive.
                val intent =
                    ActionDispatcher.createSelectCertsIntent(
                        this,
                        diveDetail = diveDetailState?.value
                    )
                blockedDeleteLauncher.launch(intent)
            }
        }
        super.onOptionsItemSelected(item)

        return true
    }

    override fun onItemClicked(position: Int, type: CarouselAdapter.ViewType, view: View) {
        // Looks up the tapped page's image view so the viewer can open from that view at the same
        // position.
        val imageView = carousel?.getPageView(position)?.findViewById<ImageView>(R.id.image_view)
        imageViewer?.showViewer(position, imageView, this)
    }

    /**
     * Removes the clicked image by UUID from a deep copy of the selected gear, then passes both
     * the old and new gear to updateGear. For example, images a, b, c with b clicked leave a, c in
     * the copy. With no selection or no gear, it returns without changes.
     */
    override suspend fun onImageClicked(media: ImageMedia) {
        val item =
            viewModel.uiState.value.firstOrNull { it.id == selectedCertificationId.value } ?: return
        val imageUUID = media.imageUUID
        val gear = item.gearItem ?: return
        val deepCopy = gear.deepCopy
        deepCopy.media.images = gear.media.images.filter { it.imageUUID != imageUUID }
        viewModel.updateGear(gear, deepCopy)
    }

    override suspend fun onVideoClicked(media: VideoMedia) {
        // no-op
    }


    override fun onPageChanged(position: Int) {
        // no-op
    }

    override fun onDismiss() {
        // Closing the viewer locks the screen back to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun loadImage(imageView: ImageView, image: MediaItem2) {
        imageViewer?.loadImage(imageView, image)
    }

    override fun onOpenClicked() {
        // no-op
    }

    override fun onCloseClicked() {
        // no-op
    }

    override fun getImageViewAt(position: Int): ImageView? {
        return carousel?.getPageView(position)?.findViewById(R.id.image_view)
    }

    override fun createOverlayView(position: Int, viewer: ImageViewerDialog<MediaItem2>): View {
        // A View must be returned, so an empty one is used when there is no imageViewer.
        return imageViewer?.createOverlayView(position, viewer) ?: View(this)
    }

    override fun onOverlayDetached(overlayView: View, viewer: ImageViewerDialog<MediaItem2>) {
        imageViewer?.setViewer(overlayView, viewer)
    }

    override fun onPageSelected(position: Int) {
        // Keeps the viewer and the carousel on the same page.
        imageViewer?.selectPage(position)
        carousel?.scrollToPage(position, true)
    }

    companion object {
        const val TAG = "AllDiverCertificationsActivity"
        /**
         * Ids are generated once per process when the companion is initialised, so every instance,
         * including a recreated one, matches menu items by the same values.
         */
        val addItemId = View.generateViewId()
        val filterItemId = View.generateViewId()
        val editItemId = View.generateViewId()
        val duplicateItemId = View.generateViewId()
        val deleteItemId = View.generateViewId()
        val removeItemId = View.generateViewId()
        val selectItemId = View.generateViewId()
    }
}
