/*
 * Three composable bodies for the saved networks screen, chosen by mode. Mode 2, or any value
 * other than 0 and 1, applies WifiTheme around a remembered mode 1 instance. Mode 1 reads the
 * activity's view model and device info and calls Content. Mode 0 draws the title bar with a back
 * arrow and a remembered back action. Each body first checks whether Compose lets it skip, and it
 * brackets its work with trace calls when tracing is on.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import annotations.CommonUtils;
import app.handler.MultiRoleHandler;
import app.security.ui.TitleBars;
import app.ui.components.TitleBarKt;

import com.garmin.android.wifisettings.R;
import com.garmin.android.wifisettings.data.DeviceInfo;
import com.garmin.android.wifisettings.ui.SavedNetworksActivity;
import com.garmin.android.wifisettings.ui.SavedNetworksViewModel;

public final class SavedNetworksContent implements kotlin.jvm.functions.Function2 {

    /**
     * 0 selects the title bar, 1 selects the screen body, and any other value selects the themed
     * root.
     */
    public final int mode;
    public final SavedNetworksActivity activity;

    public SavedNetworksContent(SavedNetworksActivity savedNetworksActivity, int mode) {
        this.mode = mode;
        this.activity = savedNetworksActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj3 = this.activity;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skip only when the mask's low two bits are 2 and the composer is skipping. A
                // mask of 2 or 6 may skip; a mask of 0, 1 or 3 always runs the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1601012582, intValue, -1, "com.garmin.android.wifisettings.ui.SavedNetworksActivity.Content.<anonymous> (SavedNetworksActivity.kt:142)");
                }
                ImageVector backArrowIcon = com.bumptech.glide.CommonFunctions.backArrowIcon(composer, 0);
                MultiRoleHandler createBackDescriptor = TitleBars.createBackDescriptor(composer);
                String stringResource = StringResources_androidKt.stringResource(R.string.menu_title_saved_networks_txt, composer, 0);
                // The replace group brackets the remember step and is closed by endReplaceGroup
                // before TitleBar runs, so group nesting stays balanced.
                composer.startReplaceGroup(1967822286);
                boolean changedInstance = composer.changedInstance((SavedNetworksActivity) obj3);
                Object rememberedValue = composer.rememberedValue();
                // The action is rebuilt only when a different activity instance arrives or nothing
                // is stored yet. Otherwise the stored object is reused, which keeps the click
                // callback the same across recompositions.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new SavedNetworksActivityAction((SavedNetworksActivity) obj3, 2);
                    composer.updateRememberedValue(rememberedValue);
                }
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
                composer.endReplaceGroup();
                TitleBarKt.TitleBar(backArrowIcon, stringResource, null, createBackDescriptor, function0, null, null, null, null, composer, 0, 484);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-256526339, intValue2, -1, "com.garmin.android.wifisettings.ui.SavedNetworksActivity.onCreate.<anonymous>.<anonymous> (SavedNetworksActivity.kt:103)");
                }
                SavedNetworksActivity.Companion companion = SavedNetworksActivity.Companion;
                SavedNetworksActivity savedNetworksActivity = (SavedNetworksActivity) obj3;
                // Both values are read through getValue on each composition and passed to Content
                // together with the composer.
                SavedNetworksViewModel savedNetworksViewModel = (SavedNetworksViewModel) savedNetworksActivity.viewModel.getValue();
                DeviceInfo deviceInfo = (DeviceInfo) savedNetworksActivity.lazyDeviceInfo.getValue();
                org.slf4j.Logger logger = SavedNetworksViewModel.logger;
                ((SavedNetworksActivity) obj3).Content(savedNetworksViewModel, deviceInfo, composer2, DeviceInfo.$stable << 3 | 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1405683508, intValue3, -1, "com.garmin.android.wifisettings.ui.SavedNetworksActivity.onCreate.<anonymous> (SavedNetworksActivity.kt:102)");
                }
                // rememberComposableLambda keeps one lambda across recompositions and updates it
                // with this new mode 1 instance, so the themed content refers to the current
                // activity.
                CommonUtils.WifiTheme(ComposableLambdaKt.rememberComposableLambda(-256526339, true, new SavedNetworksContent((SavedNetworksActivity) obj3, 1), composer3, 54), composer3, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
        }
    }
}
