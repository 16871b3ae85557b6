/*
 * Holds two shared composable lambdas, each created untracked under a fixed group key. They wrap
 * SectionTitleLambda.SCANNED_INSTANCE and ScannedNetworksFooterLambda.INSTANCE.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WifiPreviewComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-934444878, false, SectionTitleLambda.SCANNED_INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1066883074, false, ScannedNetworksFooterLambda.INSTANCE);
}
