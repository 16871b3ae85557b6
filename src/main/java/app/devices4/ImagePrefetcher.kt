package app.devices4

import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

object ImagePrefetcher {
    /**
     * Prefetches the image for a shared device.
     *
     * @param device The shared device info.
     */
    suspend fun prefetch(device: SharedDeviceInfo) {
        // The bitmap is discarded; this only starts or joins the shared load for the URL.
        ImageCache.Companion.loadImage(device.imageURL)
    }
}
