package app.dive.events;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EventsComposables {
    /**
     * Created once and shared, so callers need not remember it themselves.
     */
    public static final ComposableLambda cachedLambda =
            ComposableLambdaKt.composableLambdaInstance(-166339613, false, SpacerItem.INSTANCE);
}
