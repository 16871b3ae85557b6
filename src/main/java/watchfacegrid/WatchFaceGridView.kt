package watchfacegrid

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.DeviceTransform
import ui.settings.SettingsItemView

/** The row of a watch face grid: its faces in a grid of three columns. */
class WatchFaceGridView(context: Context, attrs: AttributeSet?) : SettingsItemView(context, attrs) {

    val recyclerView: RecyclerView = RecyclerView(context)

    init {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // The screen scrolls as a whole, so the grid itself does not.
        recyclerView.isNestedScrollingEnabled = false
        addView(
            recyclerView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /** Shows, dims or hides the row for the screen's current state. */
    fun bind(settingsViewModel: SettingsViewModel, viewAttrs: Map<*, *>, transform: DeviceTransform?) {
        @Suppress("UNCHECKED_CAST")
        bindVisibility(settingsViewModel, viewAttrs as Map<String, Any?>, transform)
    }
}
