// A stand-in for the zoomable photo view of the image viewer library (PhotoView is not served on Maven Central): an ImageView that keeps whether zooming is allowed. Like the viewer stand-in's pages, it does not zoom by pinching.
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    private var zoomable = true

    /** Turning zooming off also puts the image back to its unzoomed scale. */
    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
        if (!zoomable) {
            scaleX = 1f
            scaleY = 1f
        }
    }

    fun isZoomable(): Boolean = zoomable
}
