/*
 * Runs a developer tool that loads dive sites from the settings/map_coords.json asset, looks up
 * POIs for each site once the map is ready, and shows them in a grid, with the title row as the
 * trigger for image generation. Order matters here. onCreate parses the sites and then waits for
 * the map's ready callback. Only that callback fills pois, submits them to the adapter and enables
 * the title row, which stays at half alpha until then. captureView copies a view's on-screen
 * pixels into a bitmap, and saveBitmap writes a bitmap as a PNG under the Downloads folder.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.garmin.reusablecomponents.ui.recyclerview.GridAutofitLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import mapfactory.MapViewFactory
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MapOptions
import app.chips.RecyclerViewObserver
import app.lifecycle3.UnitConversions
import app.dive.util3.AppLogger

import java.io.File
import java.io.FileOutputStream

class PelsaLinPOIImageCaptureActivity : BaseActivity() {
    lateinit var mMapView: GoogleMapAdapter
    lateinit var mMapFragment: MapHostFragment
    /**
     * Both views are looked up lazily on first use, so they resolve only after setContentLayout in
     * onCreate has set the layout.
     */
    val titleRow by lazy { findViewById<TitleSubtitleRow>(R.id.title_row) }
    val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    lateinit var mAdapter: PelsaLinPoiImageCaptureAdapter

    @JvmField
    var mapCoords: PelsaLinBasicLocations? = null
    @JvmField
    var pois = arrayListOf<String>()

    val mapCoordsPath = "settings/map_coords.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.device_sync_activity)
        title = "Dive Site Image Capture"

        val options = MapOptions(canDefaultToUserLocation = false)
        mMapView = MapViewFactory.create(this, options)

        mMapFragment = MapHostFragment()
        mMapFragment.setMap(mMapView)
        supportFragmentManager.beginTransaction()
            .replace(R.id.map_container, mMapFragment)
            .commit()

        // A missing or malformed asset is only logged; mapCoords then stays null and the
        // title reads "Generate images 0/null".
        try {
            val context = DiveApp.getAppContext()
            val jsonString = context.resources.assets.open(mapCoordsPath)
                .bufferedReader().use { it.readText() }

            // Gson needs the full Type from the TypeToken. For a non-generic class, this type is
            // the same as PelsaLinBasicLocations::class.java.
            val turnsType = object : TypeToken<PelsaLinBasicLocations>() {}.type
            mapCoords = Gson().fromJson(jsonString, turnsType)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Disabled and dimmed until the POIs arrive, so the capture action cannot be started on an
        // empty list.
        setTitleRowEnabled(false)
        titleRow.setupConfig(
            ItemConfig(
                title = "Generate images 0/${mapCoords?.sites?.size}"
            ),
        )
        // Generates the images of all sites (ActionListener's capture-screen action).
        titleRow.setOnClickListener(ActionListener(this, 3))

        mAdapter = PelsaLinPoiImageCaptureAdapter(
            this,
            ItemDiffCallback()
        )
        mAdapter.registerAdapterDataObserver(RecyclerViewObserver(recyclerView))
        mAdapter.activity = this

        recyclerView.adapter = mAdapter

        recyclerView.layoutManager = GridAutofitLayoutManager(
            this,
            UnitConversions.dpToPx(93, this),
            recyclerView
        )

        mMapView.onMapReadyListener = {
            lifecycleScope.launch {
                // Sites are handled one after another inside the coroutine. withIndex plus the
                // index < 4 filter keeps the first four results, so a site with six POIs
                // contributes indices 0 to 3. A null or empty result only logs a warning.
                mapCoords?.sites?.forEach { site ->
                    val sitePois =
                        ImageGenerator.getPOIForPelsaLin(
                            pelsaLin = PoiCaptureSiteItem(site, site),
                            shouldSaveIfSuccess = false
                        )?.withIndex()?.filter { it.index < 4 }?.map { it.value }
                    if (!sitePois.isNullOrEmpty()) {
                        pois.addAll(sitePois)
                    } else {
                        logWarning("Unable to find POIs for ${site.name}")
                    }
                }

                logDebug("pois $pois")
                submitPois()
                setTitleRowEnabled(true)
                // Example: three sites that yield four, two and zero POIs give the title "Generate
                // images 0/6".
                titleRow.setupConfig(
                    ItemConfig(
                        title = "Generate images 0/${pois.size}"
                    ),
                )
            }
        }
    }

    /**
     * The view must be laid out with a nonzero size, because createBitmap throws
     * IllegalArgumentException outside the try for a zero width or height. The rect uses window
     * coordinates from getLocationInWindow, which match PixelCopy's source window. bitmapCallback
     * runs on the main looper only on SUCCESS. On any other result, nothing is reported.
     */
    fun captureView(view: View, activity: Activity, bitmapCallback: (Bitmap) -> Unit) {
        val window = activity.window
        if (window != null) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val locationOfViewInWindow = IntArray(2)
            view.getLocationInWindow(locationOfViewInWindow)
            // An IllegalArgumentException from PixelCopy.request is only printed, and
            // bitmapCallback is never called.
            try {
                PixelCopy.request(
                    window, Rect(
                        locationOfViewInWindow[0],
                        locationOfViewInWindow[1],
                        locationOfViewInWindow[0] + view.width,
                        locationOfViewInWindow[1] + view.height
                    ), bitmap, {
                        if (it == PixelCopy.SUCCESS) {
                            bitmapCallback.invoke(bitmap)
                        }
                    }, Handler(Looper.getMainLooper())
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /** Logs [message] as a warning of this screen. */
    private fun logWarning(message: String) = AppLogger.warn("PelsaLinPOIImageCaptureActivity", message)

    /** Logs [message] at debug level for this screen. */
    private fun logDebug(message: String) = AppLogger.debug("PelsaLinPOIImageCaptureActivity", message)

    /**
     * Builds a new list of PoiCaptureSelectableImage wrappers from pois on each call. The
     * adapter's ItemDiffCallback decides which rows change.
     */
    fun submitPois() {
        mAdapter.submitList(pois.map { PoiCaptureSelectableImage(it) })
    }

    fun setTitleRowEnabled(isEnabled: Boolean) {
        titleRow.isEnabled = isEnabled
        // Half alpha marks the row as disabled, matching the isEnabled flag set above.
        titleRow.alpha = if (isEnabled) {
            1.0f
        } else {
            0.5f
        }
    }

    companion object {
        /**
         * Writes name plus ".png" into a POI-Generated-Images folder inside the public Downloads
         * directory and returns the absolute path. For example, "reef" becomes reef.png in that
         * folder. mkdir creates only that one folder level. A file of the same name is
         * overwritten. PNG is lossless, so the quality value of 100 has no effect.
         */
        fun saveBitmap(bitmap: Bitmap, name: String): String {
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val poiGenFolderName = "POI-Generated-Images"
            val photoDir = File(downloadsDir, poiGenFolderName)
            if (!photoDir.exists()) {
                photoDir.mkdir()
            }
            val filename = File(photoDir.absolutePath, name + ".png")
            FileOutputStream(filename).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            return filename.absolutePath
        }
    }
}
