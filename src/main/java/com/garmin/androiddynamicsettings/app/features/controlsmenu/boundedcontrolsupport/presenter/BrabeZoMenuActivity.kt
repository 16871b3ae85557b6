/*
 * Lets the user place controls onto a fixed number of numbered watch-face slots and take them off
 * again. It works on a BrabeZoMenuDTO received through intent extras, which keeps a watch-face
 * list and a carousel list. onCreate checks the extras, counts the valid slots and wires up the
 * preview view, the pager adapter and the centre button. Icon taps come through
 * onWatchFaceIconTapped, which selects a slot, moves an item between slots or clears the
 * selection; the centre button commits the pending item to the active slot. activePosition,
 * selectedControlItem and the adapter's selection fields are shared state: refreshControlIcons and
 * clearSelection reset them after each change. finish fills any empty slots and returns both lists
 * as the activity result.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.brabezo.BrabeZoPageListener
import app.brabezo.BrabeZoPagerAdapter
import app.controlsmenu.ControlsMenuDataLoader
import app.controlsmenu.ViewShape
import app.dive.helpers.CallbackHandler
import app.diagnostic.support.DiveSortComparator
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import app.watchface.WatchFaceIconClickListener
import app.watchface.WatchFacePickerView
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuEachItemDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import swimspeed.CriticalSwimSpeedTransform
import kotlin.math.ceil

/**
 * Receives icon taps as a WatchFaceIconClickListener, because createWatchFacePickerView registers
 * this activity on the preview view.
 */
class BrabeZoMenuActivity : SettingsBaseActivity(), WatchFaceIconClickListener {

    companion object {
        /**
         * The first carousel page; onCreate uses it to place the sliding highlight.
         */
        const val DEFAULT_POSITION = 0
    }

    private lateinit var controlMenuCarouselViewPager: ViewPager
    internal lateinit var controlsMenuPreviewView: WatchFacePickerView
    private lateinit var tapALocationTextView: StyledTextView
    private lateinit var slidingToolBarImageView: ImageView
    internal lateinit var brabeZoMenuDTO: BrabeZoMenuDTO
    private lateinit var watchFaceCenterImageView: ImageView
    internal lateinit var controlsMenuAdapter: BrabeZoPagerAdapter
    private var selectedControlItem: BrabeZoMenuEachItemDTO? = null
    /**
     * Counts the entries in controlsMenuList whose index lies in 0..254. It is the number of
     * usable slots, the upper bound for taps and the modulus when reset_controls renumbers slots.
     */
    private var controlCount: Int = 0
    // 255 marks an unassigned position
    var lastTappedPosition: Int = 255
    /**
     * The slot that is highlighted now; clearSelection sets it back to 255.
     */
    private var activePosition: Int = 255
    /**
     * Display size in pixels, read in onCreate. getSize throws
     * UninitializedPropertyAccessException if called before this is assigned.
     */
    private lateinit var size: Point

