package imaging

import com.bumptech.glide.request.RequestOptions

/**
 * Request options shared by the device image loads of the setup screens.
 */
object ImageLoadOptions {
    /** A fresh set of options with Glide's defaults; each call gives a new instance. */
    @JvmStatic
    fun create(): RequestOptions = RequestOptions()
}
