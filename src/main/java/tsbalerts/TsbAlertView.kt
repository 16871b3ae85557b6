package tsbalerts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garmin.android.apps.dive.databinding.ViewTsbAlertBinding

/**
 * The alert icon of a buoy screen. Its image is set from the divers' alerts by the collector that
 * watches them, and stays hidden while no alert is pending.
 */
class TsbAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ViewTsbAlertBinding = ViewTsbAlertBinding.inflate(LayoutInflater.from(context), this, true)
}
