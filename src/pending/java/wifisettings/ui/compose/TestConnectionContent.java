/*
 * Composable title bar for the test connection screen. It shows a back arrow icon, a back
 * descriptor and the localized test title, with a click action built from the activity and
 * remembered across recompositions. When Compose allows skipping, nothing is drawn.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.handler.MultiRoleHandler;
import app.security.ui.TitleBars;
import app.ui.components.TitleBarKt;

import com.garmin.android.wifisettings.R;
import com.garmin.android.wifisettings.ui.TestConnectionActivity;

public final class TestConnectionContent implements kotlin.jvm.functions.Function2 {
    public final TestConnectionActivity activity;

    public TestConnectionContent(TestConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A mask of 2 with a skipping composer skips; a mask of 3 always composes because its low
        // bits are 3.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-156279957, intValue, -1, "com.garmin.android.wifisettings.ui.TestConnectionActivity.Content.<anonymous> (TestConnectionActivity.kt:104)");
            }
            ImageVector backArrowIcon = com.bumptech.glide.CommonFunctions.backArrowIcon(composer, 0);
            MultiRoleHandler createBackDescriptor = TitleBars.createBackDescriptor(composer);
            String stringResource = StringResources_androidKt.stringResource(R.string.wifi_settings_test_title, composer, 0);
            // This group wraps only the remember step and closes before TitleBar, which keeps the
            // composer's groups balanced.
            composer.startReplaceGroup(1173323302);
            TestConnectionActivity testConnectionActivity = this.activity;
            boolean changedInstance = composer.changedInstance(testConnectionActivity);
            Object rememberedValue = composer.rememberedValue();
            // TestConnectionProvider(activity, 5) is created on the first composition or when the
            // activity instance changes. Later runs reuse the stored one, so TitleBar receives the
            // same callback object.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TestConnectionProvider(testConnectionActivity, 5);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The remembered value is cast to Function0 only after its group has ended; it is the
            // same object that was stored in that group.
            TitleBarKt.TitleBar(backArrowIcon, stringResource, null, createBackDescriptor, (kotlin.jvm.functions.Function0) rememberedValue, null, null, null, null, composer, 0, 484);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
