package com.garmin.android.apps.dive.ui.more.developer

import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds the point-of-interest images generated for a dive site: the PNG files that
 * [PelsaLinPOIImageCaptureActivity.saveBitmap] wrote under the Downloads folder's
 * "POI-Generated-Images", named after the site's uuid.
 */
object ImageGenerator {
    private const val POI_FOLDER = "POI-Generated-Images"

    /**
     * Returns the absolute paths of the site's images in name order, or null when none exists.
     * The images are already saved where they are found, so [shouldSaveIfSuccess] adds no write.
     */
    suspend fun getPOIForPelsaLin(pelsaLin: PoiCaptureSiteItem, shouldSaveIfSuccess: Boolean): List<String>? =
        withContext(Dispatchers.IO) {
            val uuid = pelsaLin.location.uuid
            val folder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                POI_FOLDER
            )
            val images = folder.listFiles { file -> file.isFile && file.name.startsWith(uuid) && file.name.endsWith(".png") }
                ?.sortedBy { it.name }
                ?.map { it.absolutePath }
            if (images.isNullOrEmpty()) null else images
        }
}
