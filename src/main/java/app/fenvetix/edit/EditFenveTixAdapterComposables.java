package app.fenvetix.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable singletons of the edit dive log adapter.
public abstract class EditFenveTixAdapterComposables {
    /**
     * Key -1475487038 matches the trace key of ComposableSingletonLambda.iconLambda.
     */
    public static final ComposableLambda editIconLambda = ComposableLambdaKt.composableLambdaInstance(-1475487038, false, ComposableSingletonLambda.iconLambda);
}
