/*
 * Holds two composable lambda singletons built once at class load: contentLambda wraps
 * SaveDeviceSettingsPreview.INSTANCE, and previewLambda wraps ComposableLambdaContent kind 1,
 * which draws contentLambda inside DiveTheme.
 */
package app.devicesetup.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SaveDeviceSettingsComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(2011080711, false, SaveDeviceSettingsPreview.INSTANCE);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-883313506, false, ComposableLambdaContent.INSTANCE1);
}
