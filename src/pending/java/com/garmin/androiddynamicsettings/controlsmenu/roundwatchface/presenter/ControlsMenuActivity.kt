/*
 * Lets the user edit the controls menu, starting in onCreate, which reads a ControlsData list from
 * the SETTINGS_CONTROLS_MENU_BUNDLE extra and wraps it in a ControlsMenuViewModel built by
 * ControlsMenuViewModelFactory. That view model backs both a RecyclerView, through ControlsAdapter
 * and an ItemTouchHelper, and the icons drawn around the round watch face. LiveData observers keep
 * the list and the dial in step with the view model, and the clear and reset menu actions work
 * through it. onBackPressed returns the edited list as maps under the same extra key with
 * RESULT_OK. Missing or empty input, or a failed view model build, shows a toast and finishes the
 * activity.
 */
package com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.presenter

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.constants.TransformType
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.adapter.ControlsAdapter
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.adapter.ItemTouchCallback
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.factory.ControlsMenuResetListener
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.factory.ControlsMenuViewModelFactory
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.model.ControlsData
import com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.viewmodel.ControlsMenuViewModel
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.manager.SettingsEventDispatcher
import com.garmin.androiddynamicsettings.manager.TransformManager
import com.garmin.androiddynamicsettings.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.transforms.base.ControlsMenuWatchFaceTransform
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class ControlsMenuActivity : SettingsBaseActivity() {
    private val log = DynamicSettingsLogger("ControlsMenuActivity", "")

    private lateinit var controlsMenuViewModel: ControlsMenuViewModel
    private lateinit var viewManageSelectedList: RecyclerView.LayoutManager
    private lateinit var controlsAdapter: ControlsAdapter
    private lateinit var controlsMenuWatchFaceTransform: ControlsMenuWatchFaceTransform
    private lateinit var controlsMenuDataList: ArrayList<ControlsData>
    private lateinit var watchFaceLayout: RelativeLayout
    private lateinit var watchFaceImage: ImageView
    private lateinit var controlsMenuList: RecyclerView

    /**
     * Shows msg, or the generic try-again text when msg is empty, and then finishes. Callers
     * return right after calling this, because finish() does not stop the rest of onCreate from
     * running.
     */
    private fun showErrorAndFinish(msg: String) {
        if (msg.isNotEmpty()) {
            Toast.makeText(this@ControlsMenuActivity, msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this@ControlsMenuActivity,
                getString(R.string.txt_something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
        }
        showContent()
        finish()
    }

    /**
     * Each control becomes a LinkedHashMap with the keys id, required and index, in that order.
     * When the view model has no list, or the list held only the placeholder, the extra is put as
     * null.
     */
    override fun onBackPressed() {
        val result = this.intent
        var formattedList: ArrayList<HashMap<String, Any?>>? = null

        controlsMenuViewModel.controlsMenuList.value?.let {
            // The placeholder is removed from the view model's own list object, not from a copy,
            // so it is also gone from controlsMenuList once this method returns.
            it.remove(controlsMenuViewModel.placeholderControl)
            if (it.isNotEmpty()) {
                val controlsMapper = controlsMenuViewModel.controlsMapper
                if (it.size > 0) {
                    val mappedList = ArrayList<HashMap<String, Any?>>()
                    for (control in it) {
                        val map: HashMap<String, Any?> = LinkedHashMap()
                        map["id"] = control.id
                        if (control.required != null) {
                            map["required"] = control.required
                        } else {
                            map["required"] = null
                        }
                        // the reserved indices 9630 and 9631 are sent back as null
                        if (control.index == 9630 || control.index == 9631) {
                            map["index"] = null
                        } else {
                            map["index"] = control.index
                        }
                        mappedList.add(map)
                    }
                    formattedList = mappedList
                } else {
                    controlsMapper.logger.c("Empty controls object")
                }
            }
        }
        // setResult is called before super.onBackPressed() runs, so the result is already in place
        // when the back handling proceeds.
        result.putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", formattedList)
        this.setResult(Activity.RESULT_OK, result)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dsl_controls_menu)
        val title: String = getString(R.string.controls_menu_title)
        super.setToolbarTitle(title)

        // A missing extras bundle, or no list under the key, takes the error path, and the return
        // in the run block stops onCreate so nothing below it runs.
        this.intent.extras?.getParcelableArrayList<ControlsData>("SETTINGS_CONTROLS_MENU_BUNDLE")?.let {
            controlsMenuDataList = it
        } ?: run {
            showErrorAndFinish("")
            return
        }
        if (controlsMenuDataList.isEmpty()) {
            log.error("Controls data is empty")
            val msg = getString(R.string.settings_unable_to_load_default_controls)
            showErrorAndFinish(msg)
            return
        }

        // Only IllegalStateException and IllegalArgumentException are caught here and sent to the
        // error path. controlsMenuViewModel must be set at this point, because drawWatchFaceDial,
        // the adapter and the observers below all read it.
        try {
            val factory = ControlsMenuViewModelFactory(this, controlsMenuDataList)
            controlsMenuViewModel = ViewModelProvider(
                this,
                factory
            )[ControlsMenuViewModel::class.java]
        } catch (e: IllegalStateException) {
            log.error("DataValue not initialized and used in ViewModel..$e")
            showErrorAndFinish("")
            return
        } catch (e: IllegalArgumentException) {
            log.error("DataValue not initialized and used in ViewModel.. $e")
            showErrorAndFinish("")
            return
        }

        // Uses the transform registered for CONTROLS_MENU_WATCH_FACE when one of the right type
        // exists. Both a null lookup and a ClassCastException fall back to a new
        // ControlsMenuWatchFaceTransform for this activity.
        controlsMenuWatchFaceTransform = (try {
            TransformManager.getInstance().getTransform(
                this,
                TransformType.CONTROLS_MENU_WATCH_FACE.key
            ) as ControlsMenuWatchFaceTransform?
        } catch (e: ClassCastException) {
            null
        }) ?: ControlsMenuWatchFaceTransform(this)

        watchFaceLayout = findViewById(R.id.watch_face_layout)
        watchFaceImage = findViewById(R.id.watch_face)
        // Draws the dial once from the current drawables. This call must come after
        // watchFaceLayout is found, because drawWatchFaceDial clears and fills that layout.
        drawWatchFaceDial()

        this.controlsMenuList = findViewById(R.id.controls_menu_list)

        controlsAdapter = ControlsAdapter(controlsMenuViewModel)

        val callback: ItemTouchHelper.Callback = ItemTouchCallback(this, controlsAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(controlsMenuList)

        viewManageSelectedList = LinearLayoutManager(this)
        controlsMenuList.setLayoutManager(viewManageSelectedList)
        controlsMenuList.setAdapter(controlsAdapter)

        // Any change to the list refreshes every row, and any change to the drawables rebuilds the
        // whole dial.
        controlsMenuViewModel.controlsMenuList.observe(this, { list ->
            controlsAdapter.notifyDataSetChanged()
        })

        controlsMenuViewModel.drawableList.observe(this, { drawableList ->
            drawWatchFaceDial()
        })

        controlsMenuViewModel.overflowFlag.observe(this, { overflowed ->
            when (controlsMenuViewModel.overflowFlag.value) {
                true -> watchFaceImage.setImageDrawable(
                    this.getDrawable(R.drawable.default_device)
                )
                false -> watchFaceImage.setImageDrawable(
                    this.getDrawable(R.drawable.default_device)
                )
                null -> watchFaceImage.setImageDrawable(
                    this.getDrawable(R.drawable.default_device)
                )
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dsl_controls_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Clearing moves every control that is not required and has an index below 9630 to
            // index 9631. Required controls, and controls whose index is null or already reserved,
            // are left unchanged. For example, indices 0 (required), 1 and 2 become 0, 9631 and
            // 9631.
            R.id.clear_text -> {
                controlsMenuViewModel.controlsMenuList.value?.let { oldList ->
                    oldList.forEach { control ->
                        // 9630 and 9631 are reserved index values
                        if (control.index != null && control.index!! < 9630) {
                            if (control.required != true) {
                                control.index = 9631
                            }
                        }
                    }
                    // Each assignment fires its observer from onCreate, which refreshes the
                    // adapter and redraws the dial. The list is assigned before buildDrawables is
                    // called.
                    controlsMenuViewModel.controlsMenuList.value =
                        controlsMenuViewModel.rebuildControlsList(oldList)
                    controlsMenuViewModel.drawableList.value =
                        controlsMenuViewModel.buildDrawables()
                }
            }
            // Reset does not change the list here. It shows progress and subscribes a
            // ControlsMenuResetListener, holding the view model and this activity, to the
            // controlsMenuReset event.
            R.id.reset_to_default -> {
                showProgress()
                val eventDispatcher = SettingsEventDispatcher()
                showProgress()
                eventDispatcher.subscribe("controlsMenuReset", ControlsMenuResetListener(controlsMenuViewModel, this))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        showContent()
    }

    /*
    Updates icons displayed on round watch face
    */
    private fun drawWatchFaceDial() {
        log.debug("drawWatchFaceDial:")

        val list = controlsMenuViewModel.drawableList.value
        // With no drawables the method returns before removeAllViews, so any icons already on the
        // dial stay where they are.
        if (list.isNullOrEmpty()) {
            return
        }

        // Show between 1 and 10 controls on the watch face
        val listSize = min(list.size, 10)

        watchFaceLayout.removeAllViews()
        var count = 0
        list.subList(0, listSize).forEach() {
            // A null drawable leaves its slot empty but still advances count, so the icons after
            // it keep their fixed positions.
            if (it == null) {
                count++
                return@forEach
            } else {
                // The angle works out to 30 - 36 * count degrees, so each slot is 36 degrees
                // clockwise from the last and ten slots fill a full turn on a radius of 150. For
                // count 0 the angle is 30, giving x ≈ 129.9 and y = -75. For count 1 the angle is
                // -6, giving x ≈ 149.2 and y ≈ 15.7. y is negated because view y grows downward.
                val angleFromOrigin = 90 - (count * 36 + 60)
                val x = (150 * cos(angleFromOrigin * Math.PI / 180)).toFloat()
                val y = (-(150 * sin(angleFromOrigin * Math.PI / 180))).toFloat()
                val controlsImageView = ImageView(this).apply {
                    this.setImageDrawable(it)
                    this.x = x
                    this.y = y
                }
                watchFaceLayout.addView(controlsImageView)
                count++
            }
        }
    }

}
