/*
 * Runs one of eight composable bodies around a stored content lambda, chosen by kind. Each body is
 * wrapped in the same skip check and trace bracketing. Kind 0 supplies text selection colors to
 * the content, kinds 2 and 3 wrap the content in ChartScaffold.AppTheme, and the rest call the
 * content directly. Kind 2 builds a kind 1 instance of this class as its inner block, and kind 3
 * goes through BaseLayoutBlock, so these objects can nest theme and layout layers. invoke expects
 * a Composer and then a Number changed value, and always returns Unit.
 */
package app.security.ui;

import app.ui.compose.ChartScaffold;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.BaseLayoutContent;
import com.garmin.android.wifisettings.WifiSettingsDelegate;
import com.garmin.android.wifisettings.WifiSettingsManager;

public final class ThemedContent implements kotlin.jvm.functions.Function2 {
    /**
     * The block every branch ends up running: directly with changed value 0, through
     * CompositionLocalProvider, or nested inside another wrapper.
     */
    public final ComposableLambda content;
    /**
     * Selects the branch of invoke. Values 0 to 6 have their own branch, and any other value takes
     * the default one.
     */
    public final int kind;
    
    public ThemedContent(ComposableLambda content, int kind) {
        this.kind = kind;
        this.content = content;
    }
    
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                // Bits 0 and 1 of the changed value decide skipping. A value of 2 means nothing
                // changed and no force, so the group is skipped when the composer is also
                // skipping. For example, changed 2 skips, while 3 (force bit set) or 0 always runs
                // the body.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The start here and the end after the body are each guarded by
                    // isTraceInProgress. The key and label only tag this block in a composition
                    // trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-753684063, changedFlags, -1, "com.garmin.android.wifisettings.ui.common.WifiTheme.<anonymous> (Theme.kt:30)");
                    }
                    WifiSettingsDelegate settingsDelegate = WifiSettingsManager.INSTANCE.getSettingsDelegate();
                    // The delegate lookup and the fallback each sit in their own replace group. A
                    // conditional composable call then affects only its own group, and the
                    // positions of later calls stay stable between recompositions.
                    composer.startReplaceGroup(-1047799630);
                    TextSelectionColors textSelectionColors = null;
                    if (settingsDelegate != null) {
                        textSelectionColors = settingsDelegate.getTextSelectionColors(composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1047800760);
                    // If there is no delegate or it returned null, the colors already provided by
                    // an enclosing composition are reused, so the provider below passes on the
                    // surrounding value.
                    if (textSelectionColors == null) {
                        textSelectionColors = composer.consume(TextSelectionColorsKt.getLocalTextSelectionColors());
                    }
                    composer.endReplaceGroup();
                    // Makes the chosen colors visible to everything the content composes, which is
                    // why the content runs inside the provider instead of being called directly.
                    CompositionLocalKt.CompositionLocalProvider(TextSelectionColorsKt.getLocalTextSelectionColors().provides(textSelectionColors), (kotlin.jvm.functions.Function2) this.content, composer, ProvidedValue.$stable);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-688294721, changedFlags, -1, "com.garmin.android.apps.dive.ui.devicesetup.onboarding.BaseSettingsFragment.setContent.<anonymous>.<anonymous>.<anonymous> (BaseSettingsFragment.kt:65)");
                    }
                    // Kind 1 is the inner block that kind 2 builds. It runs the content with
                    // changed value 0, so no skip state is carried into the content.
                    this.content.invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(61050902, changedFlags, -1, "com.garmin.android.apps.dive.ui.devicesetup.onboarding.BaseSettingsFragment.setContent.<anonymous>.<anonymous> (BaseSettingsFragment.kt:64)");
                    }
                    // Wraps a new kind 1 instance in a remembered composable lambda whose key
                    // matches that instance's trace key, then runs it inside AppTheme with false
                    // as the first argument. Remembering keeps the same lambda across
                    // recompositions of this block.
                    ChartScaffold.AppTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-688294721, true, new ThemedContent(this.content, 1), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1879478254, changedFlags, -1, "com.garmin.android.apps.dive.ui.BaseActivity.initLayout.<anonymous>.<anonymous> (BaseActivity.kt:138)");
                    }
                    // Same theme call as kind 2. The content is first wrapped in BaseLayoutContent
                    // and then in BaseLayoutBlock, which adapts it to the Function2 shape that
                    // rememberComposableLambda takes.
                    ChartScaffold.AppTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1975119557, true, new BaseLayoutBlock(new BaseLayoutContent((kotlin.jvm.functions.Function2) this.content)), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1663567679, changedFlags, -1, "com.garmin.android.apps.dive.ui.common.compose.DiveCompositionLocalProvider.<anonymous> (DiveTheme.kt:183)");
                    }
                    // Kinds 4, 5, 6 and the default branch differ only in their trace key and
                    // label. Each runs the content directly with changed value 0.
                    this.content.invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(307456988, changedFlags, -1, "com.garmin.android.apps.dive.ui.common.compose.DiveOnboardingTheme.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiveTheme.kt:124)");
                    }
                    this.content.invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(749902464, changedFlags, -1, "com.garmin.android.apps.dive.ui.common.compose.GakCompositionLocalProvider.<anonymous> (DiveTheme.kt:219)");
                    }
                    this.content.invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1298339965, changedFlags, -1, "com.garmin.android.device.passcode.presentation.PasscodeScaffold.<anonymous>.<anonymous> (DevicePasscodeScreen.kt:100)");
                    }
                    this.content.invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    // Runs BaseLayoutContent as the composable block that rememberComposableLambda expects.
    static final class BaseLayoutBlock implements kotlin.jvm.functions.Function2 {
        final BaseLayoutContent layout;

        BaseLayoutBlock(BaseLayoutContent layout) {
            this.layout = layout;
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            // The incoming changed value is dropped and 0 is passed instead, so the layout gets no
            // skip information from this caller.
            layout.invoke((Composer) composer, 0);
            return kotlin.Unit.INSTANCE;
        }
    }
}
