// A stand-in for StfalconImageViewer's BuilderData (the library is not served on Maven Central): what the viewer dialog shows, passed to it under "BuilderDataKey" in its arguments.
package com.stfalcon.imageviewer.viewer.builder

import android.view.View
import android.widget.ImageView
import java.io.Serializable

open class BuilderData<T>(
    var images: List<T>,
    @Transient var imageLoader: ((ImageView, T) -> Unit)? = null
) : Serializable {
    var backgroundColor: Int = -0x1000000
    var startPosition: Int = 0
    var shouldStatusBarHide: Boolean = true
    @Transient var transitionView: ImageView? = null
    @Transient var overlayView: View? = null
    @Transient var imageChangeListener: ((Int) -> Unit)? = null
    @Transient var onDismissListener: (() -> Unit)? = null
}
