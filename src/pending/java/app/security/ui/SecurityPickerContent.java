/*
 * Composes the security picker screen for its activity. It collects the activity's selection
 * StateFlow as Compose state and passes it, together with a remembered callback, to the activity's
 * Content composable.
 */
package app.security.ui;

import kotlinx.coroutines.flow.StateFlow;

import app.diagnostic.support.ScreenCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.garmin.android.wifisettings.ui.common.SecurityPickerActivity;

public final class SecurityPickerContent implements kotlin.jvm.functions.Function2 {
    public final SecurityPickerActivity activity;

    public SecurityPickerContent(SecurityPickerActivity activity) {
        this.activity = activity;
    }

    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue2 = ((Number) obj2).intValue();
        // Runs the body unless the low two changed bits equal 2 and the composer is skipping.
        // Changed 2 during a skipping pass jumps to the group end instead.
        if ((intValue2 & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1068475120, intValue2, -1, "com.garmin.android.wifisettings.ui.common.SecurityPickerActivity.onCreate.<anonymous>.<anonymous> (SecurityPickerActivity.kt:85)");
            }
            SecurityPickerActivity securityPickerActivity = this.activity;
            int i = SecurityPickerActivity.stabilityFlag;
            StateFlow stateFlow = (StateFlow) securityPickerActivity.updateSelectionLazy.getValue();
            // collectAsState turns each emission into a new State value, so Content reads the
            // latest selection.
            State collectAsState = SnapshotStateKt.collectAsState(stateFlow, null, composer, 0, 1);
            composer.startReplaceGroup(-2038622951);
            SecurityPickerActivity securityPickerActivity2 = this.activity;
            // The callback is rebuilt only when the activity instance differs from the last
            // composition or nothing is remembered yet. Content therefore receives the same
            // callback object across ordinary recompositions.
            boolean changedInstance = composer.changedInstance(securityPickerActivity2);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ScreenCallback(securityPickerActivity2, 16);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
            composer.endReplaceGroup();
            securityPickerActivity2.Content(collectAsState, function1, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
