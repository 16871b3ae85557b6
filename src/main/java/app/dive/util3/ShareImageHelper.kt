/*
 * Builds a share intent for a bitmap: it writes the bitmap as a PNG into the app cache on the IO
 * dispatcher, exposes that file through FileProvider as a content URI, and attaches the URI plus
 * optional text.
 */
package app.dive.util3

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.garmin.android.apps.dive.DiveApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ShareImageHelper {
    suspend fun buildShareIntent(context: Context, url: String?, bitmap: Bitmap): Intent {
        // The name has one-second resolution, so two shares within the same second produce the
        // same file name.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Access to cache directory doesn't need any runtime permissions.
        val file = File(context.cacheDir, "DiveShare_$timestamp.png")
        withContext(Dispatchers.IO) {
            BitmapToPngFileCoroutine(file, bitmap).run()
        }
        val uri: Uri = FileProvider.getUriForFile(context, DiveApp.fileProviderAuthority, file)

        val shareIntent = ShareCompat.IntentBuilder(context)
            .setText(url)
            .setStream(uri)
            .setType("image/png")
            .intent
        // Without this flag the receiving app cannot read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return shareIntent
    }
}
