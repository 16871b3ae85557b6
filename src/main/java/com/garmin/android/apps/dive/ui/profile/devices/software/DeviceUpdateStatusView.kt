/*
 * Vertical layout showing a device's software update: a row with icon, title and progress bar, a
 * version line, and release notes. setUpdates stores the device name and update list and fills in
 * the version and notes. setProgressState stores the state and shows or hides the bar. Both
 * setters rebuild the row through getUpdateInfoConfig, which derives its title from the stored
 * state, name and updates, so each setter's output depends on what the other stored. Until
 * setUpdates runs, the name is empty and the size total is zero.
 */
package com.garmin.android.apps.dive.ui.profile.devices.software

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.device.update.SingletonPair
import app.device.update.SyncingState
import app.device.update.UpdateState
import app.device.update.UpdatingSoftwareState
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.text.NumberFormat
import spans.buildSpannable
import app.lifecycle3.UnitConversions
import util.applySubtitle
import views.setVisible
import widgets.DialerWidgetDeviceBinding

class DeviceUpdateStatusView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Empty until setUpdates; it is inserted into the row's title and subtitle.
     */
    private var deviceName: String = ""
    /**
     * Starts at UNKNOWN, so the first row shows the total download size.
     */
    private var progressState: UpdateState = SingletonPair.UNKNOWN
    private var updates: List<UpdateData> = listOf()
    private val binding: DialerWidgetDeviceBinding
    /**
     * Resolved through the binding's row on every access.
     */
    private val mProgressBar: LinearProgressIndicator
        get() = (binding.secondaryLine as ImageTitleSubtitleRow).progressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.view_device_update_status, this)
        // Each missing child view throws with its resource name as soon as the view is
        // constructed.
        val secondaryLine = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(this, R.id.device_update_info)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.device_update_info)
            )
        val releaseNotes = ViewBindings.findChildViewById<TextView>(this, R.id.device_update_release_notes)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.device_update_release_notes)
            )
        val version = ViewBindings.findChildViewById<TextView>(this, R.id.device_update_version)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.device_update_version)
            )
        // The binding's root is this view itself.
        binding = DialerWidgetDeviceBinding(this, secondaryLine, releaseNotes, version, 20)

        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.device_setup_list_background))

        // A 0–100 range makes progress values percentages; for example, 42.7 shows as 42 after
        // toInt truncation.
        mProgressBar.max = 100
        mProgressBar.progress = 0
    }

    private fun getUpdateInfoConfig(): RowConfig {
        // Any UpdateState other than these four throws NoWhenBranchMatchedException.
        val state = when (progressState) {
            is SyncingState -> context.getString(R.string.software_update_syncing, deviceName)
            is UpdatingSoftwareState -> context.getString(R.string.software_update_progress, deviceName)
            SingletonPair.SUCCESS -> context.getString(R.string.software_update_success)
            SingletonPair.UNKNOWN -> {
                // Total download size in megabytes
                val totalSize = updates.sumOf { update ->
                    update.fileSizeBytes?.let { size -> size.toLong() / 1024.0 / 1024.0 } ?: 0.0
                }
                context.getString(
                    R.string.software_update_update_fw_with_file_info,
                    NumberFormat.getNumberInstance().apply {
                        minimumFractionDigits = 1
                        maximumFractionDigits = 1
                    }.format(totalSize),
                    context.getString(R.string.file_unit)
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return RowConfig(
            icon = ContextCompat.getDrawable(context, R.drawable.ic_logo_d),
            subtitle = context.getString(R.string.device_list_device_update, deviceName),
            title = state,
            iconSize = UnitConversions.dpToPx(48, context),
        )
    }

    fun setProgressState(progressState: UpdateState) {
        // Classes are compared, not values: SyncingState(10.0) followed by SyncingState(50.0) is
        // not a new state, but SyncingState followed by UpdatingSoftwareState is.
        val firstState = this.progressState::class != progressState::class
        this.progressState = progressState
        when (progressState) {
            SingletonPair.UNKNOWN -> mProgressBar.setVisible(false)
            SingletonPair.SUCCESS -> mProgressBar.setVisible(false)
            is SyncingState -> {
                // A null progress value shows 0, and fractions are truncated.
                mProgressBar.setProgress(progressState.progressValue?.toInt() ?: 0)
                mProgressBar.setVisible(true)
            }
            is UpdatingSoftwareState -> {
                mProgressBar.setProgress(progressState.progressValue?.toInt() ?: 0)
                mProgressBar.setVisible(true)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val updateInfoConfig = getUpdateInfoConfig()
        (binding.secondaryLine as ImageTitleSubtitleRow).setConfig(updateInfoConfig)
        val title = updateInfoConfig.title
        // applySubtitle runs only when the state class changes, not on every progress update of
        // the same kind.
        if (firstState && title != null) {
            applySubtitle(context, title)
        }
    }

    fun setUpdates(deviceName: String, deviceVersion: String?, updates: List<UpdateData>) {
        this.deviceName = deviceName
        this.updates = updates

        val selected = if (deviceVersion != null) {
            // Only the first update is checked; it is selected when its partNumber equals
            // deviceVersion, so an empty list or a null version selects nothing.
            updates.firstOrNull()?.takeIf { it.partNumber == deviceVersion }
        } else {
            null
        }

        (binding.secondaryLine as ImageTitleSubtitleRow).setConfig(getUpdateInfoConfig())

        // For example, versionNum 3.1 is shown as 3.10; without a selected update, the generic
        // version string is used.
        val versionStr = selected?.let {
            context.getString(R.string.software_update_device_version, deviceName, NumberFormat.getNumberInstance().apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }.format(it.versionNum))
        } ?: context.getString(R.string.device_list_version)

        (binding.version as TextView).text = versionStr

        // Release notes of all updates are joined in list order, and the notes view is hidden when
        // the result is empty.
        val items = updates.flatMap { it.releaseNotesList }
        val releaseNotes = buildSpannable(items, context, R.color.semantic_text_default)
        val releaseNotesView = binding.releaseNotes as TextView
        releaseNotesView.text = releaseNotes
        releaseNotesView.setVisible(releaseNotes.isNotEmpty())

        (binding.secondaryLine as ImageTitleSubtitleRow).setConfig(getUpdateInfoConfig())
    }
}
