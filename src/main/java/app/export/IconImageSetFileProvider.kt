/*
 * Resolves icon_image_set/groupName/fileName under the phone storage root with the platform
 * separator; for example, group a and file b.png give root/icon_image_set/a/b.png.
 */
package app.export

import android.content.Context
import java.io.File

internal class IconImageSetFileProvider(
    private val context: Context,
    private val groupName: String,
    private val fileName: String,
) {
    suspend operator fun invoke(): File {
        return File(
            DeviceStorage.ensurePhoneStorage(context),
            "icon_image_set${File.separator}$groupName${File.separator}$fileName",
        )
    }
}
