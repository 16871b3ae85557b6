/*
 * Creates the three untracked composable lambdas for the calibration intro once, at class load,
 * each backed by a ComposableLambdaInvoker singleton. scaffoldedContent's body wraps content in
 * ChartScaffold, and each key matches that body's trace key.
 */
package tsb.calibration;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CalibrationIntroLambdas {
    public static final ComposableLambda content;
    public static final ComposableLambda scaffoldedContent;
    public static final ComposableLambda previewContent;

    static {
        content = ComposableLambdaKt.composableLambdaInstance(-569567337, false, ComposableLambdaInvoker.introContent);
        scaffoldedContent = ComposableLambdaKt.composableLambdaInstance(-1361130656, false, ComposableLambdaInvoker.introScaffolded);
        previewContent = ComposableLambdaKt.composableLambdaInstance(715629797, false, ComposableLambdaInvoker.introPreview);
    }
}
