// Kind 3 of CheckedChangeDispatcher: Material's Chip forwarding its own checked change (a copy of the
// library's internal listener). No app file creates this kind; kept out of the build.
package app.dive.lambdas

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import com.garmin.android.gncs.settings.GNCSOptOutSettingsFragment
import com.google.android.material.chip.Chip
import app.preferences.PreferencesUtil
import app.tsb.settings.EnableAutoSqUpdateCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckedChangeDispatcherLibraryCopies(val target: Any, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            3 -> {
                val chip = target as Chip
                val button = buttonView
                Chip.a(
                    chip,
                    button,
                    isChecked
                )
            }
        }
    }
}
