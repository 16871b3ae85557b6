package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import app.ui.components.Banner
import app.ui.components.Dialogs
import components.IconStyle
import app.icons.LockIcon
import app.icons.WarningIcon
import kotlinx.coroutines.flow.MutableStateFlow
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter.PasscodeDeviceBanner.BannerAction
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon

/**
 * Recycler view holder that draws a HomeDeviceItem as a Compose banner. The content is set once
 * here, and later binds only push a new item into the state.
 */
class BannerViewHolder(private val adapter: NewsFeedAdapter, view: ComposeView) :
    ViewHolderBase(view) {

    /**
     * Holds the item currently bound. It is null before the first bind, or when the item at the
     * bound position is not a HomeDeviceItem.
     */
    private val bannerState = MutableStateFlow<HomeDeviceItem?>(null)

    init {
        view.setContent {
            // While the state is null the lambda returns early, so an unbound or non-device row
            // draws nothing.
            Banner(BannerData(banner = bannerState.collectAsState().value ?: return@setContent))
        }
    }

    override fun bind(position: Int) {
        // The safe cast clears the banner for other item types instead of throwing.
        bannerState.value = adapter.getItem(position) as? HomeDeviceItem
    }

    @Composable
    fun Banner(bannerData: BannerData) {
        // These flags are held in remember, so they survive recomposition but reset when the
        // banner leaves composition.
        var showActionDialog by remember { mutableStateOf(false) }
        var showInfoDialog by remember { mutableStateOf(false) }
        var showDismissConfirmationDialog by remember { mutableStateOf(false) }

        val buttonText: String = when (bannerData.action) {
            BannerAction.Manage -> stringResource(R.string.home_device_manage)
            BannerAction.Reset -> stringResource(R.string.home_device_reset)
        }

        val icon: ImageVector = when (bannerData.icon) {
            BannerIcon.Warning -> WarningIcon.Warning
            BannerIcon.Lock -> LockIcon.Lock
        }

        // Remembered per bannerData, so the same lambda instance is reused until a different
        // banner is bound.
        val dismissBanner: () -> Unit = remember(bannerData) { { bannerData.onDismiss() } }
        // The banner only offers a close action when it can be dismissed
        val onDismiss = if (bannerData.canDismiss) dismissBanner else null
        Banner.utilityWithText(
            modifier = Modifier.padding(horizontal = 16.dp),
            bannerStyle = IconStyle.ALERT,
            icon = icon,
            title = bannerData.title,
            text = bannerData.body,
            primaryButtonText = buttonText,
            onPrimaryClick = {
                when (bannerData.action) {
                    // Manage opens the manage dialog first, while Reset goes straight to the reset
                    // dialog.
                    BannerAction.Manage -> showActionDialog = true
                    BannerAction.Reset -> showInfoDialog = true
                }
            },
            hideActiveContent = null,
            onDismiss = onDismiss
        )

        if (showActionDialog) {

            val bodyText: String =
                if (bannerData.device.isSupported) stringResource(R.string.home_device_manage_dialog_message_going_to_support)
                else stringResource(R.string.home_device_manage_dialog_message_not_going_to_support)

            // The negative button opens the reset dialog instead of only closing, so the Manage
            // path can also lead to a reset.
            Dialogs.StackedAlertDialog(
                title = stringResource(R.string.home_device_manage),
                bodyMessage = bodyText,
                positiveText = stringResource(R.string.next),
                negativeText = stringResource(R.string.home_device_reset),
                isDestructive = true,
                onPositiveClick = remember(adapter, bannerData) {
                    {
                        adapter.onManageDevice(bannerData)
                        showActionDialog = false
                    }
                },
                onNegativeClick = { showActionDialog = false; showInfoDialog = true },
                onDismiss = { showActionDialog = false }
            )
        }

        if (showInfoDialog) {
            val resetNotice = stringResource(2131954074)
            // With a wallet, the message also depends on support. Without a wallet, one message
            // covers both cases.
            val message = if (bannerData.device.hasWallet) {
                if (bannerData.device.isSupported) stringResource(R.string.home_device_reset_dialog_message_with_wallet_no_org)
                else stringResource(R.string.home_device_reset_dialog_message_not_restored_with_wallet)
            } else {
                stringResource(id = R.string.home_device_reset_dialog_message_without_wallet)
            }
            val title = stringResource(R.string.home_device_reset)
            val positiveButtonText = stringResource(R.string.home_device_reset_dialog_positive)
            Dialogs.SimpleAlertDialog(
                title = title,
                bodyMessage = message,
                positiveText = positiveButtonText,
                isDestructive = true,
                onPositiveClick = remember(bannerData, adapter, resetNotice) {
                    {
                        // The reset is requested before this dialog closes. The next dialog then
                        // offers to delete the banner from the feed.
                        adapter.resetDevice(bannerData, resetNotice)
                        showInfoDialog = false
                        showDismissConfirmationDialog = true
                    }
                },
                negativeText = stringResource(R.string.home_device_reset_dialog_dismiss),
                onDismiss = { showInfoDialog = false }
            )
        }

        // Shown only after a reset is confirmed. Deleting here runs the same dismiss action as the
        // close button, even when canDismiss is false.
        if (showDismissConfirmationDialog) {
            Dialogs.SimpleAlertDialog(
                title = stringResource(R.string.home_delete_news_feed_dialog_title),
                bodyMessage = stringResource(R.string.home_delete_news_feed_dialog_message),
                positiveText = stringResource(R.string.delete),
                onPositiveClick = remember(dismissBanner, bannerData) { { dismissBanner(); showDismissConfirmationDialog = false } }
            )
        }
    }
}
