/*
 * One Function2 class implements three nested composable levels. The default section renders
 * ChartScaffold with the section-1 instance as its content. Section 1 shows a StyledAlertDialog
 * with two string resources and the section-0 instance as its button content. Section 0 renders a
 * DialogButton labelled with settings_ok that calls onAction. Each level builds the next with the
 * same onAction, wrapped by rememberComposableLambda.
 */
package app.gdpr;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.theme3.DefaultValueProvider;
import app.ui.compose.ChartScaffold;

// Renders one nesting level of the GDPR delete-blocked view, selected by section.
public final class GdprDeleteBlockedContent implements Function2 {
    public final int section;
    public final Function0 onAction;

    public GdprDeleteBlockedContent(Function0 onAction, int section) {
        this.section = section;
        this.onAction = onAction;
    }

    /**
     * Each branch skips its body when the low two bits of changed equal 2 and the composer reports
     * skipping, which is Compose's signal that the inputs are unchanged. Otherwise the body runs
     * between optional trace start and end calls.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (section) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // This trace key equals the key section 1 passes to
                            // rememberComposableLambda when it creates this level.
                            ComposerKt.traceEventStart(420042222, changed, -1, "com.garmin.android.apps.dive.util.gdpr.GdprGatedContent.Companion.getGdprDeleteBlockedView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GdprGatedContent.kt:49)");
                        }
                        StyledAlertDialogKt.DialogButton(StringResources_androidKt.stringResource(R.string.settings_ok, composer, 6), onAction, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(53060081, changed, -1, "com.garmin.android.apps.dive.util.gdpr.GdprGatedContent.Companion.getGdprDeleteBlockedView.<anonymous>.<anonymous>.<anonymous> (GdprGatedContent.kt:44)");
                        }
                        // The DefaultValueProvider(3) is created only when the slot is empty, so
                        // later recompositions reuse the same instance as the dialog's first
                        // argument.
                        composer.startReplaceGroup(2031804602);
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == Composer.Companion.getEmpty()) {
                            DefaultValueProvider defaultValueProvider = new DefaultValueProvider(3);
                            composer.updateRememberedValue(defaultValueProvider);
                            rememberedValue = defaultValueProvider;
                        }
                        composer.endReplaceGroup();
                        // The button content is the section-0 level, created with the same
                        // onAction and remembered under key 420042222.
                        StyledAlertDialogKt.StyledAlertDialog((Function0) rememberedValue, StringResources_androidKt.stringResource(R.string.gdpr_delete_blocked_content_res_0f7c, composer, 6), StringResources_androidKt.stringResource(R.string.gdpr_delete_blocked_content_res, composer, 6), (Function2) ComposableLambdaKt.rememberComposableLambda(420042222, true, new GdprDeleteBlockedContent(onAction, 0), composer, 54), null, composer, 3078, 16);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1276656072, changed, -1, "com.garmin.android.apps.dive.util.gdpr.GdprGatedContent.Companion.getGdprDeleteBlockedView.<anonymous>.<anonymous> (GdprGatedContent.kt:43)");
                        }
                        // The scaffold content is the section-1 level, remembered under key
                        // 53060081, which matches that level's trace key.
                        ChartScaffold.Render(false, (Function2) ComposableLambdaKt.rememberComposableLambda(53060081, true, new GdprDeleteBlockedContent(onAction, 1), composer, 54), composer, 48, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
