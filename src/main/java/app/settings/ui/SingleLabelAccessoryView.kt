/*
 * A settings row whose accessory icon and progress spinner reflect a DeviceActionStatus. Statuses
 * arrive through onResult, which logs them and hands them to updateState to show or hide the icon,
 * swap its drawable and enable or dim the row; on FOUND_DEVICE it also pushes the data model's
 * value back into the view model's screenState. onDispose stops updates from the presenter.
 */
package app.settings.ui

import com.garmin.android.apps.dive.R

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.accessibility.RtsLogger
import app.callback.ResultCallback
import app.devices.FindMyDeviceTransform
import app.welnonix.init.ConnectionHost
import app.ui.actionbar.DeviceActionStatus
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import ui.settings.SettingsItemView

/**
 * Construction needs an attached fragment with a live view, since requireContext and
 * viewLifecycleOwner both throw otherwise.
 */
class SingleLabelAccessoryView(
    fragment: SettingsDeviceFragment,
    private val viewModel: SettingsViewModel,
    private val presenter: FindMyDeviceTransform,
    private val viewAttributes: Map<String, Any?>
) : SettingsItemView(fragment.requireContext(), null), ResultCallback, ConnectionHost {
    val container: ConstraintLayout
    val icon: AppCompatImageView
    private val label: StyledTextView
    private val accessoryIcon: ImageView
    private val progress: ProgressBar

    val logger = RtsLogger("SingleLabelViewWithAccessory")

    init {
        // Inflating into this view must come before the findViewById calls, which would find
        // nothing and fail the non-null assignments.
        View.inflate(context, R.layout.view_settings_item_single_label_accessory, this)
        container = findViewById(R.id.layout_view_settings_item)

        icon = findViewById(R.id.settings_item_icon)
        label = findViewById(R.id.settings_item_label)
        accessoryIcon = findViewById(R.id.accessory_icon)
        progress = findViewById(R.id.progress)

        viewModel.screenState.observe(fragment.viewLifecycleOwner) {
        }
    }

    override fun onResult(result: DeviceActionStatus) {
        logger.logDebug("View stated posted $result")
        updateState(result)
    }

    private fun updateState(result: DeviceActionStatus) {
        // Each call first re-enables the row at full opacity, so only the states below that dim it
        // stay disabled; a row dimmed by NO_DEVICES_FOUND comes back when, say, SCANNING_ENABLED
        // follows.
        container.isEnabled = true
        container.alpha = 1f

        when (result) {
            DeviceActionStatus.ERROR, DeviceActionStatus.SCANNING_DISABLED -> {
                accessoryIcon.visibility = GONE
                progress.visibility = GONE
            }

            DeviceActionStatus.INITIAL -> {
                progress.visibility = GONE
                accessoryIcon.visibility = VISIBLE
                accessoryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.settings_menu_action_icon))
            }

            DeviceActionStatus.NO_DEVICES_FOUND -> {
                container.isEnabled = false
                container.alpha = 0.5f
                accessoryIcon.visibility = GONE
                progress.visibility = GONE
            }

            DeviceActionStatus.FOUND_DEVICE -> {
                progress.visibility = GONE
                accessoryIcon.visibility = VISIBLE
                container.isEnabled = false
                container.alpha = 0.5f
                accessoryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black_24dp))
                accessoryIcon.contentDescription = context.getString(R.string.lbl_rts_device_found)
                // postValue is asynchronous: the value reaches observers later on the main thread,
                // after this method returns.
                viewModel.screenState.postValue(viewModel.settingsDataModel.dataValue)
            }

            DeviceActionStatus.SCANNING_ENABLED -> {
                accessoryIcon.visibility = GONE
                progress.visibility = VISIBLE
            }

            // The find-my-device states belong to another kind of row and change nothing here.
            DeviceActionStatus.DEFAULT, DeviceActionStatus.IN_PROGRESS -> Unit
        }
    }

    /**
     * Call when the row is discarded so the presenter stops sending results to it.
     */
    override fun onDispose() {
        presenter.unregisterForUpdates()
    }
}
