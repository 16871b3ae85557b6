/*
 * Runs one wizard step that lets the user choose a previous device to back up, or skip the backup,
 * for the device whose details arrive in the fragment arguments. The selection lives in
 * selectedDevice, a LiveData that row taps write to and that is saved and restored across
 * recreation. The backup button's enabled state and the Compose list both read it through
 * selectedDeviceFlow. onViewCreated wires the buttons to the view model, asks it to load devices,
 * and hands its backups and devices flows to separate collectors. DeviceRow and MultiDeviceList
 * draw the list and its checkbox rows from whatever device list they are given.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import app.binding.DeviceBackUpBinding
import theme.AppTheme
import fragment.binding.FragmentBindingObserver
import image.DeviceImage
import kotlinx.coroutines.Job
import theme.GdsTheme
import theme2.defaultColor
import typography.AppTypography
import app.dive.util.CommonUtils
import views.setVisible

class DeviceBackUpFragment : WizardFragment() {
    val bindingObserver = FragmentBindingObserver()
    /**
     * Read lazily from the "scannedDeviceKey" argument. It throws on first access if the argument
     * is missing or of another type, and since onViewCreated reads it, such a fragment fails while
     * its view is being created.
     */
    val deviceInfo by lazy {
        arguments?.getParcelable("scannedDeviceKey") as? DisplayedDeviceInfo
            ?: throw Exception("No DeviceInfo passed into DeviceBackupFragment.")
    }

    val viewModel: DeviceMigrationViewModel by viewModels()
    var scanJobHandle: Job? = null
    /**
     * The single current selection, where null means no device is chosen. Row clicks and state
     * restore write it, and the backup button, saved state and list rendering read it.
     */
    val selectedDevice = MutableLiveData<UserDeviceBackupDTO?>(null)
    /**
     * Lazy, so the same flow instance is reused by the button collector and by every recomposition
     * of MultiDeviceList.
     */
    private val selectedDeviceFlow by lazy { selectedDevice.asFlow() }

    /**
     * Casts whatever bindingObserver holds, so it is only usable after onCreateView has passed the
     * inflated binding to bindingObserver.bind.
     */
    val binding: DeviceBackUpBinding
        get() = getBinding(null) as DeviceBackUpBinding

    private fun getBinding(onError: ((Exception) -> Unit)?): ViewBinding = bindingObserver.getBinding<DeviceBackUpBinding>(null)

    /**
     * Inflates the layout and registers the binding with bindingObserver together with this
     * fragment, returning the view that bind gives back.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = bindingObserver.bind(DeviceBackUpBinding.inflate(inflater), this, null)

    override fun onSaveInstanceState(outState: Bundle) {
        // The value may be null. UserDeviceBackupDTO has to be Parcelable for putParcelable to
        // accept it.
        outState.putParcelable(selectedDeviceKey, selectedDevice.value)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four controls start hidden, and nothing in this method makes them visible again.
        setVisibility(false)
        // Only a non-null saved selection is restored. A saved null leaves the initial null in
        // place.
        savedInstanceState?.getParcelable<UserDeviceBackupDTO>(selectedDeviceKey)?.let { selectedDevice.value = it }
        // The device id is required because both loading and backing up are keyed by it, so a
        // DisplayedDeviceInfo without one aborts setup here.
        val deviceId = deviceInfo.deviceId ?: throw Exception("No DeviceId passed into DeviceBackupFragment.")
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        // The selection is read at click time, not when the listener is set, so the latest tapped
        // row is the one backed up.
        binding.backupButton.setOnClickListener { viewModel.backUpDevice(deviceId, selectedDevice.value) }
        binding.skipBackupButton.setOnClickListener { viewModel.skipBackup() }
        // Loading starts before the flows below are collected. The collectors get this fragment,
        // and the state collector also gets deviceId.
        viewModel.loadDevices(deviceId)

        CommonUtils.launchInViewLifecycle(this, viewModel.backupsFlow, DeviceBackUpStateCollector(this, deviceId))
        CommonUtils.launchInViewLifecycle(this, viewModel.devicesFlow, DeviceBackUpErrorCollector(this))

        // The backup button is enabled only while a device is selected. The selection starts as
        // null unless restored, so the button is disabled until a row is tapped.
        CommonUtils.launchInViewLifecycle(this, selectedDeviceFlow) { device -> binding.backupButton.isEnabled = device != null }
    }

    @Composable
    fun DeviceRow(device: UserDeviceBackupDTO, isSelected: Boolean, showTitle: Boolean) {
        // Border and clip come before background, so the translucent fill is clipped to the
        // rounded shape. Clickable sits before padding, so the whole padded row responds to taps.
        // Merging descendants lets accessibility services treat the row as one element.
        Row(
            modifier = Modifier
                .border(2.dp, if (isSelected) Color.White else Color.Transparent, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White.copy(alpha = 0.2f))
                .clickable {
                    // Tapping replaces any earlier selection. Tapping the already selected row
                    // keeps it selected, so there is no toggle off.
                    selectedDevice.value = device
                }
                .padding(start = 16.dp, top = if (showTitle) 10.dp else 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column( modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only a row with showTitle draws the caption above the name. That row's top
                // padding is 10 dp instead of 16 dp to make room for it.
                if (showTitle) {
                    Text(
                        text = stringResource(id = R.string.detected_devices_subtitle),
                        style = AppTypography.caption.defaultColor()
                    )
                }
                // A null sync time drops the last-sync text in both layouts.
                val lastSyncTime = device.getLastSyncTime()
                val fontScale = LocalDensity.current.fontScale
                // Very large font scales get a stacked layout instead of a single annotated line
                val isAtOverMaxFontSize = fontScale >= 2f
                if (!isAtOverMaxFontSize) {
                // The device name is set at body size, followed by a space and the last-sync label
                // at caption size. Both use the primary text colour, so the two sizes share one
                // line.
                val annotatedStyle = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = GdsTheme.colors.textPrimary,
                                fontSize = AppTypography.body.fontSize,
                            )
                        ) {
                            append(
                                device.deviceName
                            )
                        }
                        if (lastSyncTime != null) {
                            withStyle(
                                style = SpanStyle(
                                    color = GdsTheme.colors.textPrimary,
                                    fontSize = AppTypography.caption.fontSize,
                                )
                            ) {
                                // The formatted date string is substituted into the last-sync
                                // label string.
                                append(
                                    " " + stringResource(
                                        R.string.last_sync_label,
                                        stringResource(
                                            R.string.f2_localized_human_readable_date_time,
                                            lastSyncTime
                                        )
                                    )
                                )
                            }
                        }
                    }
                Text(
                    text = annotatedStyle
                )
                } else {
                    Column {
                        Text(
                            text = device.deviceName,
                            style = AppTypography.body.defaultColor()
                        )
                        if (lastSyncTime != null) {
                            Text(
                                text = stringResource(
                                    id = R.string.last_sync_label,
                                    stringResource(
                                        id = R.string.f2_localized_human_readable_date_time,
                                        lastSyncTime
                                    )
                                ),
                                style = AppTypography.caption.defaultColor()
                            )
                        }
                    }
                }
            }
            // The checkbox icon and its spoken description both switch on isSelected, so the
            // visual state and the accessibility state agree.
            Image(
                painter = painterResource(id = if (isSelected) {
                    R.drawable.icon_checkbox_filled_product
                } else {
                    R.drawable.icon_checkbox_empty_product
                }),
                contentDescription = if (isSelected) {
                    stringResource(id = R.string.accessibility_checkbox_filled)
                } else {
                    stringResource(id = R.string.accessibility_checkbox_empty)
                },
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }

    @Composable
    fun MultiDeviceList(
        devices: List<UserDeviceBackupDTO>,
        deviceInfo: DisplayedDeviceInfo
    ) {
        AppTheme {
            Column {
                // The image is shown only when the device has an image URL; it is loaded from there.
                if (!deviceInfo.imageUrl.isNullOrEmpty()) {
                    DeviceImage(
                        imageURL = deviceInfo.imageUrl,
                        contentDescription = deviceInfo.deviceName,
                        modifier = Modifier
                            .height(100.dp)
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(vertical = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.detected_devices_header),
                        style = AppTypography.body.defaultColor()
                    )
                }

                Surface {
                    Text(
                        text = stringResource(id = R.string.detected_multiple_devices_label),
                        style = AppTypography.caption.defaultColor(),
                        modifier = Modifier
                            .padding(bottom = 16.dp, start = 24.dp, end = 24.dp)
                    )
                }

                // The initial value is the current LiveData value, so the first frame already
                // marks a restored selection. Every later emission recomposes the rows.
                val selected = selectedDeviceFlow.collectAsState(initial = selectedDevice.value).value
                // Padding comes from the safe-content insets, so the last rows can scroll clear of
                // system bars and cutouts.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding = WindowInsets.safeContent.asPaddingValues()
                ) {
                    // Every item shares one content type, so the lazy list can reuse any row's
                    // composition for another. Only index 0 shows the title, and a row counts as
                    // selected when it is == to the current selection.
                    itemsIndexed(
                        items = devices,
                        contentType = { _, _ -> UserDeviceBackupDTO::class }
                    ) { index: Int, device: UserDeviceBackupDTO ->
                        DeviceRow(device, device == selected, index == 0)
                    }
                }
            }
        }
    }

    /**
     * The toolbar, subtitle and both buttons always change visibility together.
     */
    fun setVisibility(isVisible: Boolean) {
        binding.toolbar.setVisible(isVisible)
        binding.subtitle.setVisible(isVisible)
        binding.backupButton.setVisible(isVisible)
        binding.skipBackupButton.setVisible(isVisible)
    }

    companion object {
        /**
         * The saved-state key for the selection, separate from the "scannedDeviceKey" argument
         * that carries the device info.
         */
        private const val selectedDeviceKey = "selectedDeviceKey"
    }
}
