/*
 * Shows a bottom sheet with the details of one diver's transmitter, chosen by an ANT id passed in
 * the fragment arguments. onViewCreated reads that id, then collects the diver list and session
 * config flows from TsbSessionMonitor and renders TransmitterDetailsView for the matching diver.
 * The detail view stacks a message line, the messaging and location rows from
 * TransmitterCapabilities, and two version rows, all built from the shared AppListRow, FooterRow
 * and WarningImage pieces. mComposeView is set in onCreateView and must exist before onViewCreated
 * calls setContent on it.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState
import com.garmin.android.apps.dive.ui.tsb.PreDiveDeviceUpdate
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.diverDTO.toDiverMessageString
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.BottomSheetShowListener
import app.ui.compose2.drawerWithHeader
import ui.components.HeaderRow
import theme.GdsTheme
import tsb.DeviceUpdateChecker
import tsb.TsbSessionMonitor
import strings.stringOrDefault

class TsbTransmitterDetailsFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mComposeView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or the bottom sheet
        // theme would not apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The listener is attached when the dialog is built, so it is in place before the
            // first show.
            setOnShowListener(BottomSheetShowListener(this, 0))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            mComposeView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments this is null, and with a missing key it is -1, so only a diver whose
        // antId equals that value can be shown.
        val channelAntId = arguments?.getLong("AntIdKey", -1L)
        mComposeView.setContent {
            // Both flows recompose the sheet on each emission, so it updates live while the diver
            // list or config changes.
            val diverList by TsbSessionMonitor.divers.collectAsStateWithLifecycle()
            val tsbConfig by TsbSessionMonitor.tsbConfig.collectAsStateWithLifecycle()
            val buoyConfig = tsbConfig?.buoyConfig

            // If several divers share the id, only the first is shown; with no match the sheet
            // renders nothing.
            diverList.firstOrNull { it.antId == channelAntId }?.also { diverModel ->
                TransmitterDetailsView(
                    model = diverModel,
                    buoyConfig = buoyConfig,
                    onBackClick = { dismiss() }
                )
            }
        }
    }

    /**
     * Draws a 20dp warning icon tinted with the theme warning colour when show is true, and emits
     * nothing otherwise, leaving the trailing slot empty.
     */
    @Composable
    fun WarningImage(show: Boolean) {
        if (show) {
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = stringResource(id = R.string.dive_details_error_state),
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(GdsTheme.colors.warning)
            )
        }
    }

    /**
     * Both states come from model.config, so a diver without a config yields two nulls and the
     * whole block, header included, is skipped.
     */
    @Composable
    fun TransmitterCapabilities(
        model: DiverModel,
        buoyConfig: BuoyConfig?
    ) {
        val messagingState = model.config?.getMessagingState(buoyConfig)
        val locationState = model.config?.getLocationPermissionState()
        if (messagingState != null || locationState != null) {
            HeaderRow(text = stringResource(id = R.string.sub_wave_setting_title))

            messagingState?.apply {
                AppListRow(
                    title = stringResource(
                        id = if (messagingState == PreDiveCheckState.NotPaired)
                            R.string.contact_wireless_variant_name
                        else R.string.settings_sub_wave_title
                    ),
                    subtitle = stringResource(id = getPrimaryTextId()),
                    trailingContent = { WarningImage(messagingState != PreDiveCheckState.Good) },
                    icon = when (this) {
                        PreDiveCheckState.NotPaired,
                        PreDiveCheckState.PermissionOff -> R.drawable.ic_alert
                        PreDiveCheckState.Good -> R.drawable.ic_check_circle
                    }
                )
            }
            messagingState?.getSecondaryTextId()?.also {
                // The messaging footer is hidden only when both states are PermissionOff. For
                // example, messaging PermissionOff with location Good shows it, while both
                // PermissionOff hides it and leaves only the location footer below. A null
                // location state also lets it show.
                if (messagingState != PreDiveCheckState.PermissionOff ||
                    locationState != PreDiveCheckState.PermissionOff
                ) {
                    FooterRow(id = it)
                }
            }

            locationState?.apply {
                AppListRow(
                    title = stringResource(id = R.string.location_text),
                    subtitle = stringResource(id = getPrimaryTextId()),
                    trailingContent = { WarningImage(locationState != PreDiveCheckState.Good) },
                    icon = when (this) {
                        PreDiveCheckState.NotPaired,
                        PreDiveCheckState.PermissionOff -> R.drawable.ic_location_alert
                        PreDiveCheckState.Good -> R.drawable.ic_location_check_circle
                    }
                )
                // Unlike the messaging footer, the location footer shows whenever its state has
                // secondary text.
                getSecondaryTextId()?.also {
                    FooterRow(id = it)
                }
            }
        }
    }

    /**
     * The title formats the diver's display name from monitor, falling back through
     * stringOrDefault when no name is found. Closing the drawer calls onBackClick, which the
     * fragment wires to dismiss.
     */
    @Composable
    fun TransmitterDetailsView(
        model: DiverModel,
        buoyConfig: BuoyConfig?,
        monitor: TsbSessionMonitor = TsbSessionMonitor,
        onBackClick: () -> Unit,
    ) {
        val config = model.config
        val context = LocalContext.current
        val title = stringResource(
            R.string.message_backup,
            monitor.getDiverDisplayName(model.antId).stringOrDefault()
        )
        drawerWithHeader(
            title = title,
            content = {
                Column {
                    // The message text depends on both the diver's notify value and its config, so
                    // it needs the current context to resolve strings.
                    Text(
                        text = model.notifyDiver.toDiverMessageString(context, config),
                        style = GdsTheme.typography.regularSmall,
                        color = GdsTheme.colors.textSecondary,
                    )
                    TransmitterCapabilities(model, buoyConfig)
                    // Both rows take the same configs; the participant picks which version and
                    // which required update each one checks.
                    RenriLioVersionRow(buoyConfig, config, RenriLioNetworkParticipant.Transmitter)
                    RenriLioVersionRow(buoyConfig, config, RenriLioNetworkParticipant.Watch)
                }
            },
            dismiss = { onBackClick() }
        )
    }

    /**
     * Merging descendant semantics makes accessibility read the icon, texts and trailing content
     * as one node. The icon has no content description because the title carries the meaning.
     */
    @Composable
    fun AppListRow(
        title: String,
        subtitle: String? = null,
        trailingContent: (@Composable () -> Unit)? = null,
        @DrawableRes
        icon: Int? = null,
        trailingTint: Color? = null,
    ) {
        Row(modifier = Modifier
            .padding(16.dp)
            .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            icon?.also { id ->
                Image(
                    painter = painterResource(id = id),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(GdsTheme.colors.iconPrimary)
                )
            }
            // Weight 1f lets the text column take all width left over, pushing the trailing
            // content to the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = GdsTheme.typography.mediumMedium,
                )
                subtitle?.also {
                    Text(text = it, style = GdsTheme.typography.regularMedium)
                }
            }
            // This adds to the 8dp arrangement spacing. With trailing content the gap before it is
            // 8 + 8 + 8 = 24dp; without it the spacer is zero-width but still gets the 8dp spacing
            // before it.
            Spacer(modifier = Modifier.padding(start = if (trailingContent != null) 8.dp else 0.dp))
            if (trailingContent != null) {
                trailingContent()
            }
        }
    }

    /**
     * Resolves the string resource and delegates to the text overload so both render the same way.
     */
    @Composable
    fun FooterRow(@StringRes id: Int) {
        FooterRow(text = stringResource(id = id))
    }

    @Composable
    fun FooterRow(text: String) {
        // A full-width Surface gives the footer its secondary background across the whole sheet.
        Surface(
            color = GdsTheme.colors.backgroundSecondary,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = text,
                style = GdsTheme.typography.smallSmall,
                color = GdsTheme.colors.textSecondary,
            )
        }
    }

    /**
     * Selects which device a RenriLioVersionRow describes: its title, version field, update check
     * and device name.
     */
    enum class RenriLioNetworkParticipant {
        Transmitter,
        Watch,
    }

    /**
     * Required updates are computed from both configs, then Transmitter maps to
     * PreDiveDeviceUpdate.Transmitter and Watch to Computer. The subtitle falls back through
     * stringOrDefault when the config or its formatted version is null. When an update is
     * required, a warning icon and a footer naming the device are added.
     */
    @Composable
    fun RenriLioVersionRow(
        buoyConfig: BuoyConfig?,
        diverConfig: DiverConfig?,
        participant: RenriLioNetworkParticipant,
    ) {
        // This is called once per row, so the detail view computes it twice, once for each
        // participant.
        val requiredUpdates = DeviceUpdateChecker.getRequiredUpdates(diverConfig, buoyConfig)
        val updateRequired = when (participant) {
            RenriLioNetworkParticipant.Transmitter -> requiredUpdates.contains(PreDiveDeviceUpdate.Transmitter)
            RenriLioNetworkParticipant.Watch -> requiredUpdates.contains(PreDiveDeviceUpdate.Computer)
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppListRow(
                title = stringResource(
                    when (participant) {
                        RenriLioNetworkParticipant.Transmitter -> R.string.sub_wave_version_title
                        RenriLioNetworkParticipant.Watch -> R.string.dive_details_computer_version_label
                    }
                ),
                subtitle = when (participant) {
                    RenriLioNetworkParticipant.Transmitter -> diverConfig?.renriLioVersionFormatted
                    RenriLioNetworkParticipant.Watch -> diverConfig?.ownerRenriLioVersionFormatted
                }.stringOrDefault(),
                trailingContent = { WarningImage(updateRequired) }
            )
            if (updateRequired) {
                val deviceName = when (participant) {
                    RenriLioNetworkParticipant.Transmitter -> stringResource(R.string.device_name_dive_transceiver)
                    RenriLioNetworkParticipant.Watch -> stringResource(R.string.fragment_live_tracking_device_diving_watch_name)
                }
                FooterRow(text = stringResource(R.string.spur_diver_update_format, deviceName))
            }
        }
    }
}
