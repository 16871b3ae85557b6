/*
 * Holds a full list of control items, splits it on construction into a watch-face list and a
 * carousel list, and carries all three across a Parcel. The init block runs on every construction,
 * including parcel reads, so the two sublists given to the constructor are always cleared and
 * refilled from controlsMenuList, and whatever was parcelled for them is replaced. writeToParcel
 * and CREATOR must keep the same order: the count and items of the full list, then of the
 * watch-face list, then of the carousel list.
 */
package com.garmin.androiddynamicsettings.controlsmenu.squarewatchface.model

import android.os.Parcel
import android.os.Parcelable

import app.util2.DynamicSettingsLogger

/**
 * The default sublists are fresh empty lists for each instance; lists passed in are cleared and
 * refilled in place by init.
 */
class ControlsMenuDTO(
    val controlsMenuList: List<ControlsMenuEachItemDTO>,
    val watchFaceControlsList: ArrayList<ControlsMenuEachItemDTO> = ArrayList<ControlsMenuEachItemDTO>(),
    val carouselListControlsList: ArrayList<ControlsMenuEachItemDTO> = ArrayList<ControlsMenuEachItemDTO>(),
) : Parcelable {

    private val logger: DynamicSettingsLogger = DynamicSettingsLogger("ControlsMenuDTO", "")

    init {
        configureWatchFaceAndCarouselListIcons()
    }

    private fun configureWatchFaceAndCarouselListIcons() {
        watchFaceControlsList.clear()
        carouselListControlsList.clear()

        controlsMenuList.forEach {
            // Index 255 with isRequired null or false goes to the carousel, while index 255 with
            // isRequired true goes to the watch face. The INVALID id check only runs in the else
            // branch, so an INVALID item with index 255 that is not required still reaches the
            // carousel.
            if (it.index == ControlsMenuDTO.CONTROLS_MENU_INVALID_POSITION && it.isRequired != true) {
                carouselListControlsList.add(it)
            } else {
                // We should not send the invalid controls to watch face
                if (it.id != ControlsMenuDTO.CONTROLS_MENU_INVALID_CONTROL) {
                    watchFaceControlsList.add(it)
                }
            }
        }
    }

    /**
     * Linear scan that matches the item's index field, not its list position; it returns the first
     * match, or logs an error and returns null when nothing matches or the list is empty.
     */
    fun getArrayListAtPosition(aList: ArrayList<ControlsMenuEachItemDTO>, position: Int) : ControlsMenuEachItemDTO? {
        aList.forEach {
            if (it.index == position) {
                return it
            }
        }

        logger.error("ControlsMenuEachItemDTO with index $position not found")
        return null
    }

    companion object {
        const val CONTROLS_MENU_INVALID_CONTROL : String = "INVALID"
        /**
         * Index value that routes a non-required item to the carousel instead of the watch face.
         */
        const val CONTROLS_MENU_INVALID_POSITION : Int = 255

        @JvmField
        val CREATOR = object : Parcelable.Creator<ControlsMenuDTO> {
            override fun createFromParcel(parcel: Parcel): ControlsMenuDTO {
                // Counts and items are read back in write order; a count read at the wrong point
                // would misalign every field after it.
                val listSize = parcel.readInt()
                val eachItemList = ArrayList<ControlsMenuEachItemDTO>(listSize)
                for (i in 0 until listSize) {
                    val aControlsMenuItem = ControlsMenuEachItemDTO.CREATOR.createFromParcel(parcel)
                    eachItemList.add(aControlsMenuItem)
                }

                // Read the watch face controls and carousel list controls list
                val listWatchFaceList = parcel.readInt()
                val watchFaceList = ArrayList<ControlsMenuEachItemDTO>(listWatchFaceList)
                for (i in 0 until listWatchFaceList) {
                    val aControlsMenuItem = ControlsMenuEachItemDTO.CREATOR.createFromParcel(parcel)
                    watchFaceList.add(aControlsMenuItem)
                }

                val listCarouselList = parcel.readInt()
                val carouselList = ArrayList<ControlsMenuEachItemDTO>(listCarouselList)
                for (i in 0 until listCarouselList) {
                    val aControlsMenuItem = ControlsMenuEachItemDTO.CREATOR.createFromParcel(parcel)
                    carouselList.add(aControlsMenuItem)
                }
                // The sublists read here are cleared by init and rebuilt from eachItemList.
                return ControlsMenuDTO(eachItemList, watchFaceList, carouselList)
            }

            override fun newArray(size: Int): Array<ControlsMenuDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(controlsMenuList.size)
        for (aControlsMenuItemDTO in controlsMenuList) {
            aControlsMenuItemDTO.writeToParcel(dest, 0)
        }

        // Write the watch face controls and carousel list controls list
        dest.writeInt(watchFaceControlsList.size)
        for (aControlsMenuItemDTO in watchFaceControlsList) {
            aControlsMenuItemDTO.writeToParcel(dest, 0)
        }

        dest.writeInt(carouselListControlsList.size)
        for (aControlsMenuItemDTO in carouselListControlsList) {
            aControlsMenuItemDTO.writeToParcel(dest, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
