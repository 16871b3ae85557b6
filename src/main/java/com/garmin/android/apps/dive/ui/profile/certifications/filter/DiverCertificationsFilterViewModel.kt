package com.garmin.android.apps.dive.ui.profile.certifications.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.preferences.PreferencesUtil
import app.dive.util3.ServerResponse
import certifications.filter.compose.SaveSortOrderCoroutine

/**
 * View model holding the listed certification gears and the selected filter type.
 */
class DiverCertificationsFilterViewModel : ViewModel() {

    /**
     * Private backing field for the gears list.
     */
    val gearsState = MutableStateFlow<List<Gear>>(emptyList())

    /**
     * State flow for the selected chips in the filter UI.
     * Holds a set of integers representing the selected
     * chip ids of the filter type.
     */
    val selectedChipsState = MutableStateFlow(setOf(0))
    /**
     * Exposed read-only; the screen writes only a dragged order, through [gearsState].
     */
    val gearsObservable: StateFlow<List<Gear>> = gearsState.asStateFlow()
    val selectedChipLiveData = MutableLiveData<ServerResponse<Boolean>>()
    val selectedChipsObservable: StateFlow<Set<Int>> = selectedChipsState.asStateFlow()

    var loaded: Boolean = false
    private var gears: List<Gear>? = null

    /**
     * Loads list of certifications and sorts them based on the current state.
     * - If a filter type was saved, selects it.
     * - Otherwise selects CustomOrder if any certification has a sort order.
     * - Updates the gears list and sorts it using the selected filter type.
     *
     * @param gears The list of gears to be sorted
     */
    fun loadGears(gears: List<Gear>) {
        // Null means no filter type has been saved.
        val intPref = PreferencesUtil.getIntPreference("diverCertificationsFilterTypeKey", true)

        if (intPref != null) {
            // findFilterType throws NoSuchElementException if the saved int matches no FilterType
            // value.
            selectChip(CertificationFilters.findFilterType(intPref))
        } else {
            val certifications = gears
                .mapNotNull { gear -> gear.gearField?.fields as? DiverCertification }

            // CustomOrder is picked only when at least one certification has a sortOrder;
            // otherwise the selection keeps its current value, initially chip 0.
            if (certifications.any { it.sortOrder != null }) {
                selectChip(FilterType.CustomOrder)
            }
        }

        this.gears = gears

        // Must be set before applySort, which sorts gearsState.value rather than the argument.
        gearsState.value = gears

        // selectChip always stores a one-element set, so first() is the single selected type.
        val filterType = CertificationFilters.findFilterType(selectedChipsObservable.value.first())
        applySort(filterType)
        loaded = true
    }

    /**
     * Saves the custom order of [gears] to the server and the local database; the outcome is
     * posted to [selectedChipLiveData].
     */
    suspend fun applyCustomOrderAction(gears: List<Gear>) {
        SaveSortOrderCoroutine(gears, this).save()
    }

    /**
     * Updates the selected chip when filter type is set.
     * The selected chip is used by the UI to display the filter types.
     *
     * @param selectedChip The currently selected filter type chip.
     */
    fun selectChip(selectedChip: FilterType) {
        // Replacing the set keeps selection single: choosing a chip drops the previous one.
        selectedChipsState.value = setOf(selectedChip.value)
    }

    /**
     * Sorts the gears based on the selected sort type.
     * Clears the sort order of the certifications if the sort type is not CustomOrder.
     *
     * @param filterType The currently selected filter type.
     */
    fun applySort(filterType: FilterType) {
        // The sort runs before sortOrders are cleared, so clearing cannot change this order.
        gearsState.value =
            CertificationFilters.sortCertifications(certs = gearsState.value, sortOrder = filterType)
        // Clearing mutates the shared DiverCertification objects. A later CustomOrder sort then
        // sees all nulls and, being stable, keeps the current order.
        if (filterType != FilterType.CustomOrder) {
            // clear all sortOrders
            gearsState.value.forEach { gear ->
                val gearField = gear.gearField?.fields as? DiverCertification
                if (gearField != null) {
                    gearField.sortOrder = null
                }
            }
        }
    }
}
