/*
 * Feeds a ViewPager with the carousel of controls held in controlsMenuDto and records the tapped
 * carousel item in selectedItem. moveControlBetweenLists swaps items between the carousel list and
 * the watch-face list of that DTO. It then refreshes the activity's preview icon for the slot and
 * calls notifyDataSetChanged on the activity's adapter. Because getItemPosition answers
 * POSITION_NONE, each refresh makes the pager drop every page and rebuild it from the lists as
 * they now stand.
 */
package app.brabezo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuEachItemDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BrabeZoMenuActivity

class BrabeZoPagerAdapter(private val activity: BrabeZoMenuActivity, brabeZoMenuDTO: BrabeZoMenuDTO) : PagerAdapter() {

    internal var controlsMenuDto: BrabeZoMenuDTO = brabeZoMenuDTO
    var selectedItem: BrabeZoMenuEachItemDTO? = null
    /**
     * Defaults to 255, the same value moveControlBetweenLists writes into the index of an item
     * sent back to the carousel.
     */
    var unassignedIndex = 255

    private val layoutInflater = LayoutInflater.from(activity)
    private val visiblePages = 4

    /**
     * Compares the page view with the object instantiateItem returned, which is that same inflated
     * view; the cast requires it to be a LinearLayout.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as LinearLayout
    }

    override fun getCount(): Int {
        return controlsMenuDto.carouselListControlsList.size
    }

    override fun getItemPosition(anyObject: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, anyObject: Any) {
        container.removeView((anyObject as LinearLayout))
    }

    /**
     * Each page takes a quarter of the pager width, since 1f / 4 = 0.25, so four carousel items
     * show at once.
     */
    override fun getPageWidth(position: Int): Float {
        return 1f / visiblePages
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.bounded_controls_scroll_item_layout, container, false)
        val data = controlsMenuDto.carouselListControlsList[position]
        val controlsCarouselItemImageView = view.findViewById<ImageView>(R.id.controlsCarouselItemImageView)
        controlsCarouselItemImageView.setImageResource(data.controlDrawable)

        val controlsCarouselItemTextView = view.findViewById<StyledTextView>(R.id.controlsCarouselItemTextView)
        controlsCarouselItemTextView.setText(data.controlText)
        // The list is read when the page is tapped, not when it is bound, so the stored item is
        // whatever sits at this position at tap time.
        view.setOnClickListener {
            selectedItem = controlsMenuDto.carouselListControlsList[position]
        }
        container.addView(view)
        return view
    }

    /**
     * Example with carousel [A, B, C], carouselPageIndex 1, watch-face slot 2 holding W and
     * isUserAssigned false: B is picked, W leaves the watch-face list, gets index 255 and is
     * inserted at 2, giving [A, B, W, C]. Then removeAt(1) drops B, giving [A, W, C], and B gets
     * index 2 and is appended to the watch-face list. Inserting after the index before removing
     * puts W exactly where B was.
     */
    fun moveControlBetweenLists(carouselPageIndex: Int,
                                watchFacePageIndex: Int, isUserAssigned : Boolean) {
        var carouselListMovableItem: BrabeZoMenuEachItemDTO? = null
        // carouselList is the same list object as controlsMenuDto.carouselListControlsList, so its
        // size already counts the insertion made below.
        val carouselList = controlsMenuDto.carouselListControlsList

        // A user-assigned move takes no item out of the carousel
        if(!isUserAssigned) {
            carouselListMovableItem = carouselList[carouselPageIndex]
        }
        // When this lookup gives null, the slot is treated as empty and nothing moves into the
        // carousel.
        var userWatchFaceMovableItem = controlsMenuDto.getArrayListAtPosition(controlsMenuDto.watchFaceControlsList, watchFacePageIndex)
        if (userWatchFaceMovableItem != null) {
            if ((carouselPageIndex < carouselList.size || isUserAssigned)) {
                //Handle Reorder request
                //1. Remove item from the WatchFaceControlsList
                controlsMenuDto
                    .watchFaceControlsList
                    .remove(controlsMenuDto
                        .getArrayListAtPosition(controlsMenuDto.watchFaceControlsList, watchFacePageIndex))
                //Since we are moving its 255
                userWatchFaceMovableItem.index = 255
                //2. Add removed item to the CarouselList at proper position
                if (isUserAssigned) {
                    //Add removed item from watchFaceControlsList at the end of carouselList
                    controlsMenuDto.carouselListControlsList.add(userWatchFaceMovableItem)
                } else {
                    controlsMenuDto.carouselListControlsList.add(carouselPageIndex + 1, userWatchFaceMovableItem)
                }
            }
        }

        if (carouselListMovableItem != null) {
            if (carouselPageIndex < carouselList.size) {
                //3. Remove it from carouselList as its moved to watchFaceControlsList
                controlsMenuDto
                    .carouselListControlsList.removeAt(carouselPageIndex)
                //3. Update its index
                carouselListMovableItem.index = watchFacePageIndex
                //3. Add this item to watchFaceControlsList
                controlsMenuDto.watchFaceControlsList.add(carouselListMovableItem)
            }
        }

        // Reads the slot back through the activity's DTO, where an empty slot shows the
        // add-control icon. The slot's icon is deselected before the activity clears its selection
        // and its adapter is notified.
        val selectedItemNew = activity.brabeZoMenuDTO
            .getArrayListAtPosition(activity.brabeZoMenuDTO.watchFaceControlsList, watchFacePageIndex)
        val controlsMenuPreviewView = activity.controlsMenuPreviewView
        controlsMenuPreviewView
            .watchFaceIconImageViews[watchFacePageIndex]
            ?.setImageResource(selectedItemNew?.controlDrawable ?: R.drawable.add_control_ico)
        controlsMenuPreviewView
            .watchFaceIconImageViews[watchFacePageIndex]?.isSelected = false
        activity.clearSelection(watchFacePageIndex)
        activity.controlsMenuAdapter.notifyDataSetChanged()
    }
}
