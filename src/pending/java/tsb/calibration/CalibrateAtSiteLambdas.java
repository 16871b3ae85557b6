/*
 * Creates the three untracked composable lambdas for calibrate-at-site once, at class load, each
 * backed by a ComposableLambdaInvoker singleton. scaffoldedContent's body renders content inside
 * ChartScaffold. Each key here equals the key that body passes to traceEventStart.
 */
package tsb.calibration;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CalibrateAtSiteLambdas {
    public static final ComposableLambda content;
    public static final ComposableLambda scaffoldedContent;
    public static final ComposableLambda previewContent;

    static {
        content = ComposableLambdaKt.composableLambdaInstance(-1999383113, false, ComposableLambdaInvoker.calibrateAtSiteContent);
        scaffoldedContent = ComposableLambdaKt.composableLambdaInstance(-1629041920, false, ComposableLambdaInvoker.calibrateAtSiteScaffolded);
        previewContent = ComposableLambdaKt.composableLambdaInstance(1171974523, false, ComposableLambdaInvoker.calibrateAtSitePreview);
    }
}
