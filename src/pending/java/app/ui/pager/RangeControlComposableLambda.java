/*
 * Holds the two arrow-button bodies as shared instances. The static block creates one for kind 0
 * and one for kind 1, and each invoke reads the Composer and change flags from its arguments
 * before drawing or skipping the button. Kind 1 reaches the default branch, as does any value
 * other than 0.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.RangeControlNavDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Content of the RangeControl.kt arrow buttons: kind 0 draws the backward arrow, any other kind the forward one.
public final class RangeControlComposableLambda implements Function2 {
    public static final RangeControlComposableLambda backwardLambda;
    public static final RangeControlComposableLambda forwardLambda;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // button is not redrawn and the group is skipped to its end; otherwise the button
                // is drawn.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key matches the key RangeControlComposables registers this
                        // lambda under, and the forward branch does the same with its own key.
                        ComposerKt.traceEventStart(554457863, intValue, -1, "com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.ComposableSingletons$RangeControlKt.lambda-1.<anonymous> (RangeControl.kt:65)");
                    }
                    RangeControlKt.arrowButton(RangeControlNavDirection.Backward, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Returns Unit whether the button was drawn or skipped.
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1812450946, intValue2, -1, "com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.ComposableSingletons$RangeControlKt.lambda-2.<anonymous> (RangeControl.kt:81)");
                    }
                    RangeControlKt.arrowButton(RangeControlNavDirection.Forward, composer2, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    static {
        // Only these two instances are created here; kind 0 gives the backward arrow and kind 1
        // the forward arrow.
        int i = 0;
        backwardLambda = new RangeControlComposableLambda(i);
        int i2 = 1;
        forwardLambda = new RangeControlComposableLambda(i2);
    }

    public RangeControlComposableLambda(int i) {
        this.kind = i;
    }
}