    override fun onCreate(savedInstances: Bundle?) {
        super.onCreate(savedInstances)
        setContentView(R.layout.dynamic_settings_controls_menu_layout)
        setupToolbar(getString(R.string.controls_menu_title))
        // Both extras must be present; otherwise the else branch shows a toast and closes the
        // screen without a result.
        val controlsMenuDTO: BrabeZoMenuDTO? =
            intent?.extras?.getParcelable("SETTINGS_CONTROLS_MENU_BUNDLE")
        val viewAttributes: ControlsMenuViewAttribute? =
            intent?.extras?.getParcelable("VIEW_ATTR_BUNDLE")
        if (controlsMenuDTO != null && viewAttributes != null) {
            brabeZoMenuDTO = controlsMenuDTO
            controlCount = 0
            val currentControlList = controlsMenuDTO.controlsMenuList
            // For example, entries with indices [0, 1, 255, 3] give controlCount 3, because 255 is
            // outside 0..254.
            for (i in 0 until currentControlList.size) {
                if (currentControlList[i].index >= 0 && currentControlList[i].index < 255) {
                    controlCount++
                }
            }
            // With no valid slot there is nothing to arrange, so the screen closes early. finish
            // then skips its result block because controlCount is 0.
            if (controlCount == 0 || brabeZoMenuDTO.controlsMenuList.isEmpty()) {
                Toast.makeText(
                    this,
                    R.string.controls_menu_invalid_data_label,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            }
            controlMenuCarouselViewPager = findViewById(R.id.controlsMenuCarouselViewPager)
            controlMenuCarouselViewPager.setOnPageChangeListener(BrabeZoPageListener(this))

            // Any previewType other than the Square label falls back to the round preview.
            val shape = if (viewAttributes.previewType == ViewShape.Square.label) {
                ViewShape.Square
            } else {
                ViewShape.Round
            }

            controlsMenuPreviewView = createWatchFacePickerView(shape)
            findViewById<ViewGroup>(R.id.flowLayoutControlIcons).apply {
                addView(this@BrabeZoMenuActivity.controlsMenuPreviewView)
            }
            tapALocationTextView = findViewById(R.id.tapLocationToAssignTextView)
            slidingToolBarImageView = findViewById(R.id.watchFaceHighlightedImageView)
            val watchFaceBackground = findViewById<ImageView>(R.id.watchFaceBackgroundImageView)
            DynamicSettingsInitializer.getAppTunnel().onTransformSelected(this, "controlsMenuWatchFace")
            DynamicSettingsLogger(
                "Transform", ""
            )

            val (watchFaceName, watchFaceFallback) =
                viewAttributes.run { watchFace to watchFaceFallback }

            if (shape === ViewShape.Round) {
                watchFaceBackground.setImageResource(R.drawable.glance_preview_round_watchface)
            }

            watchFaceCenterImageView = findViewById(R.id.watchFaceCenterImageView)
            // Commits the pending item to the active slot. The contains check stops the item from
            // being added twice to the watch-face list. With no active slot, activePosition is
            // 255, which fails the check whenever controlCount is below 255, so nothing moves. The
            // icons are still refreshed and the selection is cleared.
            watchFaceCenterImageView.setOnClickListener {
                selectedControlItem?.also { item ->
                    if (activePosition <= controlCount) {
                        item.index = activePosition
                        if (!brabeZoMenuDTO.watchFaceControlsList.contains(item)) {
                            brabeZoMenuDTO.watchFaceControlsList.add(item)
                        }
                        brabeZoMenuDTO.carouselListControlsList.remove(selectedControlItem)
                    }
                    refreshControlIcons()
                    clearSelection(lastTappedPosition)
                }
            }

            controlsMenuAdapter =
                BrabeZoPagerAdapter(
                    this,
                    brabeZoMenuDTO
                )
            controlMenuCarouselViewPager.adapter = controlsMenuAdapter
            // This must follow the adapter assignment, because updateAdapterSelection writes to
            // controlsMenuAdapter, a lateinit property. 255 with a null item means no slot is
            // waiting for a control.
            updateAdapterSelection(255, null)
            controlsMenuPreviewView.selectOption(controlCount)
            refreshControlIcons()

            val display = windowManager.defaultDisplay
            size = Point()

            // If defaultDisplay is null, size stays (0,0) and updateSlidingToolBar does nothing
            // because of its x > 0 guard.
            display?.getSize(size)

            // This runs after size is read, because the highlight width and margin come from the
            // screen width.
            updateSlidingToolBar(DEFAULT_POSITION)
        } else {
            Toast.makeText(this, R.string.controls_menu_invalid_data_label, Toast.LENGTH_SHORT)
                .show()
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bounded_controls, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset_controls -> {
                // Sends every watch-face item whose isRequired is not true back to the carousel,
                // with index 255. Required items stay on the watch face.
                brabeZoMenuDTO.watchFaceControlsList.removeIf {
                    if (it.isRequired != true) {
                        it.index = 255
                        brabeZoMenuDTO.carouselListControlsList.add(it)
                        true
                    } else
                        false
                }
                if (brabeZoMenuDTO.carouselListControlsList.size > 1)
                    brabeZoMenuDTO.carouselListControlsList.sortWith(
                        DiveSortComparator(
                            12
                        )
                    )
                if (brabeZoMenuDTO.watchFaceControlsList.size > 1)
                    brabeZoMenuDTO.watchFaceControlsList.sortWith(
                        DiveSortComparator(
                            13
                        )
                    )
                // Renumbers the remaining items into consecutive slots from the required start
                // position, wrapping at controlCount. For example, start 2, controlCount 3 and two
                // items give indices 2 and 0. onCreate has already ensured controlCount is not
                // zero.
                brabeZoMenuDTO.watchFaceControlsList.forEachIndexed { index, model ->
                    model.index =
                        (controlsMenuPreviewView.getRequiredControlStartPosition() + index) % controlCount
                }
                // All icons are set to the plus image first, so slots emptied by the reset keep
                // it; refreshControlIcons then repaints only the occupied slots.
                for (i in 0 until controlsMenuPreviewView.noOfOptions) {
                    controlsMenuPreviewView.watchFaceIconImageViews[i]?.setImageResource(R.drawable.plus_icon)
                    controlsMenuPreviewView.watchFaceIconImageViews[i]?.isSelected = false
                }
                refreshControlIcons()
                controlsMenuAdapter.notifyDataSetChanged()
                clearSelection(-1)
            }

            R.id.reset_watchface -> {
                // Shows a progress overlay and issues a "controlsMenuReset" request, with a
                // CallbackHandler built from this activity to receive the reply.
                showProgressOverlay(true)
                CriticalSwimSpeedTransform(0).requestDataValues(
                    "controlsMenuReset",
                    CallbackHandler(
                        this,
                        28
                    )
                )
            }
        }
        // Both menu branches fall through here, so the return value always comes from the base
        // class.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles three cases. An empty or occupied slot becomes the active one; a second occupied tap
     * moves the active slot's item to the tapped slot; and tapping an already selected icon or a
     * slot at or beyond controlCount drops the selection. isExistingTap records whether the tap
     * may start a move.
     */
    override fun onWatchFaceIconTapped(positionTappedIndex: Int) {
        var isExistingTap = false
        if (positionTappedIndex < controlCount) {
            if (selectedControlItem == null) {
                selectedControlItem = brabeZoMenuDTO.getArrayListAtPosition(
                    brabeZoMenuDTO.watchFaceControlsList, positionTappedIndex
                )
                if (selectedControlItem == null) {
                    // Switching from one highlighted empty slot to another clears the old
                    // highlight first. clearSelection sets activePosition to 255, so the new value
                    // is set after it.
                    if (activePosition != positionTappedIndex && activePosition != 255) {
                        clearSelection(activePosition)
                        activePosition = positionTappedIndex
                    } else {
                        isExistingTap = true
                    }
                } else {
                    isExistingTap = true
                }
            } else {
                // The result of this lookup is discarded; this branch only marks the tap as one
                // that can trigger a move.
                brabeZoMenuDTO.getArrayListAtPosition(
                    brabeZoMenuDTO.watchFaceControlsList,
                    positionTappedIndex
                )
                isExistingTap = true
            }
        } else {
            selectedControlItem = null
        }

        // Example: activePosition 1, tapped 3. The item at slot 1 is parked at controlCount+1, the
        // items at 2 and 3 shift to 1 and 2, and the parked item lands on 3.
        if (activePosition != 255
            && activePosition != positionTappedIndex && isExistingTap
        ) {
            // Park the moved item on a spare index while the others are shifted
            val tempIndex = controlCount + 1
            val itemAtPositionTapped = brabeZoMenuDTO.getArrayListAtPosition(
                brabeZoMenuDTO.watchFaceControlsList,
                activePosition
            )
            itemAtPositionTapped?.apply {
                brabeZoMenuDTO.getArrayListAtPosition(
                    brabeZoMenuDTO.watchFaceControlsList,
                    activePosition
                )?.apply {
                    index = tempIndex
                }
            }

            if (activePosition < positionTappedIndex)
                shiftControlIndices(activePosition + 1, positionTappedIndex, true)
            else
                shiftControlIndices(activePosition - 1, positionTappedIndex, false)

            itemAtPositionTapped?.apply {
                brabeZoMenuDTO.getArrayListAtPosition(
                    brabeZoMenuDTO.watchFaceControlsList,
                    tempIndex
                )?.apply {
                    index = positionTappedIndex
                }
            }

            // Every icon is reset to the plus image before refreshControlIcons, so a slot left
            // empty by the move shows no stale drawable.
            for (i in 0 until controlsMenuPreviewView.noOfOptions) {
                controlsMenuPreviewView.watchFaceIconImageViews[i]?.setImageResource(R.drawable.plus_icon)
                controlsMenuPreviewView.watchFaceIconImageViews[i]?.isSelected = false
            }
            refreshControlIcons()
            clearSelection(positionTappedIndex)
        } else if (positionTappedIndex < controlCount) {
            // Tapping a slot that is not yet highlighted selects it and tells the adapter which
            // slot is waiting. The carousel and the centre button become active only for items
            // that are not required, and the centre button only when an item is held.
            if (controlsMenuPreviewView.watchFaceIconImageViews[positionTappedIndex]?.isSelected != true) {
                controlsMenuPreviewView.setIconSelected(positionTappedIndex, true)
                activePosition = positionTappedIndex
                updateAdapterSelection(activePosition, selectedControlItem)
                if (selectedControlItem?.isRequired != true) {
                    controlMenuCarouselViewPager.alpha = 1f
                    selectedControlItem?.run {
                        watchFaceCenterImageView.isEnabled = true
                    }
                }
                tapALocationTextView.text = getString(R.string.tap_here_to_choose_sub_text)
                lastTappedPosition = activePosition
            } else {
                clearSelection(positionTappedIndex)
            }
        }
    }

    /**
     * Draws each watch-face item at its slot. The size check skips indices such as 255 or a parked
     * index that have no icon view. Slots without an item are not cleared here, so callers reset
     * them to plus first. It also dims the carousel and clears the adapter's pending slot.
     */
    internal fun refreshControlIcons() {
        controlsMenuPreviewView.apply {
            brabeZoMenuDTO.watchFaceControlsList.forEach { item ->
                if (item.index < watchFaceIconImageViews.size) {
                    watchFaceIconImageViews[item.index]?.setImageResource(item.controlDrawable)
                    watchFaceIconImageViews[item.index]?.isSelected = false
                }
            }
        }
        controlMenuCarouselViewPager.alpha = 0.5f
        watchFaceCenterImageView.isEnabled = false
        updateAdapterSelection(255, null)
    }

    /**
     * Resets all selection state, restores the hint text and moves the highlight back to the
     * carousel's current page.
     */
    internal fun clearSelection(positionToUnselect: Int) {
        controlsMenuPreviewView.setIconSelected(positionToUnselect, false)
        activePosition = 255
        selectedControlItem = null
        controlMenuCarouselViewPager.alpha = 0.5f
        watchFaceCenterImageView.isEnabled = false
        tapALocationTextView.text = resources.getString(R.string.bounded_small_menu_tap_label)
        updateAdapterSelection(255, null)
        updateSlidingToolBar(controlMenuCarouselViewPager.currentItem)
    }

    /**
     * The loop direction keeps one item from being shifted twice. Moving forward walks upward and
     * sets slot i to i-1; moving back walks downward and sets slot i to i+1, so a shifted item is
     * never met again in the same loop. The active item is parked beforehand, so it is not caught
     * by the shift.
     */
    private fun shiftControlIndices(startIndex: Int, lastIndex: Int, isMovingForward: Boolean) {
        if (isMovingForward){
            for (i in startIndex..lastIndex) {
                if (brabeZoMenuDTO.getArrayListAtPosition(
                        brabeZoMenuDTO.watchFaceControlsList, i
                    ) != null
                ) {
                    brabeZoMenuDTO.getArrayListAtPosition(
                        brabeZoMenuDTO.watchFaceControlsList, i
                    )?.index = i - 1
                }
            }
        }else{
            for (i in startIndex downTo lastIndex) {
                if (brabeZoMenuDTO.getArrayListAtPosition(
                        brabeZoMenuDTO.watchFaceControlsList, i
                    ) != null
                ) {
                    brabeZoMenuDTO.getArrayListAtPosition(
                        brabeZoMenuDTO.watchFaceControlsList, i
                    )?.index = i + 1
                }
            }
        }
    }

    fun getSize(): Point {
        return this.size
    }

    /**
     * Sizes the highlight to one carousel screen of up to four items and offsets it by the page
     * number. Example: width 1080 and 10 items give ceil(10/4)=3 screens, a width of 360 and 108
     * px per page. Page 2 gives a margin of 216; page 7 gives 756, and 756+360 ≥ 1080 pins the
     * margin to 720 at the right edge.
     */
    fun updateSlidingToolBar(offsetSlide: Int) {
        if (getSize().x > 0 && brabeZoMenuDTO.carouselListControlsList.isNotEmpty()) {
            val oneCarouselScreenSize = ceil(
                brabeZoMenuDTO.carouselListControlsList.size.toFloat() / 4
            ).toInt()
            val layoutWidth = getSize().x / oneCarouselScreenSize
            val distancePerSwipe = getSize().x / brabeZoMenuDTO.carouselListControlsList.size.toFloat()
            var marginOffsetFromStart = (distancePerSwipe * offsetSlide).toInt()
            val distanceToEndOfCarousel =
                (brabeZoMenuDTO.carouselListControlsList.size.toFloat() - offsetSlide.toFloat())
            if (marginOffsetFromStart + layoutWidth >= getSize().x || distanceToEndOfCarousel <= 4) {
                marginOffsetFromStart = getSize().x - layoutWidth
            }
            val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                layoutWidth,
                this.resources.getDimension(R.dimen.highlighted_square_height).toInt()
            )
            val margins = intArrayOf(marginOffsetFromStart, 0, 0, 0)
            lp.setMargins(margins[0], margins[1], margins[2], margins[3])

            slidingToolBarImageView.layoutParams = lp
        }
    }

    /**
     * The cast throws ClassCastException if the shape's factory builds a different view type.
     */
    private fun createWatchFacePickerView(shape: ViewShape): WatchFacePickerView =
        (shape.viewFactory(this) as WatchFacePickerView).apply {
            onWatchFaceIconClicked = this@BrabeZoMenuActivity
        }

    private fun updateAdapterSelection(unassignedIndex: Int, selectedItem: BrabeZoMenuEachItemDTO?) {
        this.controlsMenuAdapter.unassignedIndex = unassignedIndex
        this.controlsMenuAdapter.selectedItem = selectedItem
    }

    override fun finish() {
        // finish() also runs from the invalid-extras branch of onCreate, before
        // brabeZoMenuDTO is assigned, so the lateinit check is needed.
        if (::brabeZoMenuDTO.isInitialized && controlCount > 0 && brabeZoMenuDTO.controlsMenuList.isNotEmpty()) {
            //Some control index could have been removed by user, check if all available controls(0 to controlCount) are retrieved
            // and add default values for those missing indices
            val missingSet = mutableListOf<Int>()
            // Collects the indices in use. For example, with controlCount 4 and items at 0 and 2,
            // "INVALID" placeholders with the plus icon are added for 1 and 3, so every slot is
            // present in the result.
            brabeZoMenuDTO.watchFaceControlsList.forEach { item ->
                missingSet.add(item.index)
            }
            for (index in 0 until controlCount) {
                if (!missingSet.contains(index)) {
                    brabeZoMenuDTO.watchFaceControlsList.add(
                        BrabeZoMenuEachItemDTO(
                            "INVALID",
                            index,
                            false,
                            R.drawable.plus_icon,
                            R.string.controls_menu_title,
                            255
                        )
                    )
                }
            }
            // The watch-face entries come first and the carousel entries follow, each converted by
            // ControlsMenuDataLoader.toMap.
            val controlsList = ArrayList(
                brabeZoMenuDTO.watchFaceControlsList.map { ControlsMenuDataLoader.toMap(it) }
            )
            controlsList.addAll(
                brabeZoMenuDTO.carouselListControlsList.map { ControlsMenuDataLoader.toMap(it) }
            )
            val resultList = if (controlsList.isEmpty()) {
                ControlsMenuDataLoader.log.logbackError("Empty controls menu list")
                null
            } else {
                controlsList
            }
            // The result goes back under the same key the input arrived with. RESULT_OK is set
            // only when the guard above passes.
            intent.putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", resultList)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }
}
