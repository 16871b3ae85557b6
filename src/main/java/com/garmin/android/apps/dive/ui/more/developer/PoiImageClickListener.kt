package com.garmin.android.apps.dive.ui.more.developer

import android.view.View
import androidx.core.view.isVisible
import app.binding.DecodeContext
import com.garmin.android.apps.dive.R
import views.setVisible

/**
 * Click on a generated POI image row: marks the image as selected or not, the way the app's other
 * selectable image rows show it (checkmark and overlay shown when selected). The mark lives on the
 * row only, so binding the row again clears it.
 */
class PoiImageClickListener(
    val adapter: PelsaLinPoiImageCaptureAdapter,
    val image: PoiCaptureSelectableImage
) : View.OnClickListener {
    override fun onClick(v: View) {
        val row = DecodeContext.bind(v)
        val selected = !row.checkmark.isVisible
        row.checkmark.setVisible(selected)
        row.overlay.setVisible(selected)
        v.contentDescription = v.context.getString(
            if (selected) R.string.accessibilityMediaSelected else R.string.image_not_selected
        )
    }
}
