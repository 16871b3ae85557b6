/*
 * Composable body for the accessibility settings screen: it collects the state flow held by the
 * activity's secondLazy in a lifecycle-aware way, remembers one toggle callback, and passes both
 * to the activity's Content.
 */
package app.valmerel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import app.diagnostic.support.SwitchedCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity;

public final class AccessibilityContentLambda implements Function2 {
    public final AccessibilitySettingsActivity activity;

    public AccessibilityContentLambda(AccessibilitySettingsActivity accessibilitySettingsActivity) {
        this.activity = accessibilitySettingsActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flag = ((Number) changed).intValue();
        // The body is skipped only when the low two bits of the changed flag equal 2 and the
        // composer reports that it may skip; flag 2 while skipping jumps to the group end, while
        // flag 0 always recomposes.
        if ((flag & 3) != 2 || !c.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1427268174, flag, -1, "com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity.onCreate.<anonymous> (AccessibilitySettingsActivity.kt:88)");
            }
            // Reading the collected state here makes this body recompose whenever the flow emits a
            // new value.
            boolean isEnabled = (Boolean) FlowExtKt.collectAsStateWithLifecycle((StateFlow) AccessibilitySettingsActivity.secondLazy.getValue(),
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, c, 0, 7).getValue();
            c.startReplaceGroup(-1555460687);
            Object remember = c.rememberedValue();
            // The callback is built only when the slot is empty on first composition and is reused
            // afterwards, so Content receives the same instance every time.
            if (remember == Composer.Companion.getEmpty()) {
                remember = new SwitchedCallback(11);
                c.updateRememberedValue(remember);
            }
            Function1 onToggle = (Function1) remember;
            c.endReplaceGroup();
            this.activity.Content(isEnabled, onToggle, c, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
