/*
 * Removes the icon_image_set tree under the phone storage root, which is where
 * IconImageSetFileProvider resolves files; false means some entry survived.
 */
package app.export

import android.content.Context
import java.io.File

internal class DeleteImageDirectoryAction(
    private val context: Context
) {
    suspend operator fun invoke(): Boolean {
        val deleteRTSDirectorySuccess = File(
            DeviceStorage.ensurePhoneStorage(context),
            "icon_image_set"
        ).deleteRecursively()
        logDebug("deleteImageDirectory: Completed")
        return deleteRTSDirectorySuccess
    }
}
