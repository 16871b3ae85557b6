/*
 * Builds eight shared ComposableLambda instances once, when the class loads, for the explore
 * search screens. Most wrap a singleton lambda object; two wrap lambdas held in
 * ExploreSearchLambdas. Callers read these finals instead of building new lambdas, so composition
 * sees the same instance each time.
 */
package explore.drawer.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambda singletons of the explore search screens
public abstract class ExploreSearchComposables {

    public static final ComposableLambda emptyStateLambda;
    public static final ComposableLambda loadingLambda;
    public static final ComposableLambda galleryLambda;
    public static final ComposableLambda toolbarLambda;
    public static final ComposableLambda detailLambda;
    public static final ComposableLambda previewLambda;
    public static final ComposableLambda reviewLambda;
    public static final ComposableLambda errorLambda;

    static {
        // Each integer is the group key that identifies the lambda across recompositions, so keys
        // must stay distinct and stable. false makes the instance untracked, which holds up
        // because each block is assigned once here and never swapped.
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(
                -319_182_244, false, ExploreSearchLambdas.overviewLambda1);
        loadingLambda = ComposableLambdaKt.composableLambdaInstance(
                -1_422_155_391, false, ExploreSearchLambdas.overviewLambda2);
        // The field name does not decide what is drawn; the wrapped block does. For example,
        // galleryLambda wraps OverviewSpacerItem.
        galleryLambda = ComposableLambdaKt.composableLambdaInstance(
                -261_536_384, false, OverviewSpacerItem.instance);
        toolbarLambda = ComposableLambdaKt.composableLambdaInstance(
                -1_585_516_759, false, ExploreSpacerItemLambda.INSTANCE);
        detailLambda = ComposableLambdaKt.composableLambdaInstance(
                -864185979, false, ExploreOverviewLabel.instance);
        previewLambda = ComposableLambdaKt.composableLambdaInstance(
                1830443850, false, OverviewSpacedColumnItem.instance);
        reviewLambda = ComposableLambdaKt.composableLambdaInstance(
                -954354230, false, SpacerItem.instance);
        errorLambda = ComposableLambdaKt.composableLambdaInstance(
                -923933751, false, TextButtonLabel.instance);
    }
}
