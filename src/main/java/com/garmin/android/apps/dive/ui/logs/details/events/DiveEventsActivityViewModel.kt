/*
 * Filters a list of dive alerts by category and tracks one selected alert, exposing each derived
 * result as a StateFlow. Events yield sorted distinct categories. These combine with the selected
 * ordinals into visible categories, which filter the events, while events plus the selected key
 * resolve the selected alert. Each derived flow starts eagerly on the default dispatcher, seeded
 * from current values so its value is readable at once. With nothing selected at start, no events
 * are visible.
 */
package com.garmin.android.apps.dive.ui.logs.details.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlertKey
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class DiveEventsActivityViewModel : ViewModel() {
    val events = MutableStateFlow<List<DiveAlert>>(emptyList())
    val categories = events.map { extractCategories(it) }
        .stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Eagerly, extractCategories(events.value))

    val selectedAlertKey = MutableStateFlow<DiveAlertKey?>(null)

    // Holds the ordinals of the selected categories.
    val selectedCategories = MutableStateFlow<Set<Int>>(emptySet())
    val visibleCategories = combine(categories, selectedCategories) { c, s ->
        filterCategoriesBySelection(c, s)
    }.stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Eagerly, filterCategoriesBySelection(categories.value, selectedCategories.value))
    val visibleEvents = combine(events, visibleCategories) { e, c -> filterEventsByCategories(e, c) }
        .stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Eagerly, filterEventsByCategories(events.value, visibleCategories.value))
    val selectedAlert = combine(events, selectedAlertKey) { e, k -> findAlertByKey(e, k) }
        .stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Eagerly, findAlertByKey(events.value, selectedAlertKey.value))

    fun onAlertSelected(alert: DiveAlert) {
        selectedAlertKey.value = alert.getKey()
    }

    fun onCategoriesSelected(selected: Set<Int>) {
        selectedCategories.value = selected

        // Recomputes visibility from the new selection instead of reading visibleCategories, which
        // updates on another dispatcher and may still hold the old set. If the selected alert's
        // category is no longer visible, or no alert is selected, the key is cleared.
        if (!filterCategoriesBySelection(categories.value, selected).contains(selectedAlert.value?.alertType?.alertCategory())) {
            selectedAlertKey.value = null
        }
    }

    companion object {
        /**
         * Drops alerts with no type or no category, then dedupes and orders by ordinal, so
         * categories with ordinals 2, 0, 2 give the list for 0 then 2.
         */
        private fun extractCategories(events: List<DiveAlert>): List<EventCategory> {
            return events.mapNotNull { e -> e.alertType?.alertCategory() }
                .distinct()
                .sortedBy { c -> c.ordinal }
        }

        /**
         * Keeps list order, and selected ordinals that match no present category are ignored:
         * categories 0 and 2 with selection {2, 5} give just 2.
         */
        private fun filterCategoriesBySelection(categories: List<EventCategory>, selected: Set<Int>): List<EventCategory> {
            return categories.filter { c -> selected.contains(c.ordinal) }
        }

        private fun filterEventsByCategories(events: List<DiveAlert>, categories: List<EventCategory>): List<DiveAlert> {
            return events.filter { e ->
                val category = e.alertType?.alertCategory()
                categories.contains(category)
            }
        }

        private fun findAlertByKey(events: List<DiveAlert>, key: DiveAlertKey?): DiveAlert? {
            // When keys repeat, the first matching alert wins.
            return events.firstOrNull { a -> key == a.getKey() }
        }
    }
}
