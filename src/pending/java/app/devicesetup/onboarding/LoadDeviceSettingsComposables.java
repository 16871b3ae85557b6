/*
 * Holds two composable lambda singletons built once at class load: contentLambda wraps
 * LoadDeviceSettingsPreview.INSTANCE, and previewLambda wraps ComposableLambdaContent kind 0,
 * which draws contentLambda inside DiveTheme.
 */
package app.devicesetup.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoadDeviceSettingsComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-838425177, false, LoadDeviceSettingsPreview.INSTANCE);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(562147902, false, ComposableLambdaContent.INSTANCE);
}
