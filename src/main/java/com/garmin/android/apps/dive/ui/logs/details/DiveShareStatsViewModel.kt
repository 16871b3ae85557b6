/*
 * Backs the dive photo share screen: it keeps the dive being shared, the chosen stats colour, the
 * overlay style and the dive-profile switch, and builds a ShareData from them that combinedState
 * hands to the UI together with the colour and overlay lists. Saved state restores the colour,
 * overlay and profile flag, while the dive comes from the passed detail or is fetched by id.
 * updateStats renders the profile graph and publishes ShareData, and it runs again whenever the
 * colour or the profile flag changes. Writers are serialized by ReentrantLocks, and updateStats
 * holds currentApneaDiveLock while createStatsRenderer takes statsContextLock inside it.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.ui.adapters.SelectedColorModel
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.lifecycle3.CombinedLiveData
import app.lifecycle3.UnitConversions
import app.dive.transform.ShareGraphRenderer
import app.dive.transform.ShareData
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DiveShareStatsViewModel(
    savedState: Bundle?,
    val logData: ShareFenveTixData,
    private val bitmap: Bitmap
) : ViewModel() {

    /**
     * Full detail of the dive being shared; null until updateStats receives one.
     */
    private val _currentApneaDiveState = MutableStateFlow<DiveDetail?>(null)
    val currentApneaDiveState: StateFlow<DiveDetail?> = _currentApneaDiveState.asStateFlow()
    private val currentApneaDiveStateLock = ReentrantLock()

    private val _isDiveProfileEnabledState = MutableStateFlow(false)
    val isDiveProfileEnabledState: StateFlow<Boolean> = _isDiveProfileEnabledState.asStateFlow()
    /** Guards the dive-profile switch of the share screen while it compares and sets the flag. */
    internal val colorLock = ReentrantLock()
    /** The writable dive-profile flag behind [isDiveProfileEnabledState]. */
    internal val colorDepthToggled: MutableStateFlow<Boolean> get() = _isDiveProfileEnabledState

    /**
     * Held while selectedColor and its colour list change and while a renderer reads
     * selectedColor, so a render never sees a half-applied colour change.
     */
    private val statsContextLock = ReentrantLock()
    /**
     * A colour resource id from SelectableColors; the same id is what the saved state stores.
     */
    var selectedColor: Int
    private val colorItemsState: MutableStateFlow<ArrayList<SelectedColorModel>>
    /**
     * The single apnea dive picked by logData.miniDiveIndex; once set, loadMiniDive never replaces
     * it.
     */
    private var currentApneaDive: ApneaDive? = null
    internal val currentApneaDiveLock = ReentrantLock()
    /**
     * Stays null until updateStats has a non-null dive.
     */
    internal val statsDiveState = MutableStateFlow<ShareData?>(null)

    val overlayStateLock = ReentrantLock()
    @set:JvmName("setOverlayProperty")
    var overlay: OverlayType
    val overlayItemsState: MutableStateFlow<List<OverlayModel>>

    init {
        // A stored 0 counts as no saved colour, so it falls back to the first entry (White's
        // colour resource).
        val savedSelectedColor = savedState?.getInt(DiveShareStatsViewModel_SelectedColor, 0)?.takeUnless { it == 0 }
        selectedColor = savedSelectedColor ?: SelectableColors.values().first().colorRes
        colorItemsState = MutableStateFlow(buildColorItems(selectedColor))

        val overlayType = savedState?.let {
            // The overlay is restored by ordinal; a missing key gives -1 and an out-of-range index
            // gives null, so both fall back to the first type, Stats.
            OverlayType.values().getOrNull(it.getInt(DiveShareStatsViewModel_Overlay, -1))
        } ?: OverlayType.values().first()
        overlay = overlayType
        overlayItemsState = MutableStateFlow(buildOverlayItems(overlayType))
    }

    val colorItemsLiveData: LiveData<ArrayList<SelectedColorModel>> = colorItemsState.asLiveData()
    val overlayItemsLiveData: LiveData<List<OverlayModel>> = overlayItemsState.asLiveData()
    /**
     * Merges the three sources into one Triple; the array order fixes the indices read below, and
     * each safe cast yields null instead of throwing when a source has no value yet.
     */
    val combinedState = CombinedLiveData(
        arrayOf<LiveData<*>>(colorItemsLiveData, overlayItemsLiveData, statsDiveState.asLiveData()),
        { values: Any? ->
            values as List<*>
            val color = values[0] as? ArrayList<SelectedColorModel>
            val overlays = values[1] as? List<OverlayModel>
            val stats = values[2] as? ShareData
            Triple(color, overlays, stats)
        })

    /**
     * Input for the screen: either a ready diveDetail or a diveId to fetch, plus an optional index
     * of one apnea dive inside it; being Parcelable and Serializable lets it pass through a Bundle
     * or a serializer.
     */
    @Serializable
    @Parcelize
    data class ShareFenveTixData(
        val diveDetail: DiveDetail?,
        val miniDive: ApneaDive?,
        val diveId: Long?,
        val miniDiveIndex: Int?
    ) : Parcelable

    init {
        currentApneaDiveLock.withLock {
            // A passed detail is used at once; with only an id the fetch runs in viewModelScope;
            // with neither, no dive is loaded.
            if (_currentApneaDiveState.value == null) {
                val diveDetail = logData.diveDetail
                if (diveDetail != null) {
                    updateStats(diveDetail)
                } else {
                    logData.diveId?.let {
                        viewModelScope.launch { ShareStatsFetchCoroutine(this@DiveShareStatsViewModel, it) }
                    }
                }
            }
        }

        // A restored flag wins; otherwise the profile starts enabled only when records can be
        // resolved for the dive.
        val isEnabled = if (savedState != null) {
            savedState.getBoolean(DiveShareStatsViewModel_DiveProfile)
        } else {
            resolveRecords() != null
        }
        _isDiveProfileEnabledState.value = isEnabled

        // A StateFlow emits its current value first, so this renders once at start and again on
        // each flag change; setting the same value again emits nothing.
        viewModelScope.launch {
            isDiveProfileEnabledState.collectLatest {
                updateStats(currentApneaDiveState.value)
            }
        }
        // Each new overlay list re-assigns the current stats with a copy; while no stats exist
        // this does nothing.
        viewModelScope.launch {
            overlayItemsState.collectLatest {
                statsDiveState.value?.let { statsDiveState.value = it.copy() }
            }
        }
        viewModelScope.launch { ShareStatsCollector(this@DiveShareStatsViewModel)(this) }
    }

    /**
     * Picks the apnea dive at miniDiveIndex from the current detail; a missing index, detail or
     * dive list returns without change, and an out-of-range index leaves it null.
     */
    private fun loadMiniDive() {
        if (currentApneaDive != null) return

        val miniDiveIndex = logData.miniDiveIndex ?: return
        val apneaDiveState = _currentApneaDiveState.value
        val itemsState = apneaDiveState?.apnea?.apneaDives ?: return

        val miniDive = itemsState.getOrNull(miniDiveIndex)
        currentApneaDiveLock.withLock {
            currentApneaDive = miniDive
        }
    }

    /**
     * Stores the dive, resolves the mini dive, and returns without publishing when the dive is
     * null; otherwise renders the graph in selectedColor and publishes the flag, detail, mini
     * dive, colour, photo and graph bitmap as one ShareData.
     */
    fun updateStats(dive: DiveDetail?) {
        currentApneaDiveLock.withLock {
            _currentApneaDiveState.value = dive
            if (logData.miniDiveIndex != null) {
                loadMiniDive()
            }
            val diveDetail = _currentApneaDiveState.value ?: return
            val myApneaDive = currentApneaDive
            // The dive profile graph is rendered at 360 × 78 dp.
            val statsRenderer = createStatsRenderer(DiveApp.appContext, myApneaDive, diveDetail)
            statsDiveState.value = ShareData(
                _isDiveProfileEnabledState.value,
                diveDetail,
                myApneaDive,
                selectedColor,
                bitmap,
                statsRenderer.bitmap
            )
        }
    }

    /**
     * The renderer always gets the application context, while the passed context only converts the
     * graph size to pixels.
     */
    fun createStatsRenderer(
        context: Context,
        apneaDive: ApneaDive?,
        diveDetail: DiveDetail
    ): ShareGraphRenderer {
        return statsContextLock.withLock {
            ShareGraphRenderer(
                DiveApp.appContext,
                diveDetail,
                apneaDive,
                selectedColor,
                UnitConversions.dpToPx(360, context),
                UnitConversions.dpToPx(78, context)
            )
        }
    }

    /**
     * The mini dive's records take precedence; the whole dive's records are used only when no mini
     * dive is set, and null results when neither has any.
     */
    fun resolveRecords(): DiveRecords? {
        return currentApneaDiveLock.withLock {
            currentApneaDive?.records ?: _currentApneaDiveState.value?.recordsBlocking
        }
    }

    /**
     * Returns an empty list while no stats exist; otherwise one model per allowed type, with only
     * overlaySelected marked. For a pool apnea dive with Stats selected, this gives four items
     * with the first marked.
     */
    fun buildOverlayItems(overlaySelected: OverlayType) : List<OverlayModel> {
        val value = statsDiveState.value ?: return emptyList()
        val diveDetail = _currentApneaDiveState.value
        val activityType = diveDetail?.let { it.diveType }

        // Pool apnea dives cannot use the empty overlay
        val overlays = if (activityType != null && activityType.isPoolApnea()) {
            OverlayType.entries.filter {
                it != OverlayType.Empty
            }
        } else {
            OverlayType.entries
        }

        return overlays.map {
            OverlayModel(it, value, it == overlaySelected)
        }
    }

    /**
     * Selects the overlay drawn over the photo and rebuilds the overlay list with it marked.
     */
    fun setOverlay(type: OverlayType) {
        // Holding the lock keeps the overlay field and the marked list in step when two callers
        // set it at once.
        overlayStateLock.withLock {
            overlay = type
            overlayItemsState.value = buildOverlayItems(type)
        }
    }

    /**
     * Selects the colour of the stats and rebuilds the colour list with it marked, then renders
     * the stats again in that colour.
     */
    fun setColor(colorRes: Int) {
        statsContextLock.withLock {
            selectedColor = colorRes
            colorItemsState.value = buildColorItems(colorRes)
        }
        // Runs outside statsContextLock; createStatsRenderer takes that lock again while it
        // renders.
        updateStats(currentApneaDiveState.value)
    }

    /**
     * The first entry is the default colour, and colorRes doubles as the identifier that is saved
     * and compared.
     */
    enum class SelectableColors(val colorRes: Int, val stringRes: Int) {
        White(R.color.strokeLight, R.string.white),
        Black(R.color.strokeDark, R.string.black),
        Red(R.color.red, R.string.red),
        Orange(R.color.orange, R.string.oranges),
        Yellow(R.color.yellow, R.string.yellow),
        Green(R.color.green, R.string.green),
        Blue(R.color.blue, R.string.blue),
        Lime(R.color.lime, R.string.lime),
        Teal(R.color.teal, R.string.teal),
        Violet(R.color.violet, R.string.violet),
        Purple(R.color.charts_background_secondary, R.string.purples);
    }

    /**
     * One item per colour in declaration order; only items whose colorRes equals defaultRes are
     * marked, so an unknown id marks none.
     */
    fun buildColorItems(defaultRes: Int): ArrayList<SelectedColorModel> {
        val colors = SelectableColors.values()
        return colors.mapTo(ArrayList(colors.size)) { SelectedColorModel(it.colorRes, it.stringRes, it.colorRes == defaultRes) }
    }

    /**
     * Saved state keeps the ordinal, so reordering entries changes what a restored screen shows;
     * the first entry is the default.
     */
    enum class OverlayType {
        Stats,
        StatsType,
        StatsNameDate,
        StatsNameDateDevice,
        Empty
    }

    /**
     * Bundle keys for the profile flag, colour resource and overlay ordinal.
     */
    companion object {
        private const val DiveShareStatsViewModel_DiveProfile = "DiveShareStatsViewModel_diveProfileEnabled"
        private const val DiveShareStatsViewModel_SelectedColor = "DiveShareStatsViewModel_selectedColor"
        private const val DiveShareStatsViewModel_Overlay = "DiveShareStatsViewModel_overlay"
    }
}
