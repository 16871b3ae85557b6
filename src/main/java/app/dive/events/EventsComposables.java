/*
 * Holds a shared composable lambda that serves as the footer item of a lazy list. It emits a
 * spacer item, passing the item scope, composer and changed flags straight through.
 */
package app.dive.events;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class EventsComposables {
    /**
     * Created once at class load with key -166339613 and tracking off, so every use shares this
     * one instance.
     */
    public static final ComposableLambda footer =
            ComposableLambdaKt.composableLambdaInstance(-166339613, false,
                    (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                        SpacerItemKt.SpacerItem(scope, composer, changed);
                        return Unit.INSTANCE;
                    });
}
