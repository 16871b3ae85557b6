/*
 * Holds two shared composable lambdas, each created untracked under a fixed group key. They wrap
 * SavedNetworksPlaceholderLambda.INSTANCE and SectionTitleLambda.SAVED_INSTANCE.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WifiComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-859190289, false, SavedNetworksPlaceholderLambda.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1766132453, false, SectionTitleLambda.SAVED_INSTANCE);
}
