/*
 * Holds three composable bodies in one class, chosen by the index given at construction; each is
 * invoked with a Composer and changed flags and returns Unit. Index 0 emits no UI and index 1
 * shows a fixed line of text. Any other index shows a drawer with a header, whose content comes
 * from DrawerSingletons and whose callback is remembered across recompositions. DrawerSingletons
 * and ComposableSingletons wrap the shared instances as composable lambdas.
 */
package app.ui.compose2;

import app.ui.compose.ComposeCalls;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.theme3.DefaultValueProvider;

public final class ComposableSingletonLambda implements kotlin.jvm.functions.Function2 {

    /**
     * These are shared instances for indexes 0, 1 and 2; ComposableSingletons wraps loadingLambda,
     * and DrawerSingletons wraps the other two.
     */
    public static final ComposableSingletonLambda loadingLambda = new ComposableSingletonLambda(0);
    public static final ComposableSingletonLambda drawerContentLambda = new ComposableSingletonLambda(1);
    public static final ComposableSingletonLambda drawerLambda = new ComposableSingletonLambda(2);

    public final int index;

    public ComposableSingletonLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any index other than 0 or 1 runs the drawer body, not only 2.
        switch (this.index) {
            case 0:
                Composer loadingComposer = (Composer) composerArg;
                int loadingChanged = ((Number) changedArg).intValue();
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the previous output is kept and the body is not run again.
                if ((loadingChanged & 3) == 2 && loadingComposer.getSkipping()) {
                    loadingComposer.skipToGroupEnd();
                } else {
                    // Trace markers wrap the body only while a trace is recording, and the key
                    // matches the one given to composableLambdaInstance for this body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1359463180, loadingChanged, -1, "com.garmin.android.apps.dive.ui.common.compose.views.ComposableSingletons$DiveLoadingViewKt.lambda-1.<anonymous> (DiveLoadingView.kt:33)");
                    }
                    // This case emits no UI between the trace start and end.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer contentComposer = (Composer) composerArg;
                int contentChanged = ((Number) changedArg).intValue();
                if ((contentChanged & 3) == 2 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-305598978, contentChanged, -1, "com.garmin.android.apps.dive.ui.common.compose.views.ComposableSingletons$DrawerWithHeaderViewKt.lambda-2.<anonymous> (DrawerWithHeaderView.kt:74)");
                    }
                    ComposeCalls.text("Here's some content", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer drawerComposer = (Composer) composerArg;
                int drawerChanged = ((Number) changedArg).intValue();
                if ((drawerChanged & 3) == 2 && drawerComposer.getSkipping()) {
                    drawerComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1901275242, drawerChanged, -1, "com.garmin.android.apps.dive.ui.common.compose.views.ComposableSingletons$DrawerWithHeaderViewKt.lambda-3.<anonymous> (DrawerWithHeaderView.kt:70)");
                    }
                    // The drawer content is the composable wrapper around index 1, so this body
                    // nests the text from case 1.
                    ComposableLambda composableLambda = DrawerSingletons.drawerContentLambda1;
                    drawerComposer.startReplaceGroup(-1358279406);
                    // The remembered slot is empty only on the first composition at this position.
                    // The DefaultValueProvider built then is stored and returned on later
                    // recompositions, so the drawer gets the same callback each time.
                    Object rememberedValue = drawerComposer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DefaultValueProvider(3);
                        drawerComposer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) rememberedValue;
                    drawerComposer.endReplaceGroup();
                    DrawerWithHeaderView.drawerWithHeader("wow what a drawer", false, (kotlin.jvm.functions.Function2) composableLambda, callback, drawerComposer, 3462, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
