/*
 * Renders one device row of the news feed as a Compose banner and runs the dialogs behind its
 * buttons. bind pushes the adapter's item into bannerState, and the content set in init draws from
 * that state. renderBanner picks the button text and icon, shows the banner, and keeps three
 * remembered flags that decide which dialog is open. The Manage dialog can lead on to the reset
 * dialog. Confirming the reset calls adapter.resetDevice and then opens the delete confirmation.
 * The flags are held with remember, so they last across recompositions but start false again when
 * the content leaves composition.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import app.ui.components.Banner
import app.ui.components.BadgeClickListener
import app.ui.components.Dialogs
import app.dive.explore.ActionThunk
import kotlinx.coroutines.flow.MutableStateFlow
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.ui.DispatchLambda
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter.PasscodeDeviceBanner.BannerAction
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon
import app.icons.Lock as LockVector
import app.icons.Warning as WarningVector

class BannerViewHolder(private val adapter: NewsFeedAdapter, view: ComposeView) :
    ViewHolderBase(view) {

    /**
     * Holds the item bound to this row, exposed as a plain JVM field without a getter. It stays
     * null until bind runs, and it is also null when the row's item is not a HomeDeviceItem.
     */
    @JvmField
    val bannerState = MutableStateFlow<HomeDeviceItem?>(null)

    init {
        // PasscodeBannerContent kind 1 wraps the theme around kind 0, which maps the bound item to
        // its BannerData and calls renderBanner; an unbound or non-device row draws nothing.
        view.setContent {
            PasscodeBannerContent(this, 1).invoke(currentComposer, 0)
        }
    }

    override fun bind(position: Int) {
        // The safe cast stores null instead of throwing for other item types. A StateFlow only
        // emits when the new value differs by equals, so rebinding an equal data-class item does
        // not redraw the row.
        bannerState.value = adapter.getItem(position) as? HomeDeviceItem
    }

    @Composable
    fun renderBanner(bannerData: BannerData) {
        // These remember calls have no keys, so an open dialog stays open even if the row is
        // rebound to different bannerData.
        val showActionDialog = remember { mutableStateOf(false) }
        val showInfoDialog = remember { mutableStateOf(false) }
        val showDismissConfirmationDialog = remember { mutableStateOf(false) }

        // This when is used as an expression without an else branch, so a new BannerAction value
        // fails to compile here until it gets a string.
        val buttonText: String = when (bannerData.action) {
            BannerAction.Manage -> stringResource(R.string.home_device_manage)
            BannerAction.Reset -> stringResource(R.string.home_device_reset)
        }

        val icon: ImageVector = when (bannerData.icon) {
            BannerIcon.Warning -> WarningVector
            BannerIcon.Lock -> LockVector
        }

        // The thunk is rebuilt only when bannerData changes by equality. The same instance backs
        // both the close button and the delete confirmation below.
        val dismissBanner: () -> Any? = remember(bannerData) { ActionThunk(bannerData, 23) }
        // The banner only offers a close action when it can be dismissed
        val onDismiss: (() -> Unit)? = if (bannerData.canDismiss) ({ dismissBanner() }) else null
        // The action label goes in as the subtitle. The click handler is remembered against
        // bannerData so it keeps one identity across recompositions.
        Banner.Utility(
            modifier = Modifier.padding(horizontal = 16.dp),
            type = BadgeClickListener.Alert,
            vector = icon,
            title = bannerData.title,
            text = bannerData.body,
            subtitle = buttonText,
            handler = remember(bannerData) {
                { DispatchLambda(bannerData, showActionDialog, showInfoDialog, 4).invoke(); Unit }
            },
            closeHandler = onDismiss
        )

        if (showActionDialog.value) {

            // The message depends only on whether deviceType is present.
            val bodyText: String =
                if (bannerData.device.deviceType != null) stringResource(R.string.home_device_manage_dialog_message_going_to_support)
                else stringResource(R.string.home_device_manage_dialog_message_not_going_to_support)

            // The secondary button opens the reset dialog instead of only closing, so the Manage
            // path can also lead to a reset.
            Dialogs.StackedAlertDialog(
                title = stringResource(R.string.home_device_manage),
                action1Text = bodyText,
                confirmText = stringResource(R.string.next),
                extra = null,
                onAction1 = remember(adapter, bannerData) {
                    { DispatchLambda(adapter, bannerData, showActionDialog, 5).invoke(); Unit }
                },
                secondary = stringResource(R.string.home_device_reset),
                onSecondary = { showActionDialog.value = false; showInfoDialog.value = true },
                onDismiss = { showActionDialog.value = false },
                onDismissRequest = { showActionDialog.value = false }
            )
        }

        if (showInfoDialog.value) {
            // stringResource can only be called during composition, so the notice is read here
            // rather than inside onConfirm. It is also a key, so the callback is rebuilt if the
            // text changes.
            val resetNotice = stringResource(R.string.home_device_reset_notice)
            // There are three outcomes. With a wallet, a present deviceType selects the first
            // message and a null one selects the second. Without a wallet, deviceType is ignored.
            val message = if (bannerData.device.hasWallet) {
                if (bannerData.device.deviceType != null) stringResource(R.string.home_device_reset_dialog_message_with_wallet_no_org)
                else stringResource(R.string.home_device_reset_dialog_message_not_restored_with_wallet)
            } else {
                stringResource(id = R.string.home_device_reset_dialog_message_without_wallet)
            }
            val title = stringResource(R.string.home_device_reset)
            val positiveButtonText = stringResource(R.string.home_device_reset_dialog_positive)
            Dialogs.SimpleAlertDialog(
                title = title,
                message = message,
                confirmButtonText = positiveButtonText,
                onConfirm = remember(bannerData, adapter, resetNotice) {
                    {
                        // The reset call comes first. If it throws, neither flag changes and the
                        // reset dialog stays open. Otherwise both flags flip in one callback, so
                        // the next recomposition swaps the reset dialog for the confirmation.
                        adapter.resetDevice(bannerData, resetNotice)
                        showInfoDialog.value = false
                        showDismissConfirmationDialog.value = true
                    }
                },
                confirmText = stringResource(R.string.home_device_reset_dialog_dismiss),
                showDismiss = true,
                onDismiss = { showInfoDialog.value = false }
            )
        }

        if (showDismissConfirmationDialog.value) {
            Dialogs.SimpleAlertDialog(
                title = stringResource(R.string.home_delete_news_feed_dialog_title),
                message = stringResource(R.string.home_delete_news_feed_dialog_message),
                confirmButtonText = stringResource(R.string.delete),
                onConfirm = remember(dismissBanner, bannerData) {
                    { DispatchLambda(dismissBanner, bannerData, showDismissConfirmationDialog, 6).invoke(); Unit }
                }
            )
        }
    }
}
