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
import com.garmin.android.apps.dive.ui.common.SectionAdapter
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.util.analytics.DiveShareAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.observeWith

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
    val primaryAttacher: SectionAdapter by lazy { SectionAdapter() }
    private val toggleButtonRowLazy: View by lazy { findViewById<View>(R.id.share_stats_toggle_row) }
    private val secondaryRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.share_stats_color_list) }
    private val progressView: View by lazy { findViewById<View>(R.id.share_stats_progress) }
    val secondaryAttacher: SectionAdapter by lazy { SectionAdapter() }
    /**
     * The view behind R.id.share_stats_toggle_row must be a ToggleButtonRow or this cast throws.
     */
    val toggleButtonRow get() = toggleButtonRowLazy as ToggleButtonRow
    val unusedLazy: View by lazy { findViewById<View>(R.id.share_stats_preview) }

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

        toggleButtonRow.setOnCheckedChangeListener(
            object : ToggleButtonRow.OnCheckedChangeListener {
                override fun onCheckChanged(toggleButtonRow: ToggleButtonRow, index: Int) {
                    // The button index is used as an OverlayType position, so buttons must follow
                    // the enum order.
                    mViewModel.setOverlay(DiveShareStatsViewModel.OverlayType.entries[index])
                }
            }
        )
        mViewModel.logData.observeWith(this) { data: DiveShareStatsViewModel.ShareFenveTixData? ->
            if (data == null) {
                return@observeWith
            }
            sectionTitleView.text = data.diveDetail?.formatDiveTime()
            // The progress view stays visible until a photo is present.
            data.photo?.let {
                progressView.visibility = View.GONE
            }
        }
        mViewModel.overlayItemsLiveData.observeWith(this) { items ->
            primaryAttacher.submitItems(items)
        }
        mViewModel.colorItemsLiveData.observeWith(this) { items ->
            secondaryAttacher.submitItems(items)
        }

        collectFlow(this, mViewModel.isDiveProfileEnabledState, null) { isDiveProfileEnabled ->
            if (isDiveProfileEnabled) {
                // INVISIBLE keeps the row's space, so the layout does not shift when switching.
                toggleButtonRow.visibility = View.INVISIBLE
                secondaryRecyclerView.visibility = View.VISIBLE
            } else {
                toggleButtonRow.visibility = View.VISIBLE
                secondaryRecyclerView.visibility = View.GONE
            }
        }

        collectFlow(this, mViewModel.currentApneaDiveState, null) { diveDetail: DiveDetail? ->
            emptyStateView.visibility = if (diveDetail == null) View.VISIBLE else View.GONE
            diveDetail?.let { detail: DiveDetail ->
                DiveShareAnalytics.trackSharePhotoEditPageViewed(
                    detail,
                    DiveShareAnalytics.SharingPage.EditStats,
                )
            }
        }
    }

    // endregion LIFECYCLE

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
                        // The current data goes into the cache before the share sheet opens.
                        DeepCopyCache.put(shareDiveData, cacheKey)
                        val sharingPage = DiveShareAnalytics.SharingPage.EditStats
                        val pageType = SelectDestinationInAppShareBottomSheet.PageType.DiveShare
                        SelectDestinationInAppShareBottomSheet.show(
                            fragmentManager = supportFragmentManager,
                            pageType = pageType,
                            shareAction = shareAction,
                            diveDetail = shareDiveData.diveDetail,
                            sharingPage = sharingPage,
                        )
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
