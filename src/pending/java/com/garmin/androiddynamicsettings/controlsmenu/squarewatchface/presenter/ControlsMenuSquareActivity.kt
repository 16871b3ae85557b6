/*
 * Hosts a screen for placing controls on a square watch face. Each slot is a badge laid out on a
 * circle around a centre icon, and controls not yet placed sit in a paged carousel whose position
 * is marked by a sliding bar. onCreate reads a ControlsMenuDTO from the launching intent, counts
 * slots from its in-range indexes, and builds the badges and the adapter; it must complete before
 * the other methods run, because they read its lateinit views and size. The DTO's
 * watchFaceControlsList and carouselListControlsList are shared state that the adapter, the badge
 * listeners and the menu actions all edit in place. On finish, those two lists, with empty slots
 * padded, are converted and returned as the activity result.
 */
package com.garmin.androiddynamicsettings.controlsmenu.squarewatchface.presenter

import android.graphics.Point
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.garmin.androiddynamicsettings.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.controlsmenu.squarewatchface.model.ControlsMenuDTO
import com.garmin.androiddynamicsettings.controlsmenu.squarewatchface.model.ControlsMenuEachItemDTO
import com.garmin.androiddynamicsettings.presentationlayer.SettingsBaseActivity

import kotlin.math.ceil

import lib.dynamic.settings.R
import lib.dynamic.settings.controls.square.mapper.ControlsMenuHelper
import lib.dynamic.settings.controls.square.presenter.BadgeClickListener
import lib.dynamic.settings.controls.square.presenter.CarouselIndexComparator
import lib.dynamic.settings.controls.square.presenter.ControlsMenuAdapter
import lib.dynamic.settings.controls.square.presenter.ResetCallback
import lib.dynamic.settings.controls.square.presenter.WatchFaceIndexComparator
import lib.dynamic.settings.events.SettingsEventDispatcher

class ControlsMenuSquareActivity : SettingsBaseActivity() {
    /**
     * Screen size in pixels, read from the default display at the end of onCreate;
     * updateSlidingToolBar uses its x.
     */
    lateinit var size: Point
    lateinit var controlMenuCarouselViewPager: ViewPager
    lateinit var controlsMenuRelativeLayout: RelativeLayout
    lateinit var tapALocationTextView: StyledTextView
    lateinit var slidingToolBarImageView: ImageView
    lateinit var controlsMenuDTO: ControlsMenuDTO
    lateinit var controlsMenuAdapter: ControlsMenuAdapter

    var selectedItemDTO: ControlsMenuEachItemDTO? = null
    var pendingItemDTO: ControlsMenuEachItemDTO? = null
    lateinit var watchFaceCenterImageView: ImageView

    var itemCount = 0
    /**
     * Sized to itemCount in onCreate, together with badgeContainers and badgeOccupied; position i
     * is the badge for watch face slot i.
     */
    var badgeViews = arrayOfNulls<ImageView>(0)
    var badgeContainers = arrayOfNulls<LinearLayout>(0)
    val defaultDeviceResId = R.drawable.default_device
    val controlIconResId = R.drawable.control_icon_batterysaver
    val deleteIconResId = R.drawable.delete_icon
    /**
     * Here and in the adapter's selectedIndex, 255 means no slot is selected; placed controls have
     * indexes below it.
     */
    val defaultIndex = 255
    var badgeOccupied = booleanArrayOf()
    var selectedIndex: Int = 255

    /**
     * Shows every slot as empty without touching the DTO, so refreshBadges must follow to repaint
     * the slots that still hold controls.
     */
    fun resetBadges() {
        for (i in 0 until itemCount) {
            badgeViews[i]?.setImageResource(R.drawable.add_icon)
            badgeViews[i]?.setBackgroundResource(R.drawable.smaller_badge_circle)
            badgeOccupied[i] = false
        }
    }

    /**
     * Returns the screen to its nothing-selected state and realigns the sliding bar to the
     * carousel's current page.
     */
    fun resetCarousel() {
        selectedIndex = 255
        selectedItemDTO = null
        controlMenuCarouselViewPager.alpha = 0.5f
        watchFaceCenterImageView.setImageResource(controlIconResId)
        // The tag records which drawable the centre shows, because the centre click handler
        // compares it with deleteIconResId to decide whether to act.
        watchFaceCenterImageView.tag = controlIconResId
        tapALocationTextView.text = resources.getString(R.string.tap_an_icon)
        updateAdapterSelection(255, null)
        updateSlidingToolBar(controlMenuCarouselViewPager.currentItem)
    }

