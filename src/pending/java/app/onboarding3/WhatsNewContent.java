/*
 * Two nested composable bodies for a WhatsNewFragment, chosen by kind. Any kind other than 0 is
 * the outer body: it calls ChartScaffold.Scaffold with a remembered composable lambda that wraps a
 * new kind 0 instance for the same fragment. Kind 0 is the inner body: it reads the fragment's
 * lazily computed item list and remembers a kind 1 WhatsNewItemsSupplier, which sets the fragment
 * result and dismisses the sheet. It then passes the list, that callback and the view model's
 * visibleState to WhatsNewScreen. Both bodies skip to the group end when the low two bits of the
 * changed flags equal 2 and the composer can skip.
 */
package app.onboarding3;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.ui.compose.ChartScaffold;

public final class WhatsNewContent implements Function2 {
    public final int kind;
    public final WhatsNewFragment fragment;

    public WhatsNewContent(WhatsNewFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WhatsNewFragment whatsNewFragment;
        Object obj3;
        int i = this.kind;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(591200080, intValue, -1, "com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment.buildView.<anonymous>.<anonymous>.<anonymous> (WhatsNewFragment.kt:108)");
                    }
                    whatsNewFragment = this.fragment;
                    List list = (List) whatsNewFragment.lazyContent.getValue();
                    composer.startReplaceGroup(-1583388966);
                    // remembers the dismiss callback for this fragment
                    boolean changedInstance = composer.changedInstance(whatsNewFragment);
                    obj3 = composer.rememberedValue();
                    // A new supplier is made only when the fragment instance changed or nothing
                    // was stored yet, so recompositions with the same fragment reuse one callback
                    // object.
                    if (changedInstance || obj3 == Composer.Companion.getEmpty()) {
                        obj3 = new WhatsNewItemsSupplier(whatsNewFragment, 1);
                        composer.updateRememberedValue(obj3);
                    }
                    Function0 function0 = (Function0) obj3;
                    composer.endReplaceGroup();
                    whatsNewFragment.WhatsNewScreen(list, function0, whatsNewFragment.getViewModel().visibleState, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-738886823, intValue2, -1, "com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment.buildView.<anonymous>.<anonymous> (WhatsNewFragment.kt:107)");
                    }
                    // The key given to rememberComposableLambda matches the one the kind 0 body
                    // passes to traceEventStart.
                    ChartScaffold.Scaffold(false, ComposableLambdaKt.rememberComposableLambda(591200080, true, new WhatsNewContent(this.fragment, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
