/*
 * Lets the user reorder and toggle controls passed in the launching intent, previews them around a
 * watch-face dial, and returns the edited list as maps when the user goes back. onCreate checks
 * the extras, then builds ControlsMenuViewModel, then the dial, then the RecyclerView with drag
 * support, then the LiveData observers. That order matters because each later step reads the view
 * model. The toolbar actions either renumber enabled controls locally or fetch defaults
 * asynchronously, and both write back through the view model's live data. onBackPressed turns the
 * view model's list into maps and sets them as the result.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter

import app.controlsmenu.ui.ControlsMenuAdapter
import app.controlsmenu.ui.ControlsMenuEventObserver
import app.controlsmenu.ui.ControlsMenuObserver
import app.controlsmenu.ui.ControlsMenuTouchCallback
import controls.menu.ControlsMenuViewModelFactory
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import callbacks.ResultCallback
import swimspeed.CriticalSwimSpeedTransform

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ACCESS_DATA_LIST_MAX_SIZE
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel.ControlsMenuViewModel
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity

import kotlin.math.min

class ControlsMenuActivity : SettingsBaseActivity() {
    override val logger = DynamicSettingsLogger("ControlsMenuActivity", "")

    internal lateinit var controlsAdapter: ControlsMenuAdapter
    internal lateinit var controlsMenuViewModel: ControlsMenuViewModel
    private lateinit var controlsMenuList: RecyclerView
    private lateinit var controlsMenuDataList: ArrayList<ControlsData>
    private lateinit var watchFaceLayout : RelativeLayout
    internal lateinit var watchFaceView : ImageView
    internal lateinit var watchFaceCallback: DynamicSettingsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_controls_menu)

        val title = getString(R.string.controls_menu_title)
        setupToolbar(title)

        val bundle: Bundle? = intent.extras

        // A missing bundle or a missing list both close the activity with the generic failure
        // message. The return stops onCreate before any lateinit field is read.
        val controlsMenuBundle =
            bundle?.getParcelableArrayList<ControlsData>("SETTINGS_CONTROLS_MENU_BUNDLE")
        bundle?.let {
            controlsMenuBundle?.let { dataList ->
                controlsMenuDataList = dataList
            } ?: run {
                showErrorAndFinish()
                return
            }
        } ?: run {
            showErrorAndFinish()
            return
        }

        // An empty list gets its own message instead of the generic one.
        if(controlsMenuDataList.isEmpty()) {
            logger.logbackError("Controls data is empty")
            val errorMessage = getString(R.string.settings_failed_to_load_default_controls)
            showErrorAndFinish(errorMessage)
            return
        }

        // The factory hands the incoming list to the view model. Either exception is logged and
        // closes the screen rather than crashing the app.
        try {
            bundle.let {
                controlsMenuViewModel =
                    ViewModelProvider(
                        this,
                        ControlsMenuViewModelFactory(this, controlsMenuDataList)
                    )[ControlsMenuViewModel::class.java]
            }
        } catch (e : IllegalStateException) {
            logger.logbackError("DataValue not initialized and used in ViewModel.." + e)
            showErrorAndFinish()
            return
        } catch (e: IllegalArgumentException){
            logger.logbackError("DataValue not initialized and used in ViewModel.. $e")
            showErrorAndFinish()
            return
        }

        DynamicSettingsInitializer.getAppTunnel().onTransformSelected(this, "controlsMenuWatchFace")
        watchFaceCallback = DynamicSettingsLogger("Transform", "")
        watchFaceLayout = findViewById(R.id.watch_face_layout)
        watchFaceView = findViewById(R.id.watch_face)

        // This must run after the view model exists and the dial views are found, since it reads
        // displayList and fills watchFaceLayout.
        drawWatchFaceDial()

        controlsMenuList = findViewById(R.id.controls_menu_list)
        controlsAdapter = ControlsMenuAdapter(controlsMenuViewModel)

        // The touch callback acts on the same adapter the RecyclerView shows, so drags change the
        // displayed items.
        val itemTouchCallback = ControlsMenuTouchCallback(this, controlsAdapter)
        val itemTouch = ItemTouchHelper(itemTouchCallback)
        itemTouch.attachToRecyclerView(controlsMenuList)

        val layoutManager = LinearLayoutManager(this)
        controlsMenuList.layoutManager = layoutManager
        controlsMenuList.adapter = controlsAdapter

        // These observers are registered only after the adapter and dial views have been set up.
        controlsMenuViewModel.controlsList.observe(this, ControlsMenuObserver(this, 0))
        controlsMenuViewModel.displayList.observe(this, ControlsMenuObserver(this, 1))

        // previewAttr is null when the caller sent no view attributes, and it is passed on
        // unchanged.
        val previewAttr : ControlsMenuViewAttribute? =
            bundle?.getParcelable(ControlsMenuViewAttribute.VIEW_ATTR_BUNDLE)
        controlsMenuViewModel.hiderVisible.observe(this, ControlsMenuEventObserver(0, this, previewAttr))

    }


    /**
     * An empty argument selects the generic ds_failed text.
     */
    private fun showErrorAndFinish(errorMessageString: String = "") {
        val errorMessage = if(errorMessageString.isNotEmpty())
            errorMessageString
        else
            getString(R.string.ds_failed)
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        showContent()
        finish()
    }

    /**
     * Places the first ACCESS_DATA_LIST_MAX_SIZE drawables of displayList around the dial. A null
     * or empty list leaves the earlier views in place, because removeAllViews runs only when there
     * is something to draw.
     */
    internal fun drawWatchFaceDial() {
        logger.logbackDebug("drawWatchFaceDial:")
        val drawableList = controlsMenuViewModel.displayList.value as ArrayList<Drawable?>?
        if (!drawableList.isNullOrEmpty()) {
            val numItems =
                min(
                    drawableList.size,
                    ACCESS_DATA_LIST_MAX_SIZE
                ) // Limit the order of display to top 10 items
            watchFaceLayout.removeAllViews()

            val itemSpacingDegrees = 36f // (360 degrees / 10 items = 36 degrees between items)
            val startAngleDegrees = 60f

            drawableList.subList(0, numItems).forEachIndexed { index, drawable ->
                if (drawable != null) {
                    val rotationLayout = LinearLayout(this).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    }
                    // Item i sits at 60 + 36·i degrees: index 0 at 60, index 3 at 168, and index 9
                    // at 384, which is 24 degrees past a full turn. Null drawables are skipped but
                    // still use up their angle slot.
                    val rotationAngle = startAngleDegrees + index * itemSpacingDegrees
                    rotationLayout.rotation = rotationAngle
                    val paddingDp = 5
                    // Converts dp to pixels: at density 2.0, 5 dp gives 10 px and the 80 dp margin
                    // below gives 160 px.
                    val paddingPx = (paddingDp * resources.displayMetrics.density).toInt()

                    val imgView = ImageView(this).apply {
                        setImageDrawable(drawable)
                        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                        // since we are moving the item from center to move to be placed on left/right
                        // of the dial, we need to set the margin 80 for the views to be
                        // at the border
                        val paddingDp = 80
                        val radiusInPixels = (paddingDp * resources.displayMetrics.density).toInt()
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The bottom margin shifts the icon away from the centre of its
                            // rotation layout, so rotating that layout swings the icon around the
                            // dial.
                            setMargins(0, 0, 0, radiusInPixels)
                        }
                        // Rotating the icon back by the same angle keeps it upright wherever it
                        // lands.
                        rotation = -rotationAngle
                    }

                    rotationLayout.addView(imgView)

                    watchFaceLayout.addView(rotationLayout)
                }
            }
        }
    }

    /**
     * The result extra stays null when controlsList has no value or holds only the hider item.
     */
    override fun onBackPressed() {
        val intent = intent
        var updatedList: ArrayList<Map<String, Any?>>? = null

        controlsMenuViewModel.controlsList.value?.let { dataList ->
            // removing the placeholder item that shows the hidden state of enabled items
            // before sending the list back
            dataList.remove(controlsMenuViewModel.hiderItem)
            if (dataList.isNotEmpty()) {
                val executor = controlsMenuViewModel.controlsHelper
                val mapList = ArrayList<Map<String, Any?>>()
                if (dataList.isNotEmpty()) {
                    dataList.forEach { data ->

                        val map = mutableMapOf<String, Any?>()
                        // Each entry becomes a map with the keys id, required and index. The
                        // required key is always present, even when its value is null.
                        map["id"] = data.id

                        data.required?.let{ isRequired ->
                            map["required"] = isRequired
                        } ?: map.put("required", null)

                        // Hidden and disabled markers are both sent back as a null index. Any
                        // other value, including null, passes through unchanged.
                        when(data.index){
                            ControlsData.HIDDEN_INDEX -> {
                                map["index"] = null
                            }
                            ControlsData.DISABLED_INDEX -> {
                                map["index"] = null
                            }
                            else -> {
                                map["index"] = data.index
                            }
                        }
                        mapList.add(map)
                    }
                    updatedList = mapList
                } else {
                    executor.logger.logbackError("Empty controls object")
                }
            }
        }

        // Reuses the launching intent and replaces the ControlsData list under this key with the
        // map list. setResult must come before super.onBackPressed, which finishes the activity.
        intent.putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", updatedList)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    // adding toolbar for restore to default functionality
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.controls_menu_actions, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.toolbar_restore -> {
                // Restore keeps only required controls enabled, renumbering them 0, 1, 2 in list
                // order, and disables the rest. Entries that are null or at HIDDEN_INDEX or above
                // keep their index. Example: [0 required, 1, 2 required, HIDDEN_INDEX] becomes [0,
                // DISABLED_INDEX, 1, HIDDEN_INDEX].
                val controlsList = controlsMenuViewModel.controlsList.value
                controlsList?.let{ list ->
                    var nextRequiredIndex = 0
                    list.forEach { controlsData ->
                        val index = controlsData.index
                        if (index != null && index < ControlsData.HIDDEN_INDEX){
                            if(controlsData.required != true){
                                controlsData.index = ControlsData.DISABLED_INDEX
                            }else{
                                controlsData.index = nextRequiredIndex++
                            }
                        }
                    }
                    // The controls are changed in place and then reassigned, so the observers of
                    // both live data fields receive the new values.
                    controlsMenuViewModel.controlsList.value = controlsMenuViewModel.updateControls(list)
                    controlsMenuViewModel.displayList.value = controlsMenuViewModel.buildDisplayList()
                }
            }
            R.id.toolbar_reset -> {
                showProgressOverlay(true)
                val viewModel = controlsMenuViewModel
                showProgressOverlay(true)
                // Default values arrive asynchronously. Both callbacks clear the progress overlay,
                // and only success passes the result to resetControls.
                CriticalSwimSpeedTransform(0).requestDataValues("controlsMenuReset", object : ResultCallback {
                    override fun onSuccess(result: Any?) {
                        viewModel.resetControls(result)
                        showContent()
                    }

                    override fun onError(errMsg: String?, throwable: Throwable?) {
                        logger.logbackError("controlsMenuReset failed: $errMsg")
                        showContent()
                    }
                })
            }
        }
        // Both menu items still fall through to the base implementation, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val initialIndex = 0
    }

}
