/*
 * Builds four ComposableLambda instances once, when the class loads, each wrapping a lambda
 * singleton under a fixed integer key. Composition can then reuse the same instance instead of
 * creating a new lambda on every recomposition. The wrapped block, not the field name, decides
 * what is drawn.
 */
package explore.drawer.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambda singletons of the search detail header
public abstract class ComposableSingletons {

    public static final ComposableLambda searchBarLambda;
    public static final ComposableLambda headerIconLambda;
    public static final ComposableLambda headerTextLambda;
    public static final ComposableLambda headerEmptyLambda;

    static {
        // The integer is the key Compose uses to identify this lambda, so each key should stay
        // distinct and unchanged. false creates an untracked instance, and no code here replaces
        // its block.
        searchBarLambda = ComposableLambdaKt.composableLambdaInstance(
                -133731626, false, HeaderImageLambda.INSTANCE);
        headerIconLambda = ComposableLambdaKt.composableLambdaInstance(
                -2128965938, false, SearchHeaderIconLambda.INSTANCE);
        headerTextLambda = ComposableLambdaKt.composableLambdaInstance(
                -2146022400, false, ExploreSearchLambdas.detailHeaderLambda3);
        headerEmptyLambda = ComposableLambdaKt.composableLambdaInstance(
                1802638348, false, ExploreSearchLambdas.detailHeaderLambda4);
    }
}
