package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model

import android.os.Parcel
import android.os.Parcelable
import app.util2.DynamicSettingsLogger
import devicedata.MultiParcelCreator

/**
 * Main DTO holding several lists.
 * For clarification of naming here, menu in the framework, controls menu in the upper
 * layers is the menu of all of the controls for the App.
 *
 * controlsMenuList holds the entire list of controls as provided by the bounded controls mechanism.
 * watchFaceControlsList - controls for the watch faces menu, including required controls.
 * carouselListControlsList - controls for a carousel list menu: the controls without a watch face
 * position that are not required.
 */
class BrabeZoMenuDTO(
    val controlsMenuList: List<BrabeZoMenuEachItemDTO>,
    val watchFaceControlsList: ArrayList<BrabeZoMenuEachItemDTO> = ArrayList(),
    val carouselListControlsList: ArrayList<BrabeZoMenuEachItemDTO> = ArrayList()
) : Parcelable {
    companion object {
        const val CONTROLS_MENU_INVALID_CONTROL = "INVALID"
        const val CONTROLS_MENU_INVALID_POSITION = 255

        @JvmField
        val CREATOR: Parcelable.Creator<BrabeZoMenuDTO> = MultiParcelCreator(12) as Parcelable.Creator<BrabeZoMenuDTO>
    }

    private val logger = DynamicSettingsLogger(
        "BrabeZoMenuDTO", ""
    )

    init {
        configureWatchFaceAndCarouselListIcons()
    }

    /**
     * Build the two additional lists from controlsMenuList.
     */
    private fun configureWatchFaceAndCarouselListIcons() {
        // Both lists are emptied first, so anything passed to the constructor is dropped and they
        // hold only what controlsMenuList yields.
        watchFaceControlsList.clear()
        carouselListControlsList.clear()
        // A non-required item at position 255 goes to the carousel. Any other item goes to the
        // watch face list unless its id is INVALID, so a required item at 255 still lands there.
        controlsMenuList.forEach { item ->
            if ((item.index == CONTROLS_MENU_INVALID_POSITION)
                && (item.isRequired != true) // null counts as not required
            ) {
                carouselListControlsList.add(item)
            } else if (item.id != CONTROLS_MENU_INVALID_CONTROL) {
                watchFaceControlsList.add(item)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Access a menu item
     *
     * Returns the item of aList with the given index, or null if there is none.
     */
    fun getArrayListAtPosition(aList: ArrayList<BrabeZoMenuEachItemDTO>, index: Int): BrabeZoMenuEachItemDTO? {
        // Matches on the item's index field, not its place in aList. The first match wins.
        aList.forEach {
            if (it.index == index) {
                return it
            }
        }
        logger.logbackError(
            "BrabeZoMenuEachItemDTO with index $index not found"
        )
        return null
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is written as its size, then its items, in this fixed order. The reader must
        // read them back in the same order.
        out.writeInt(controlsMenuList.size)
        controlsMenuList.forEach { it.writeToParcel(out, flags) }
        watchFaceControlsList.apply {
            out.writeInt(this.size)
            forEach { it.writeToParcel(out, flags) }
        }
        carouselListControlsList.apply {
            out.writeInt(this.size)
            forEach { it.writeToParcel(out, flags) }
        }
    }
}
