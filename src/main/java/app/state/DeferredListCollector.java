/*
 * Lazy initializer for ComponentState that calls each supplier in one deferred list, joins the
 * lists they return in order, then replaces that deferred list with an empty one.
 */
package app.state;


import java.util.ArrayList;
import java.util.List;

// Lambda for lazy: collects deferred list entries
public final class DeferredListCollector implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ComponentState owner;

    public DeferredListCollector(ComponentState state, int kind) {
        this.kind = kind;
        this.owner = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 drains deferredFirst and every other kind drains deferredSecond; for example,
        // suppliers returning [a, b] and [c] give [a, b, c].
        switch (kind) {
        case 0: {
            ComponentState state = owner;
            List deferred = state.deferredFirst;
            List result = new ArrayList();
            int n = deferred.size();
            for (int i = 0; i < n; i++) {
                List part = (List) ((kotlin.jvm.functions.Function0) deferred.get(i)).invoke();
                kotlin.collections.CollectionsKt.addAll(result, part);
            }
            // The reset runs only after every supplier returned, so if one throws, the deferred
            // list stays intact and the exception reaches the Lazy caller.
            state.deferredFirst = kotlin.collections.CollectionsKt.emptyList();
            return result;
        }
        default: {
            ComponentState state = owner;
            List deferred = state.deferredSecond;
            List result = new ArrayList();
            int n = deferred.size();
            for (int i = 0; i < n; i++) {
                List part = (List) ((kotlin.jvm.functions.Function0) deferred.get(i)).invoke();
                kotlin.collections.CollectionsKt.addAll(result, part);
            }
            state.deferredSecond = kotlin.collections.CollectionsKt.emptyList();
            return result;
        }
        }
    }
}
