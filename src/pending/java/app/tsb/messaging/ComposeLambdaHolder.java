package app.tsb.messaging;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    /**
     * Each lambda is built once at class load and shared. The int is its Compose key, and false
     * turns off tracking.
     */
    public static final ComposableLambda messageWizardLambda = ComposableLambdaKt.composableLambdaInstance(740536412, false, MessagingWizardHeaderItem.INSTANCE);
    public static final ComposableLambda messageWizardLambdaAlt = ComposableLambdaKt.composableLambdaInstance(338286009, false, WizardTextLambda.INSTANCE);
}
