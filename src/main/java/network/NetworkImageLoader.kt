package network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.network.NetworkMonitor
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import java.net.URL

/** Downloads images that are not loaded through the image loaders (device images). */
object NetworkImageLoader {
    /**
     * Downloads and decodes the image at [url] on the calling thread. Throws
     * NetworkNotAvailableException while there is no network, and an IOException when the
     * download fails; returns null when the data is not an image.
     */
    @JvmStatic
    fun loadBitmap(url: URL): Bitmap? {
        if (!NetworkMonitor.isNetworkAvailable.value) {
            throw NetworkNotAvailableException()
        }
        return url.openStream().use { BitmapFactory.decodeStream(it) }
    }
}