    override fun finish() {
        // The isInitialized check is needed because onCreate calls finish before controlsMenuDTO
        // is assigned when the intent has no DTO; without the check this line would throw.
        if (::controlsMenuDTO.isInitialized && controlsMenuDTO.controlsMenuList.isNotEmpty()) {
            // Every slot from 0 to itemCount-1 that no watch face control occupies gets an
            // "INVALID" placeholder carrying that slot's index. For example, itemCount 4 with
            // controls at 0 and 2 adds placeholders for 1 and 3.
            val controlIndexes = controlsMenuDTO.watchFaceControlsList.map { it.index }
            for (i in 0 until itemCount) {
                if (!controlIndexes.contains(i)) {
                    controlsMenuDTO.watchFaceControlsList.add(
                        ControlsMenuEachItemDTO(
                            "INVALID",
                            i,
                            false,
                            R.drawable.add_icon,
                            R.string.controls_menu_title,
                            255
                        )
                    )
                }
            }

            // Watch face entries come first and carousel entries after, each converted by
            // ControlsMenuHelper.
            val itemList = arrayListOf<Any?>()
            itemList.addAll(controlsMenuDTO.watchFaceControlsList.map { ControlsMenuHelper.convert(it) })
            itemList.addAll(controlsMenuDTO.carouselListControlsList.map { ControlsMenuHelper.convert(it) })

            // Because of the padding above, both lists can be empty only when itemCount is 0; only
            // then is a null extra sent and logged.
            val resultList = if (itemList.isEmpty()) {
                ControlsMenuHelper.logger.log("Empty controls menu list")
                null
            } else {
                itemList
            }
            // RESULT_OK is set whenever the DTO loaded with a non-empty controlsMenuList,
            // including the early exit where itemCount is 0.
            intent.putExtra(CONTROLS_MENU_BUNDLE, resultList)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * The bar's width is the screen width divided by the number of four-item pages, and its left
     * margin follows the selected page proportionally. With 10 items on a 1080-pixel screen there
     * are 3 pages and a 360-pixel bar; page 2 puts the bar at 216. Page 6 leaves 4 items or fewer,
     * so the bar is pinned at 720, flush with the right edge.
     */
    fun updateSlidingToolBar(selectedItem: Int) {
        // A width of 0 means the display size was not read, and the bar then keeps its current
        // layout.
        if (size.x > 0) {
            // Returning here also avoids dividing the width by a page count of 0.
            if (controlsMenuDTO.carouselListControlsList.isEmpty()) {
                return
            }
            val itemSize = controlsMenuDTO.carouselListControlsList.size.toFloat()
            val scrollCount = ceil(itemSize / 4).toInt()
            val toolbarWidth = size.x / scrollCount
            var updatePoint = (selectedItem * (size.x / itemSize)).toInt()
            // Keep the toolbar inside the screen near the end of the carousel
            if (updatePoint + toolbarWidth >= size.x || itemSize - selectedItem <= 4) {
                updatePoint = size.x - toolbarWidth
            }
            val slidingToolBarIvlLayoutParams =
                RelativeLayout.LayoutParams(
                    toolbarWidth,
                    resources.getDimension(R.dimen.controls_menu_square_sliding_toolbar_height)
                        .toInt()
                )
            slidingToolBarIvlLayoutParams.setMargins(
                updatePoint,
                0,
                0,
                0
            )

            slidingToolBarImageView.layoutParams = slidingToolBarIvlLayoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dsl_controls_menu_square)

        val controlsMenuTitle = getString(R.string.controls_menu_title)
        setToolbarTitle(controlsMenuTitle)
        val bundle = intent.extras
        // When the extras lack a DTO, a toast is shown and the activity finishes before anything
        // else is set up, leaving every lateinit view unassigned.
        controlsMenuDTO = when {
            bundle != null -> {
                bundle.getParcelable<ControlsMenuDTO>(
                    CONTROLS_MENU_BUNDLE
                )
            }
            else -> null
        } ?: run {
            Toast.makeText(
                this,
                R.string.txt_something_went_wrong_try_again,
                Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }
        // itemCount is the number of watch face slots; it sets the badge count, the spacing angle
        // and the array sizes below.
        val controlsMenuList = controlsMenuDTO.controlsMenuList
        for (i in controlsMenuList.indices) {
            // Only entries with an index from 0 up to below 0xff add a badge slot.
            if (controlsMenuList[i].index >= 0 && controlsMenuList[i].index < 0xff) {
                itemCount++
            }
        }
        // With no slots, the angle computation below would divide by zero, so the screen closes
        // here.
        if (itemCount == 0) {
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again, Toast.LENGTH_SHORT)
                .show()
            finish()
            return
        } else {
            if (controlsMenuDTO.controlsMenuList.isEmpty()) {
                Toast.makeText(
                    this,
                    R.string.txt_something_went_wrong_try_again,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
        controlMenuCarouselViewPager =
            findViewById<View>(R.id.vp_control_menu_carousel) as ViewPager
        // Each page change moves the sliding bar to the new page.
        controlMenuCarouselViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateSlidingToolBar(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        controlsMenuRelativeLayout =
            findViewById<View>(R.id.rl_controls_menu) as RelativeLayout
        tapALocationTextView =
            findViewById<View>(R.id.tv_tap_an_icon) as StyledTextView
        slidingToolBarImageView =
            findViewById<View>(R.id.iv_sliding_tool_bar) as ImageView
        val deviceBackgroundImageView =
            findViewById<View>(R.id.iv_device_background) as ImageView
        deviceBackgroundImageView.setImageResource(defaultDeviceResId)

        watchFaceCenterImageView =
            findViewById<View>(R.id.iv_watch_face_center_icon) as ImageView
        watchFaceCenterImageView.setImageResource(controlIconResId)
        watchFaceCenterImageView.tag = controlIconResId
        // The click does nothing unless the tag, updated with each change of the centre image,
        // marks the delete icon.
        watchFaceCenterImageView.setOnClickListener {
            if (watchFaceCenterImageView.tag != null && (watchFaceCenterImageView.tag as Int) == deleteIconResId) {
                controlsMenuAdapter.moveItem(255, defaultIndex, true)
            }
        }

        // The adapter receives the same DTO object, so its edits and the notifyDataSetChanged call
        // in the menu handler act on the same lists.
        controlsMenuAdapter =
            ControlsMenuAdapter(
                this,
                controlsMenuDTO,
                4
            )
        controlMenuCarouselViewPager.adapter = controlsMenuAdapter

        updateAdapterSelection(255, null)

        // This is integer division: 8 slots give 45 degrees, but 7 give 51, so the badges sit at 0
        // to 306 degrees with a wider gap before 0.
        val angle = 360 / itemCount

        badgeViews = arrayOfNulls(itemCount)
        badgeContainers = arrayOfNulls(itemCount)
        badgeOccupied = BooleanArray(itemCount)
        for (i in 0 until itemCount) {
            // Each container is centred and turned by angle*i, and the badge inside it is pushed
            // off-centre by a bottom margin, so the turn carries the badge around the circle. The
            // badge is then turned back by -angle*i so its icon stays upright.
            badgeContainers[i] = LinearLayout(this)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            badgeContainers[i]?.layoutParams = params
            badgeContainers[i]?.rotation = (angle * i).toFloat()

            badgeViews[i] = ImageView(this)
            badgeViews[i]?.setImageResource(R.drawable.add_icon)
            badgeViews[i]?.setBackgroundResource(R.drawable.badge_circle)
            val paddingDp = 5f
            val density = resources.displayMetrics.density
            val paddingPixel = (paddingDp * density).toInt()
            badgeViews[i]?.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)

            val params2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Ten slots use a 140 dp offset and other counts use 120 dp, converted to pixels with
            // the screen density.
            val extraMarginDp =
                if (itemCount == 10) 140 else 120
            val extraMarginPixel = (extraMarginDp * density).toInt()
            params2.setMargins(0, 0, 0, extraMarginPixel)
            badgeViews[i]?.layoutParams = params2
            badgeViews[i]?.setOnClickListener(BadgeClickListener(this, i))
            badgeViews[i]?.rotation = (-angle * i).toFloat()
            badgeContainers[i]?.addView(badgeViews[i])
            badgeOccupied[i] = false
            controlsMenuRelativeLayout.addView(badgeContainers[i])
        }
        // Slots that already hold a watch face control show its icon on the smaller circle; the
        // rest keep the add icon on the larger circle.
        refreshBadges()
        val wm = windowManager
        val display = wm.defaultDisplay
        // If no display is returned, size stays at 0,0 and updateSlidingToolBar leaves the bar
        // alone.
        size = Point()
        display?.getSize(size)
        updateSlidingToolBar(0)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.dsl_controls_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // Clearing moves every control not marked required back to the carousel with index
            // 0xff; iterator.remove lets the list shrink during the loop without a
            // ConcurrentModificationException.
            R.id.clear_text -> {
                val iterator = controlsMenuDTO.watchFaceControlsList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.isRequired != true) {
                        next.index = 0xff
                        controlsMenuDTO.carouselListControlsList.add(next)
                        iterator.remove()
                    }
                }
                if (controlsMenuDTO.carouselListControlsList.size > 1) {
                    controlsMenuDTO.carouselListControlsList.sortWith(
                        CarouselIndexComparator()
                    )
                }
                if (controlsMenuDTO.watchFaceControlsList.size > 1) {
                    controlsMenuDTO.watchFaceControlsList.sortWith(
                        WatchFaceIndexComparator()
                    )
                }
                // The remaining required controls are renumbered 0, 1, 2 in sorted order; for
                // example, required controls in slots 3 and 7 move to slots 0 and 1.
                var counter = 0
                for (eachItem in controlsMenuDTO.watchFaceControlsList) {
                    eachItem.index = counter
                    counter++
                }
                // resetBadges blanks every slot first because refreshBadges repaints only occupied
                // ones; the adapter is then told that the carousel changed.
                resetBadges()
                refreshBadges()
                controlsMenuAdapter.notifyDataSetChanged()
                resetCarousel()
            }
            R.id.reset_to_default -> {
                // The overlay is shown while the "controlsMenuReset" event is dispatched with a
                // ResetCallback bound to this activity; the reset itself is handled in that
                // callback, not here.
                showProgressOverlay(true)
                val eventDispatcher = SettingsEventDispatcher()
                val test = ResetCallback(this)
                val i = "controlsMenuReset"
                eventDispatcher.dispatch(i, test)
            }
        }
        // Both actions still fall through to the base class's handling and return its value.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        showContent()
    }

    /**
     * Only slots whose control index is below badgeViews.size are repainted, so unplaced controls
     * with index 255 are skipped. Like resetCarousel, this dims the carousel and clears the
     * selection, but it leaves the hint text and the sliding bar unchanged.
     */
    fun refreshBadges() {
        for (eachItem in controlsMenuDTO.watchFaceControlsList) {
            if (eachItem.index < badgeViews.size) {
                badgeViews[eachItem.index]
                    ?.setImageResource(eachItem.controlDrawable)
                badgeViews[eachItem.index]
                    ?.setBackgroundResource(R.drawable.smaller_badge_circle)
            }
        }
        controlMenuCarouselViewPager.alpha = 0.5f
        watchFaceCenterImageView.setImageResource(controlIconResId)
        watchFaceCenterImageView.tag = controlIconResId
        updateAdapterSelection(255, null)
    }

    /**
     * The adapter reads these two fields to mark its selection; 255 with null means nothing is
     * selected.
     */
    fun updateAdapterSelection(index: Int, item: ControlsMenuEachItemDTO?) {
        controlsMenuAdapter.selectedIndex = index
        controlsMenuAdapter.selectedItem = item
    }

    // Moves the index of every watch face control between first and last one step down or up
    fun shiftItemIndices(first: Int, last: Int, decrement: Boolean) {
        // This uses list positions, not the controls' current indexes. With decrement, first 2 and
        // last 4, the controls at positions 2, 3 and 4 get indexes 1, 2 and 3; otherwise, first 4
        // down to last 2 gives them 5, 4 and 3. A range in the wrong direction changes nothing.
        if (decrement) {
            for (i in first..last) {
                // Positions for which getArrayListAtPosition returns null are skipped.
                if (controlsMenuDTO.getArrayListAtPosition(
                        controlsMenuDTO.watchFaceControlsList, i
                    ) != null
                ) {
                    val menuDtoItem =
                        controlsMenuDTO.getArrayListAtPosition(
                            controlsMenuDTO.watchFaceControlsList,
                            i
                        )
                    menuDtoItem?.index = i - 1
                }
                if (i == last) {
                    break
                }
            }
        } else {
            for (i in first downTo last) {
                if (controlsMenuDTO.getArrayListAtPosition(
                        controlsMenuDTO.watchFaceControlsList, i
                    ) != null
                ) {
                    val menuDtoItem =
                        controlsMenuDTO.getArrayListAtPosition(
                            controlsMenuDTO.watchFaceControlsList,
                            i
                        )
                    menuDtoItem?.index = i + 1
                }
                if (i == last) {
                    break
                }
            }
        }
    }

    companion object {
        /**
         * The same key carries the DTO in and the converted list back out.
         */
        const val CONTROLS_MENU_BUNDLE = "SETTINGS_CONTROLS_MENU_BUNDLE"
    }
}
