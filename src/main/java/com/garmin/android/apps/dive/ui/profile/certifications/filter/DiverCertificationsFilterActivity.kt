/*
 * Shows the user's diver certifications in a Compose list and lets them choose an order: oldest
 * first, newest first, or a custom order set by dragging rows. Gears arrive in the intent and go
 * into the view model, and a saved bundle can restore the chosen chip and the dragged order. Drags
 * flow back through onOrderChanged into the view model's gearsState. Tapping Done stores the
 * filter type as a preference and, for a custom order, launches the save in the view model scope.
 * onResume then watches selectedChipLiveData for the result.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.filter

import kotlinx.coroutines.flow.StateFlow
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity
import com.garmin.android.apps.dive.util.MenuUtils
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.util.addMenuItem
import kotlinx.coroutines.flow.MutableStateFlow
import app.dive.factories.ProviderFactory
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.clicks.ObserverRouter
import app.preferences.PreferencesUtil
import sh.calvin.reorderable.rememberReorderableLazyColumnState
import certifications.filter.compose.SortableFilterItem

class DiverCertificationsFilterActivity : BaseActivity() {
    companion object {
        /**
         * Created once when the companion loads and shared by every instance, so
         * onCreateOptionsMenu and onOptionsItemSelected match the same id.
         */
        val menuItemId = View.generateViewId()
    }

    /**
     * The value is the int kept in the bundle, in the preference and in selectedChipsState;
     * fromValue maps it back.
     */
    enum class FilterType(val value: Int) {
        OldestFirst(0),
        NewestFirst(1),
        CustomOrder(2);

        companion object {
            // The saved filter type, or oldest first when none is saved.
            @Suppress("UNCHECKED_CAST")
            val selectedType: MutableStateFlow<FilterType> by lazy {
                ProviderFactory(2)() as MutableStateFlow<FilterType>
            }

            /**
             * Throws NoSuchElementException for any int without an entry, such as 5.
             */
            fun fromValue(value: Int): FilterType = entries.first { it.value == value }
        }
    }

    val viewModel: DiverCertificationsFilterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when the key is missing, which restores OldestFirst.
        savedInstanceState?.apply {
            viewModel.selectChip(FilterType.fromValue(getInt("selectedChipKey")))
            // The saved ids are in sort order, so each id's index becomes its new sortOrder. For
            // example, [42, 7] gives gear 42 order 0 and gear 7 order 1. Ids with no matching gear
            // are skipped.
            getLongArray("sortedGearsKey")?.asList()?.let { newOrder ->
                val allGears = viewModel.gearsObservable.value.toMutableList()
                newOrder.forEachIndexed { index, gearId ->
                    allGears.firstOrNull { it.gearId == gearId }?.apply {
                        (gearField?.fields as? DiverCertification)?.sortOrder = index
                    }
                }
                viewModel.loadGears(allGears.toList())
            }
        }

        title = getString(R.string.diver_proof_of_dive_filter_title)

        // When the extra is missing, no gears are loaded here.
        IntentCompat.getParcelableArrayListExtra(intent, "DiverCertificationsKey", Gear::class.java)?.let {
            viewModel.loadGears(it)
        }
        setComposeContent(homeType = ActionBarHomeType.Close) {
            FilterView(
                selectedChipsState = viewModel.selectedChipsState.collectAsState(),
                gearsState = viewModel.gearsObservable.collectAsState(),
                onOrderChanged = { viewModel.gearsState.value = it },
                selectChipAction = { viewModel.selectChip(it) },
                onCertificationSelected = { _, _ -> invalidateOptionsMenu() },
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds Done as the first item, which onPrepareOptionsMenu reaches by index 0.
        menu.addMenuItem(
            this,
            menuItemId,
            0,
            getString(R.string.done),
            MenuUtils.DisplayOption.Fit,
            null,
            false,
        )

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()

            menuItemId -> {
                viewModel.apply {
                    // The chip set is read as a single choice through first(), which throws if the
                    // set is empty. The preference is written before the save result is known.
                    PreferencesUtil.putIntPreference("diverCertificationsFilterTypeKey", selectedChipsState.value.first(), true)
                    if (selectedChipsState.value.first() == FilterType.CustomOrder.value) {
                        // Posts a response with no result before the async save starts, so the
                        // observer sees that state first.
                        selectedChipLiveData.postValue(ServerResponse<Boolean>())
                        // sortedBy puts a null sortOrder first. For example, orders [2, null, 0]
                        // sort as null, 0, 2.
                        val sortedGears = gearsState.value.sortedBy { (it.gearField?.fields as? DiverCertification)?.sortOrder }
                        // Runs in viewModelScope, so the save is not tied to this activity's
                        // lifecycle.
                        viewModelScope.launch { applyCustomOrderAction(sortedGears) }
                    } else {
                        selectedChipLiveData.postValue(ServerResponse(result = true))
                    }
                }
            }

            else -> super.onOptionsItemSelected(item)
        }

        // Returns true for every item, including the else branch, whatever super returned.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Done stays disabled until the view model reports loaded.
        menu?.getItem(0)?.isEnabled = viewModel.loaded

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // A finished save sets the chosen filter and closes the screen; a failed one shows an error.
        viewModel.selectedChipLiveData.removeObservers(this)
        viewModel.selectedChipLiveData.observe(this, ObserverRouter(this, 8))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the one chosen FilterType value, read the same way as in onOptionsItemSelected.
        outState.putInt("selectedChipKey", viewModel.selectedChipsState.value.first())
        outState.putLongArray(
            "sortedGearsKey",
            // GearId is saved for retrieving the gear fields use after activity recreation
            viewModel.gearsObservable.value
                .sortedBy { (it.gearField?.fields as? DiverCertification)?.sortOrder }
                .map { it.gearId ?: 0L }
                .toLongArray(),
        )
        super.onSaveInstanceState(outState)
    }

    @Composable
    fun FilterView(
        selectedChipsState: State<Set<Int>>,
        gearsState: State<List<Gear>>,
        accessibilitySettings: StateFlow<Boolean> = AccessibilitySettingsActivity.listRearrangeEnabled.value,
        onOrderChanged: (List<Gear>) -> Unit,
        selectChipAction: (FilterType) -> Unit,
        onCertificationSelected: (Gear, Boolean) -> Unit,
    ) {
        // Counts every gear, including gears whose fields are not a DiverCertification, which
        // sortableItems drops.
        val gearCount = gearsState.value.size
        // Certifications without a stored sort order are numbered in list order
        var fallbackOrder = 0
        // For example, stored orders [null, 3, null] become 0, 3 and 1.
        val sortableItems = gearsState.value.mapNotNull { gear ->
            (gear.gearField?.fields as? DiverCertification)?.let { certification ->
                SortableFilterItem(certification.sortOrder ?: fallbackOrder++, gear, certification)
            }
        }
        val sortableListFlow = MutableStateFlow(sortableItems)
        val sortableState = sortableListFlow.asStateFlow().collectAsState()
        val lazyListState = rememberLazyListState()
        // Rows are found by their gearId keys, as the filter type section sits above them in the
        // list. This local flow is rebuilt from gearsState on every recomposition, so the new
        // order must go back to the view model or the drag is lost. Any manual drag switches the
        // chosen filter to CustomOrder.
        val reorderableState = rememberReorderableLazyColumnState(
            lazyListState,
            onMove = moveCertification(
                sortableListFlow,
                { items -> onOrderChanged(items.map { it.gear }) },
                { selectChipAction(FilterType.CustomOrder) },
            ),
        )
        // Passes the filter chips, the sortable rows, the drag state and the accessibility flag on
        // to certificationsFilterContent, which builds the rows.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
            certificationsFilterContent(
                sortableState,
                selectedChipsState,
                selectChipAction,
                reorderableState,
                onCertificationSelected,
                gearCount,
                accessibilitySettings,
            )
        }
    }
}
