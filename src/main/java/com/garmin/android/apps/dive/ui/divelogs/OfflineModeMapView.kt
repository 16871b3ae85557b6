/*
 * A LinearLayout that inflates its binding into itself, spans its parent's width and sets the
 * offline-map label to a medium weight.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.dive.databinding.OfflineModeMapViewBinding

class OfflineModeMapView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val binding = OfflineModeMapViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Set in code as ConstraintLayout params: full parent width, height wrapping the content.
        this.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Typeface.create with a weight needs API 28; 500 is the medium weight on the 100–900
        // scale, not italic.
        binding.txtOfflineMap.typeface = Typeface.create(
            binding.txtOfflineMap.getTypeface(),
            500, false
        )
    }
}
