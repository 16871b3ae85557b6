package com.garmin.android.apps.dive.ui.logs.details

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppHelpers
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.HorizontalListAdapter
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.util.analytics.DiveShareAnalyticsSharingPage
import app.analytics.switchmap.SharePhotoAnalytics
import app.adapter.ItemDelegate
import app.dive.lambdas.CheckedChangeDispatcher
import app.dive.transform.ShareData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiveShareStatsActivity : BaseActivity() {

    companion object {
        /**
         * Generated once per process and shared by every instance; onOptionsItemSelected matches
         * against it.
         */
        val shareMenuItemId = View.generateViewId()
    }

    lateinit var mViewModel: DiveShareStatsViewModel
    var pendingJob: Job? = null
    private var launchedJob: Job? = null
    internal val cleanupHelper = SharePhotoReceiver(this)
    val shareAction = "${AppHelpers.getAppContext().packageName}.action.share_dive"

    val sectionTitleView: TextView by lazy { findViewById<TextView>(R.id.share_stats_title) }
    private val primaryRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.share_stats_overlay_list) }
    private val emptyStateView: View by lazy { findViewById<View>(R.id.share_stats_empty_state) }
    val primaryAttacher: HorizontalListAdapter by lazy { ShareStatsProvider(this, 6).invoke() as HorizontalListAdapter }
    private val toggleButtonRowLazy: View by lazy { findViewById<View>(R.id.share_stats_toggle_row) }
    private val secondaryRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.share_stats_color_list) }
    private val progressView: View by lazy { findViewById<View>(R.id.share_stats_progress) }
    val secondaryAttacher: HorizontalListAdapter by lazy { ShareStatsProvider(this, 0).invoke() as HorizontalListAdapter }
    /** Row delegates of the colour list and the overlay list. */
    val colorDelegateLazy: Lazy<ItemDelegate> = lazy { ShareStatsProvider(this, 9).invoke() as ItemDelegate }
    val overlayDelegateLazy: Lazy<ItemDelegate> = lazy { ShareStatsProvider(this, 5).invoke() as ItemDelegate }
    /**
     * The view behind R.id.share_stats_toggle_row must be a ToggleButtonRow or this cast throws.
     */
    val toggleButtonRow get() = toggleButtonRowLazy as ToggleButtonRow
    /** The shared image handed over by the crop screen. */
    val unusedLazy: Lazy<Uri> = lazy { ShareStatsProvider(this, 1).invoke() as Uri }

    // Image handed over by the crop screen
    private val bitmap: Bitmap by lazy {
        // Decoded on first access, when the factory below is built; a missing "image" extra throws
        // here.
        val uri = IntentCompat.getParcelableExtra(intent, "image", Uri::class.java)
        contentResolver.openInputStream(requireNotNull(uri)).use { BitmapFactory.decodeStream(it) }
    }

    // region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cache entry wins; the intent extra is the fallback and lacks the first two
        // properties the crop screen leaves out.
        var shareDiveData =
            DeepCopyCache.take("DiveShareStatsActivity_ShareDiveData") as? DiveShareStatsViewModel.ShareFenveTixData
                ?: IntentCompat.getParcelableExtra(
                    intent,
                    "DiveShareStatsActivity_ShareDiveData",
                    DiveShareStatsViewModel.ShareFenveTixData::class.java,
                )

        // Returns before the view model exists, so no observers or collectors are set up.
        if (shareDiveData == null) {
            finish() // Exit activity if no data is passed in
            return
        }

        // savedInstanceState carries the diveProfileEnabled, selectedColor and overlay values
        // written in onSaveInstanceState.
        mViewModel = ViewModelProvider(
            owner = this,
            factory = ShareStatsViewModelFactory(savedInstanceState, shareDiveData, bitmap),
        ).get(DiveShareStatsViewModel::class)

        // Must run before any lazy view property is read; those properties cache their
        // findViewById result.
        this.setContentLayout(R.layout.activity_dive_share_stats)

        title = getString(R.string.activity_dive_share_stats_title)

        val listItemMargin = resources.getDimensionPixelSize(R.dimen.sub_page_padding_small)

        primaryAttacher.apply {
            attach(primaryRecyclerView)
            primaryRecyclerView.addItemDecoration(SpacingItemDecoration(listItemMargin))
        }
        secondaryAttacher.apply {
            attach(secondaryRecyclerView)
            secondaryRecyclerView.addItemDecoration(SpacingItemDecoration(listItemMargin))
        }

        // The toggle switches the dive profile graph on the shared image.
        toggleButtonRow.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 1))
        collectFlow(this, mViewModel.statsDiveState, null) { data: ShareData? ->
            if (data == null) {
                return@collectFlow
            }
            sectionTitleView.text = data.diveTimestamp
            // The progress view stays visible until the share data is present.
            progressView.visibility = View.GONE
            showPreview()
        }
        mViewModel.overlayItemsLiveData.observe(this) { items ->
            primaryAttacher.submitList(items)
            showPreview()
        }
        mViewModel.colorItemsLiveData.observe(this) { items ->
            secondaryAttacher.submitList(items)
        }

        // The colour list shows only while the dive profile is on.
        collectFlow(this, mViewModel.isDiveProfileEnabledState, null) { isDiveProfileEnabled ->
            secondaryRecyclerView.visibility = if (isDiveProfileEnabled) View.VISIBLE else View.GONE
        }
        // The toggle follows the profile flag, and shows only for dives with records that are not
        // pool apnea.
        collectFlow(this, mViewModel.isDiveProfileEnabledState, null, DiveShareStatsUiCollector(this, 0))
        collectFlow(this, mViewModel.currentApneaDiveState, null, DiveShareStatsUiCollector(this, 1))

        collectFlow(this, mViewModel.currentApneaDiveState, null) { diveDetail: DiveDetail? ->
            emptyStateView.visibility = if (diveDetail == null) View.VISIBLE else View.GONE
            diveDetail?.let { detail: DiveDetail ->
                SharePhotoAnalytics.trackSharePhotoPageViewed(
                    detail.diveType,
                    DiveShareAnalyticsSharingPage.EditStats,
                )
            }
        }
    }

    // endregion LIFECYCLE

    /**
     * Draws the photo with the chosen overlay, colour and share data into the preview; runs again
     * whenever the share data or the overlay list changes. Nothing is drawn before the share data
     * exists.
     */
    private fun showPreview() {
        val stats = mViewModel.statsDiveState.value ?: return
        DiveShareStatsObserver(this, 0).onChanged(PrimaryImageData(mViewModel.overlay, stats, mViewModel.selectedColor))
    }

    // region MENU
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, shareMenuItemId, Menu.NONE, getString(R.string.action_picker_share))
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            shareMenuItemId -> {
                val ongoingJob = launchedJob
                // A new share starts only if no earlier one is still active, so repeated taps do
                // not open several sheets.
                if (ongoingJob == null || !ongoingJob.isActive) {
                    launchedJob = lifecycleScope.launch {
                        val cacheKey = "DiveShareStatsActivity_ShareDiveData"
                        val shareDiveData = mViewModel.logData
                        // The current data goes into the cache before the share chooser opens.
                        DeepCopyCache.put(shareDiveData, cacheKey)
                        // Draws the photo with the chosen overlay and opens the share chooser; the
                        // chosen target comes back to cleanupHelper through shareAction.
                        ShareStatsChooserCoroutine(this@DiveShareStatsActivity).run()
                    }
                }
            }
        }
        // Super is still called, but the item always counts as handled.
        return super.onOptionsItemSelected(item).let { true }
    }

    override fun onBackPressed() {
        // Unregistered on back and again on destroy, so both exit paths release the receiver.
        cleanupHelper.unregisterSelf(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        cleanupHelper.unregisterSelf(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val cacheKey = "DiveShareStatsActivity_ShareDiveData"
        val shareDiveData = mViewModel.logData
        // The dive data goes through the cache, not the bundle; onCreate reads it back from this
        // key.
        DeepCopyCache.put(shareDiveData, cacheKey)
        outState.run {
            putBoolean(
                "DiveShareStatsViewModel_diveProfileEnabled",
                mViewModel.isDiveProfileEnabledState.value,
            )
            putInt("DiveShareStatsViewModel_selectedColor", mViewModel.selectedColor)
            // Stored as an ordinal, so reordering OverlayType changes which overlay is restored.
            putInt("DiveShareStatsViewModel_overlay", mViewModel.overlay.ordinal)
        }
        super.onSaveInstanceState(outState)
    }
    // endregion // MENU
}
