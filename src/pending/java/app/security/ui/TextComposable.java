/*
 * Four small text composables that share one stored string, chosen by `kind`. Kind 0 draws the
 * text in the `body1` style and shows null as an empty string. Kind 1 draws it with the
 * default-colour body style and passes it through unchecked. Kind 2 shows it as a styled alert
 * title, and any other kind shows it as a styled alert body; both of these emit nothing when the
 * text is null. Every branch uses the same pattern: skip when the low two changed bits equal 2 and
 * the composer is skipping, otherwise emit, wrapping the work in trace events only while tracing
 * is active.
 */
package app.security.ui;

import app.ui.compose.ComposeCalls;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.font.Typography;
import theme.GdsThemeKt;
import theme.TextStyleProvider;
import theme2.GdsKt;
import theme2.ThemeTextStyles;
import typography.AppTypography;

import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;

public final class TextComposable implements kotlin.jvm.functions.Function2 {

    /**
     * Values 0, 1 and 2 select their own branches, and every other value selects the alert-body
     * branch.
     */
    public final int kind;

    /**
     * May be null. Each branch handles null differently: kind 0 substitutes an empty string, kind
     * 1 passes it unchanged, and the other kinds skip emitting.
     */
    public final String text;

    public TextComposable(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1725839843, ((Number) changedArg).intValue(), -1, "com.garmin.android.wifisettings.ui.common.InlineTextEntry.<anonymous> (InlineInput.kt:51)");
                    }
                    String label = this.text;
                    // Replaces null with an empty string, so the text call below always receives a
                    // string.
                    if (label == null) {
                        label = "";
                    }
                    GdsThemeKt.localColors.getClass();
                    // Only the text and a style resolved from `Typography.body1` through the
                    // composer are supplied; the other slots are left as null or zero.
                    ComposeCalls.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleProvider.styleFor(Typography.body1, composer), composer, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-345091840, ((Number) changedArg).intValue(), -1, "com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiverCertificationsFilterActivity.kt:390)");
                    }
                    GdsKt.defaultTheme.getClass();
                    // Unlike kind 0, the text goes in without a null check, and the style comes
                    // from `ThemeTextStyles.defaultColor` with `AppTypography.body`.
                    ComposeCalls.text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTextStyles.defaultColor(AppTypography.body, false, composer, 0, 1), composer, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2031556914, ((Number) changedArg).intValue(), -1, "com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog.<anonymous> (StyledAlertDialog.kt:51)");
                    }
                    String title = this.text;
                    // A null title emits nothing. The surrounding trace calls still run, so trace
                    // start and end stay balanced.
                    if (title != null) {
                        StyledAlertDialogKt.StyledAlertTitle(title, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Covers kind 3 and any other value that has no branch of its own.
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-521535089, ((Number) changedArg).intValue(), -1, "com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog.<anonymous> (StyledAlertDialog.kt:52)");
                    }
                    String body = this.text;
                    // A null body emits nothing, mirroring the null handling for the title in kind
                    // 2.
                    if (body != null) {
                        StyledAlertDialogKt.StyledAlertBody(body, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
