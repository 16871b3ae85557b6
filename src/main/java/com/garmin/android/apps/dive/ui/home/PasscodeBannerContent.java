/*
 * Compose content for the news feed banner row, with a role chosen by index. A non-zero index
 * wraps the row in ChartScaffold.content and nests an index-0 instance of this class, remembered
 * across recompositions. Index 0 collects the holder's bannerState and checks the type of the
 * current item. For an incorrect passcode, a blocked device or a locked device it builds a
 * BannerData and passes it to holder.renderBanner. A null state draws nothing. Both roles read
 * only the shared holder.
 */
package com.garmin.android.apps.dive.ui.home;

import com.garmin.android.apps.dive.R;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;

import app.ui.compose.ChartScaffold;

public final class PasscodeBannerContent implements Function2 {
    /**
     * 0 renders the banner itself; any other value draws the scaffold around it.
     */
    public final int index;
    /**
     * Shared by the outer and the nested instance; it supplies bannerState and renderBanner.
     */
    public final BannerViewHolder holder;

    public PasscodeBannerContent(BannerViewHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // When the low two bits of changed are 2 and skipping is allowed, the group is
                    // skipped and the earlier output is kept.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(977153149, changed, -1, "com.garmin.android.apps.dive.ui.home.NewsFeedListAdapter.BannerViewHolder.<anonymous>.<anonymous>.<anonymous> (NewsFeedListAdapter.kt:423)");
                        }
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.holder.bannerState;
                        BannerData bannerData = null;
                        // Reading the flow through collectAsState makes this group recompose
                        // whenever bannerState changes, so the banner tracks the holder's current
                        // item.
                        HomeDeviceItem homeDeviceItem = (HomeDeviceItem) SnapshotStateKt.collectAsState(stateFlow, null, composer, 0, 1).getValue();
                        if (homeDeviceItem instanceof IncorrectPasscodeBanner) {
                            // Each branch wraps its work in a replace group with its own key.
                            // Switching from one banner type to another therefore replaces the
                            // content instead of reusing the other branch's slots.
                            composer.startReplaceGroup(-2104224020);
                            IncorrectPasscodeBanner incorrectPasscodeBanner = (IncorrectPasscodeBanner) homeDeviceItem;
                            // A device reporting NFC capability gets Manage and any other device
                            // gets Reset; for example, getNfcCapable() false gives Reset.
                            NewsFeedAdapter.PasscodeDeviceBanner.BannerAction action = incorrectPasscodeBanner.getDevice().getNfcCapable() ? NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.Manage : NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.Reset;
                            String title = StringResources_androidKt.stringResource(R.string.home_incorrect_passcode_banner_title, composer, 6);
                            // The device's display name is the only format argument of the body
                            // string.
                            String body = StringResources_androidKt.stringResource(R.string.home_incorrect_passcode_banner_body, new Object[]{incorrectPasscodeBanner.getDevice().getDisplayName()}, composer, 6);
                            NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon icon = NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon.Warning;
                            // Only this branch passes true as the last flag; the blocked and
                            // locked branches pass false.
                            bannerData = new BannerData(title, body, action, icon, incorrectPasscodeBanner.getDevice(), true);
                            composer.endReplaceGroup();
                        } else if (homeDeviceItem instanceof DeviceBlockedBanner) {
                            composer.startReplaceGroup(-2103544004);
                            DeviceBlockedBanner deviceBlockedBanner = (DeviceBlockedBanner) homeDeviceItem;
                            // Same NFC rule as the passcode branch, but this branch pairs it with
                            // the Lock icon and the blocked strings.
                            NewsFeedAdapter.PasscodeDeviceBanner.BannerAction action = deviceBlockedBanner.getDevice().getNfcCapable() ? NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.Manage : NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.Reset;
                            String title = StringResources_androidKt.stringResource(R.string.home_device_blocked_banner_title, composer, 6);
                            String body = StringResources_androidKt.stringResource(R.string.home_device_blocked_banner_body, new Object[]{deviceBlockedBanner.getDevice().getDisplayName()}, composer, 6);
                            NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon icon = NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon.Lock;
                            bannerData = new BannerData(title, body, action, icon, deviceBlockedBanner.getDevice(), false);
                            composer.endReplaceGroup();
                        } else if (homeDeviceItem instanceof DeviceLockedBanner) {
                            // Locked devices reuse the blocked title and body, but they always get
                            // Reset whatever their NFC capability.
                            composer.startReplaceGroup(-2102821735);
                            String title = StringResources_androidKt.stringResource(R.string.home_device_blocked_banner_title, composer, 6);
                            Object[] formatArgs = new Object[1];
                            DeviceLockedBanner deviceLockedBanner = (DeviceLockedBanner) homeDeviceItem;
                            formatArgs[0] = deviceLockedBanner.getDevice().getDisplayName();
                            String body = StringResources_androidKt.stringResource(R.string.home_device_blocked_banner_body, formatArgs, composer, 6);
                            NewsFeedAdapter.PasscodeDeviceBanner.BannerAction action = NewsFeedAdapter.PasscodeDeviceBanner.BannerAction.Reset;
                            NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon icon = NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon.Lock;
                            bannerData = new BannerData(title, body, action, icon, deviceLockedBanner.getDevice(), false);
                            composer.endReplaceGroup();
                        } else {
                            // An item of any other non-null type closes its empty group and then
                            // throws NoWhenBranchMatchedException, so the group start and end stay
                            // balanced.
                            if (homeDeviceItem != null) {
                                composer.startReplaceGroup(209215258);
                                composer.endReplaceGroup();
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            // A null state opens an empty group, and bannerData stays null.
                            composer.startReplaceGroup(-2102218351);
                            composer.endReplaceGroup();
                        }
                        // Rendering happens only when one of the three branches built data.
                        if (bannerData != null) {
                            this.holder.renderBanner(bannerData, composer, 0);
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1006336710, changed, -1, "com.garmin.android.apps.dive.ui.home.NewsFeedListAdapter.BannerViewHolder.<anonymous>.<anonymous> (NewsFeedListAdapter.kt:422)");
                        }
                        // rememberComposableLambda keeps one index-0 instance across
                        // recompositions, so the scaffold receives the same lambda each time
                        // rather than a new object.
                        ChartScaffold.content(false, (Function2) ComposableLambdaKt.rememberComposableLambda(977153149, true, new PasscodeBannerContent(this.holder, 0), composer, 54), composer, 48, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
