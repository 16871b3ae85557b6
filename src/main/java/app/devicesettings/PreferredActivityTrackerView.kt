package app.devicesettings

import com.garmin.android.apps.dive.R

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.accessibility.RtsLogger
import app.callback.ResultCallback
import app.devices.FindMyDeviceTransform
import app.ui.actionbar.DeviceActionStatus
import app.welnonix.init.ConnectionHost
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import ui.settings.SettingsItemView

/**
 * The preferred activity tracker row: a label with an action icon that turns into a spinner while
 * the find-my-device request of its transform runs (the DEFAULT and IN_PROGRESS states).
 */
class PreferredActivityTrackerView(
    fragment: SettingsDeviceFragment,
    private val viewModel: SettingsViewModel,
    private val presenter: FindMyDeviceTransform,
    private val viewAttributes: Map<String, Any?>
) : SettingsItemView(fragment.requireContext(), null), ResultCallback, ConnectionHost {
    val container: ConstraintLayout
    private val label: StyledTextView
    private val accessoryIcon: ImageView
    private val progress: ProgressBar

    val logger = RtsLogger("PreferredActivityTrackerView")

    init {
        View.inflate(context, R.layout.view_settings_item_single_label_accessory, this)
        container = findViewById(R.id.layout_view_settings_item)
        label = findViewById(R.id.settings_item_label)
        accessoryIcon = findViewById(R.id.accessory_icon)
        progress = findViewById(R.id.progress)
        label.text = presenter.getLocalizedString(viewModel, viewAttributes)
        updateState(DeviceActionStatus.DEFAULT)
        viewModel.screenState.observe(fragment.viewLifecycleOwner) {
            bindVisibility(viewModel, viewAttributes, presenter)
        }
    }

    override fun onResult(result: DeviceActionStatus) {
        logger.logDebug("View stated posted $result")
        updateState(result)
    }

    private fun updateState(result: DeviceActionStatus) {
        when (result) {
            // Ready for a request: the action icon shows and the row can be tapped.
            DeviceActionStatus.DEFAULT -> {
                container.isEnabled = true
                progress.visibility = GONE
                accessoryIcon.visibility = VISIBLE
                accessoryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.settings_menu_action_icon))
            }

            // A request runs: the spinner replaces the icon and the row takes no second tap.
            DeviceActionStatus.IN_PROGRESS -> {
                container.isEnabled = false
                accessoryIcon.visibility = GONE
                progress.visibility = VISIBLE
            }

            // The scan states belong to the accessory rows.
            else -> Unit
        }
    }

    override fun onDispose() {
        presenter.unregisterForUpdates()
    }
}
