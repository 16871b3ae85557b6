package com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity
import app.controls.ControlsHelper
import app.util2.DynamicSettingsLogger

/**
 * ViewModel for the ControlsMenuActivity.
 *
 * @param [activity] Reference to the ControlsMenuActivity.
 * @param [controlsMenuAPIList] List of controls the [ControlsMenuViewModel] builds its controls list from.
 */
class ControlsMenuViewModel(
    activity: ControlsMenuActivity,
    controlsMenuAPIList: ArrayList<*>,
) : ViewModel() {

    val logger = DynamicSettingsLogger("ControlsMenuViewModel", "")
    val controlsHelper = ControlsHelper(activity)

    /**
     * LiveData of the controls list the watch face already has to support.
     */
    val controlsList = MutableLiveData<ArrayList<ControlsData>>()

    /**
     * LiveData of the list of difference assets we need to display. (i.e the limited controls list)
     *
     * Null entries represent hider images.
     */
    val displayList = MutableLiveData<ArrayList<Drawable?>?>()

    /**
     * LiveData to show/hide hider images.
     */
    val hiderVisible = MutableLiveData<Boolean>()

    /**
     * Hider [ControlsData] item to insert in the limited list of controls.
     */
    val hiderItem = ControlsData(
        "AVAILABLE",
        9630,
        true,
        activity.getString(R.string.social_available),
        null
    )

    /**
     * The index at which the hider is inserted.
     */
    var insertIndex = 0

    /**
     * Controls menu ViewModel constructor.
     */
    init {
        // An empty list stops construction here, so controlsList is never built from nothing.
        if(controlsMenuAPIList.isEmpty()){
            throw IllegalStateException("No data")
        }
        // controlsList must be set first because buildDisplayList reads its value.
        controlsList.value = updateControls(controlsHelper.buildControlsList(controlsMenuAPIList))
        displayList.value = buildDisplayList()
    }

    /**
     * Util method to build display list from [controlsList].
     *
     * Returns null if the value of [controlsList] is null.
     */
    fun buildDisplayList(): ArrayList<Drawable?>? {
        return if(controlsList.value != null) {
            val tempList = arrayListOf<Drawable?>()
            for (control in controlsList.value!!) {
                // Only entries that have a drawable and an index no greater than 9630 are shown.
                if (control.index != null && control.index!! <= 9630 && control.displayDrawable != null) {
                    tempList.add(control.displayDrawable)
                }
            }

            // This is reset on every rebuild and becomes true only when the list is trimmed below.
            hiderVisible.value = false
            // The list is trimmed to ten slots. With twelve drawables a0..a11, the result is
            // a0..a4, null, a8..a11.
            if (tempList.size > 10) {
                logger.logbackDebug("Have more items on controls than watch face support")
                tempList.add(5, null)
                val subList1 = tempList.subList(tempList.size - 4, tempList.size)
                val subList2 = tempList.subList(0, 5)
                val finalList = arrayListOf<Drawable?>()
                finalList.addAll(subList2)
                finalList.addAll(subList1)
                hiderVisible.value = true
                finalList.add(5, null)
                finalList
            } else {
                tempList
            }
        } else {
            null
        }
    }

    /**
     * Update [controlsList] to get the current list from the watch.
     *
     * @param [list] Current list of controls in the watch face.
     */
    fun updateControls(list: ArrayList<ControlsData>): ArrayList<ControlsData> {
        insertIndex = 0
        // compareBy puts null indexes first, and entries with the same index are ordered by
        // displayString.
        val newList = list.sortedWith(compareBy<ControlsData>({ it.index }, { it.displayString }))
        // This reuses the list controlsList already holds. newList is a sorted copy, so clearing
        // cannot lose the input even when it is that same list.
        val tempList: ArrayList<ControlsData> = controlsList.value ?: arrayListOf()
        tempList.clear()
        tempList.addAll(newList)

        tempList.forEach {
            if (it.index != null && it.index!! < 9630) {
                insertIndex++
            }
        }
        // Any earlier hider is dropped, so at most one is present.
        tempList.remove(hiderItem)
        // For example, eight entries with six below 9630 put the hider at position 6. If every
        // entry is below 9630, no hider is added.
        if (insertIndex < list.size) {
            tempList.add(insertIndex, hiderItem)
        }

        return tempList
    }

    /**
     * Replaces [controlsList] with the default controls read back by the "controlsMenuReset"
     * request, and rebuilds [displayList].
     *
     * @param [response] The request's result, a map holding the list under "controlsMenuReset".
     */
    fun resetControls(response: Any?) {
        val resetList = (response as? Map<*, *>)?.get("controlsMenuReset") as? List<*> ?: return
        controlsList.value = updateControls(controlsHelper.buildControlsList(resetList))
        displayList.value = buildDisplayList()
    }

    /**
     * Move items in the [controlsList] according to the index moved in the UI.
     *
     * Method also rebuilds the [displayList] which informs the UI of the change.
     *
     * @param [fromIndex] The index from which the move was initiated.
     * @param [toIndex] The index to which the item was moved.
     */
    fun moveControl(fromIndex: Int, toIndex: Int) {
        if(controlsList.value != null) {
            when {
                fromIndex < toIndex -> {
                    // Each position from fromIndex to toIndex, inclusive, gets its position as its
                    // index. List order is not changed here, and both indexes must lie within the
                    // list.
                    for (i in fromIndex..toIndex) {
                        controlsList.value!![i].index = i
                    }
                }
                else -> {
                    for (i in fromIndex downTo toIndex) {
                        controlsList.value!![i].index = i
                    }
                }
            }
        }
        // This runs even when controlsList has no value, which sets displayList to null.
        displayList.value = buildDisplayList()
    }
}
