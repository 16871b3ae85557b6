/*
 * Downloads an image from a fixed URL and decodes it into a Bitmap, retrying failed attempts on a
 * fresh connection until one decodes or the retry budget runs out.
 */
package image.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import java.net.HttpURLConnection
import java.net.URL

class DownloadBitmap(private val url: URL) {
    suspend operator fun invoke(scope: CoroutineScope): Bitmap? {
        var bitmap: Bitmap?
        var retryCount = 0
        do {
            // Runs outside the try, so a cancelled scope throws here and is never counted as a
            // retry.
            scope.ensureActive()

            bitmap = null
            var urlConnection: HttpURLConnection? = null
            try {
                urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                urlConnection.useCaches = false
                urlConnection.connectTimeout = 10000
                urlConnection.readTimeout = 30000

                bitmap = urlConnection.inputStream.use {
                    BitmapFactory.decodeStream(it)
                }
                // A null decode counts one attempt, and the loop runs while the count is at most
                // 3, so four null decodes in a row end with null returned.
                if (bitmap == null) retryCount++
            } catch (ex: Exception) {
                // The third failed attempt is rethrown
                if (++retryCount >= 3) throw ex
            } finally {
                // Runs on success, null decode and exception alike.
                urlConnection?.disconnect()
            }
        } while (bitmap == null && retryCount <= 3)

        return bitmap
    }
}
