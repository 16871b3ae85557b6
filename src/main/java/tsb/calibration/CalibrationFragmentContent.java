/*
 * Compose body for the calibration fragment. It observes the fragment's isLoading flow, builds two
 * actions bound to the fragment and passes all three to TsbCalibrationView. The actions are cached
 * in the composer, so recomposition reuses them until the fragment instance changes.
 */
package tsb.calibration;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragment;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragmentKtKt;

public final class CalibrationFragmentContent implements kotlin.jvm.functions.Function2 {
    public final TsbCalibrationFragment fragment;

    public CalibrationFragmentContent(TsbCalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int changed = ((Number)changedObject).intValue();
        // Skips the whole body when the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 6 gives 6 & 3 = 2, so nothing is recomposed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a composition trace is running, and this start
            // is paired with traceEventEnd at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1125041037, changed, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (TsbCalibrationFragment.kt:114)");
            }

            TsbCalibrationFragment fragment = this.fragment;
            // Collects isLoading only while the lifecycle is active. The null arguments take
            // the defaults, and each emission recomposes this body.
            boolean showSteps = (Boolean)FlowExtKt.collectAsStateWithLifecycle((StateFlow)fragment.isLoading(), (LifecycleOwner)null, (Lifecycle.State)null, (kotlin.coroutines.CoroutineContext)null, composer, 0, 7).getValue();
            // Each action sits in its own replace group with a distinct key, so its remembered
            // slot is matched correctly across recompositions.
            composer.startReplaceGroup(442322265);
            boolean instanceChanged = composer.changedInstance(fragment);
            Object remembered = composer.rememberedValue();
            // A new FragmentCalibrationLambda is made only when fragment is a different instance
            // or the slot is still empty. Otherwise the cached one is reused, so
            // TsbCalibrationView keeps receiving the same object.
            if (instanceChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new FragmentCalibrationLambda(fragment, 1);
                composer.updateRememberedValue(remembered);
            }

            kotlin.jvm.functions.Function0 primaryAction = (kotlin.jvm.functions.Function0)remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(442325245);
            instanceChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (instanceChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new FragmentCalibrationLambda(fragment, 2);
                composer.updateRememberedValue(remembered);
            }

            kotlin.jvm.functions.Function0 secondaryAction = (kotlin.jvm.functions.Function0)remembered;
            composer.endReplaceGroup();
            TsbCalibrationFragmentKtKt.TsbCalibrationView(showSteps, primaryAction, secondaryAction, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
