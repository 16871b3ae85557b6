/*
 * Acts as a zero-argument function whose result depends on value. A value of 0 returns the title
 * row view and 1 returns the profile selector list. Any other value turns on the map heatmap and
 * the title row, then returns Unit.
 */
package com.garmin.android.apps.dive.ui.more.developer

import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow

public class PelsaLinPoiCaptureViewProvider(private val activity: PelsaLinPOIImageCaptureActivity, private val value: Int) : Function0<Any?> {
  public override operator fun invoke(): Any? {
    when (this.value) {
      0 -> {
        return activity.findViewById<TitleSubtitleRow>(R.id.titleRow)
      }
      1 -> {
        return activity.findViewById<RecyclerView>(R.id.profileSelector)
      }
      else -> {
        activity.mMapView.setHeatmapVisible(true)
        activity.setTitleRowEnabled(true)
        return Unit
      }
    }
  }
}
