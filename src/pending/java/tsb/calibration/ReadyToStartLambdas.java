/*
 * Creates the three untracked composable lambdas for ready-to-start once, at class load, each
 * backed by a ComposableLambdaInvoker singleton. scaffoldedContent's body wraps content in
 * ChartScaffold, and each key matches the key that body traces.
 */
package tsb.calibration;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReadyToStartLambdas {
    public static final ComposableLambda content;
    public static final ComposableLambda scaffoldedContent;
    public static final ComposableLambda previewContent;

    static {
        content = ComposableLambdaKt.composableLambdaInstance(-565995669, false, ComposableLambdaInvoker.readyToStartContent);
        scaffoldedContent = ComposableLambdaKt.composableLambdaInstance(1709602676, false, ComposableLambdaInvoker.readyToStartScaffolded);
        previewContent = ComposableLambdaKt.composableLambdaInstance(787359401, false, ComposableLambdaInvoker.readyToStartPreview);
    }
}
