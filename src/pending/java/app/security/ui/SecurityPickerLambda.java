/*
 * Two composable bodies that share one activity, chosen by `kind`. Kind 0 draws a title bar with a
 * back-arrow icon, a title from a string resource, and an `onBack` function that is remembered
 * across recompositions. Any other kind wraps the content in `WifiTheme`, as a remembered
 * composable lambda that is built from `SecurityPickerContent` and the same activity. Both bodies
 * follow the usual Compose pattern: skip when the composer allows it, otherwise emit the UI, with
 * trace events only while tracing is active.
 */
package app.security.ui;

import app.handler.MultiRoleHandler;
import app.ui.components.TitleBarKt;

import annotations.CommonUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.wifisettings.ui.common.SecurityPickerActivity;

public final class SecurityPickerLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final SecurityPickerActivity activity;

    public SecurityPickerLambda(SecurityPickerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When the low two bits of the changed value equal 2 and the composer reports
                // skipping, the body is skipped and its group is closed with `skipToGroupEnd`.
                // Otherwise the body is emitted.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end are each guarded by the same check, so they stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-78673062, ((Number) changedArg).intValue(), -1, "com.garmin.android.wifisettings.ui.common.SecurityPickerActivity.Content.<anonymous> (SecurityPickerActivity.kt:113)");
                    }
                    ImageVector backArrowIcon = com.bumptech.glide.CommonFunctions.backArrowIcon(composer, 0);
                    MultiRoleHandler titleDescriptor = TitleBars.createBackDescriptor(composer);
                    String stringResource = StringResources_androidKt.stringResource(2131954897, composer, 0);
                    // This replace group holds the remembered callback and must be closed by the
                    // `endReplaceGroup` that follows, or the composer's group structure breaks.
                    composer.startReplaceGroup(37262515);
                    SecurityPickerActivity activity = this.activity;
                    boolean changedInstance = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    // A new callback is built only when the activity instance has changed or
                    // nothing is stored yet. Otherwise the stored object is reused, so `TitleBar`
                    // receives the same `onBack` on every recomposition.
                    if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new SecurityTypeSupplier(activity, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Only the icon, the title, the descriptor and `onBack` are supplied; the
                    // remaining slots are passed as null.
                    TitleBarKt.TitleBar(backArrowIcon, stringResource, null, titleDescriptor, onBack, null, null, null, null, composer, 0, 484);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-944995943, ((Number) changedArg).intValue(), -1, "com.garmin.android.wifisettings.ui.common.SecurityPickerActivity.onCreate.<anonymous> (SecurityPickerActivity.kt:84)");
                    }
                    // `rememberComposableLambda` keeps the content lambda under a fixed key, so
                    // recomposition reuses it instead of allocating a new one each time.
                    CommonUtils.WifiTheme(ComposableLambdaKt.rememberComposableLambda(1068475120, true, new SecurityPickerContent(this.activity), composer, 54), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
