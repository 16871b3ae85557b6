/*
 * Keeps an ordered, observable list of controls for a round watch-face controls menu, together
 * with the drawables to show and a flag for overflow. Construction maps the input, sorts it,
 * places a placeholder control and builds drawables; updateIndices and refresh later renumber or
 * re-sort the same list and rebuild the drawables. The ArrayList behind controlsMenuList is reused
 * across rebuilds, so observers see one list object whose contents change. Setting LiveData values
 * this way must happen on the main thread.
 */
package com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.mapper.ControlsMapper
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.model.ControlsData
import app.util2.DynamicSettingsLogger

class ControlsMenuViewModel(context: Context, controlsMenuAPIList: ArrayList<ControlsData>) :
    ViewModel() {

    var visibleCount: Int = 0

    private val logger: DynamicSettingsLogger = DynamicSettingsLogger("ControlsMenuViewModel", "")

    var controlsMenuList = MutableLiveData<ArrayList<ControlsData>>()
    var drawableList = MutableLiveData<ArrayList<Drawable?>>()
    var overflowFlag = MutableLiveData<Boolean>()
    private val controlsMapper = ControlsMapper(context)

    /**
     * Removed and reinserted by equals in rebuildControlsList; its index 9630 is not counted as
     * visible there but still passes the <= 9630 check in buildDrawables.
     */
    private val placeholderControl = ControlsData(
        "AVAILABLE",
        9630,
        true,
        context.getString(R.string.social_available),
        null
    )

    init {
        // Empty input throws IllegalStateException, so construction fails instead of producing an
        // empty menu.
        if (controlsMenuAPIList.isEmpty()) {
            throw IllegalStateException("No data")
        }
        val list = controlsMapper.map(controlsMenuAPIList)
        controlsMenuList.value = rebuildControlsList(list)
        drawableList.value = buildDrawables()
    }

    /**
     * Sets each entry's index to its list position across the inclusive range, in either
     * direction; for example start 5, end 2 writes 5, 4, 3, 2. Both bounds must be valid positions
     * or the list access throws. Only the drawables are rebuilt; the list is not re-sorted.
     */
    fun updateIndices(start: Int, end: Int) {
        val list = controlsMenuList.value
        list?.let {
            when {
                start < end -> for (i in start..end) it[i].index = i
                else -> for (i in start downTo end) it[i].index = i
            }
        }
        drawableList.value = buildDrawables()
    }

    fun buildDrawables(): ArrayList<Drawable?>? {
        val controls = controlsMenuList.value
        if (controls != null) {
            val availableControlContainerIds = arrayListOf<Drawable?>()
            for (control in controls) {
                val index = control.index
                val drawable = control.displayDrawable

                // Entries with a null index or null drawable are skipped, so the drawable list can
                // be shorter than the controls list.
                if (index != null && index <= 9630 && drawable != null) {
                    availableControlContainerIds.add(drawable)
                }
            }
            overflowFlag.value = false
            // Exactly 10 drawables pass through unchanged; only 11 or more are trimmed.
            if (availableControlContainerIds.size > 10) {
                // This might happen if user has more items on controls than watch face support
                // We can only show 10 items at this stage
                logger.warn("Have more items on controls than watch face support")

                availableControlContainerIds.add(5, null)

                // With 12 drawables d0..d11, after the insert the list is d0..d4, null, d5..d11;
                // firstFive is d0..d4 and lastFour is d8..d11, and with null added at 5 the result
                // is d0..d4, null, d8..d11, ten entries.
                val lastFour = availableControlContainerIds.subList(availableControlContainerIds.size-4, availableControlContainerIds.size)
                val firstFive = availableControlContainerIds.subList(0, POSITION_HIDER)
                val shownControls = arrayListOf<Drawable?>()
                shownControls.addAll(firstFive)
                shownControls.addAll(lastFour)
                overflowFlag.value = true
                shownControls.add(5, null)
                return shownControls
            }
            return availableControlContainerIds
        }
        return null
    }

    /**
     * Does nothing while the list has no value.
     */
    fun refresh() {
        controlsMenuList.value?.let {
            controlsMenuList.value = rebuildControlsList(it)
            drawableList.value = buildDrawables()
        }
    }

    private fun rebuildControlsList(list: ArrayList<ControlsData>): ArrayList<ControlsData> {
        // visibleCount restarts on each rebuild. The sort puts null indices before any number and
        // breaks ties by displayString.
        visibleCount = 0
        // Re sort the list by index and display string
        val sortedControlsDTOList = list.sortedWith(compareBy({ it.index }, { it.displayString }))

        (controlsMenuList.value ?: arrayListOf()).apply {
            // sortedWith has already made a separate copy, so clearing the reused list does not
            // lose data even when refresh passes in that same list.
            clear()
            addAll(sortedControlsDTOList)

            this.forEach { controlsMenuAPI ->
                controlsMenuAPI.index?.let {
                    if (it < 9630)
                        visibleCount++
                }
            }

            // Remove the AVAILABLE control
            // Add it back at the visible items count if there is room
            this.remove(placeholderControl)
            // With five mapped controls, three of them indexed below 9630, visibleCount is 3 and
            // the placeholder is inserted at position 3, right after them; if every control is
            // below 9630 it is left out.
            if (visibleCount < list.size) {
                this.add(visibleCount, placeholderControl)
            }
            return this
        }
    }

    companion object {
        private const val POSITION_HIDER = 5
    }
}
