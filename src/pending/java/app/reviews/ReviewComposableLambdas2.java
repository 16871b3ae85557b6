/*
 * Holds shared ComposableLambda instances, created once when the class initializes. Each one wraps
 * a singleton body under a fixed key, with tracked set to false. Callers read these static fields
 * instead of building new lambdas on every composition.
 */
package app.reviews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReviewComposableLambdas2 {

    public static final ComposableLambda sessionLambda = ComposableLambdaKt.composableLambdaInstance(-1787363647, false, EditReviewTitleLambda.INSTANCE);

    /**
     * Content of the Button drawn by ReviewButtonComposeLambda's id-0 branch.
     */
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-1972452813, false, UpperCaseButtonLabel.INSTANCE);

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(792493058, false, UpperCaseTextButtonLabel.INSTANCE);

    /**
     * This and sheetLambda wrap two different singletons from ReviewComposableLambdas.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1178413050, false, ReviewComposableLambdas.FIRST_INSTANCE);

    /**
     * This and dialogLambda wrap two different singletons from ReviewButtonLambda.
     */
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1925076808, false, ReviewButtonLambda.FIRST_INSTANCE);

    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-750250215, false, ReviewButtonLambda.SECOND_INSTANCE);

    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(889821970, false, ReviewComposableLambdas.SECOND_INSTANCE);
}
