/*
 * Holds four ComposableLambda instances, each created once at class initialization around a
 * singleton body under its own fixed key, with tracked set to false.
 */
package app.reviews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReviewPreviewLambdas {

    /**
     * Uses ReviewButtonLambda's third singleton; the shared lambdas use the first two.
     */
    public static final ComposableLambda previewSessionLambda = ComposableLambdaKt.composableLambdaInstance(415022033, false, ReviewButtonLambda.THIRD_INSTANCE);

    /**
     * Uses ReviewComposableLambdas' third singleton, separate from those in
     * ReviewComposableLambdas2.
     */
    public static final ComposableLambda previewContentLambda = ComposableLambdaKt.composableLambdaInstance(-1087116965, false, ReviewComposableLambdas.THIRD_INSTANCE);

    public static final ComposableLambda previewHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1454775726, false, ReviewPreviewLambda.INSTANCE);

    public static final ComposableLambda previewFooterLambda = ComposableLambdaKt.composableLambdaInstance(1808843698, false, ReviewPreviewContent.INSTANCE);
}
