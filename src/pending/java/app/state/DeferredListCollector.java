package app.state;

import Te.D_2;

import java.util.ArrayList;
import java.util.List;

// Lambda for lazy: collects deferred list entries
public final class DeferredListCollector implements if_.a_2 {
    public final int kind;
    public final ComponentState owner;

    public DeferredListCollector(ComponentState state, int kind) {
        this.kind = kind;
        this.owner = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 drains deferredFirst and any other kind drains deferredSecond.
        switch (kind) {
        case 0: {
            ComponentState state = owner;
            List deferred = state.deferredFirst;
            List result = new ArrayList();
            int n = deferred.size();
            for (int i = 0; i < n; i++) {
                // Each entry must be an if_.a_2 whose result is a List, else ClassCastException.
                List part = (List) ((if_.a_2) deferred.get(i)).invoke();
                Te.A_2.p0(part, result);
            }
            // Replaced only after every supplier has run, so a throwing supplier leaves the list
            // in place.
            state.deferredFirst = D_2.f;
            return result;
        }
        default: {
            ComponentState state = owner;
            List deferred = state.deferredSecond;
            List result = new ArrayList();
            int n = deferred.size();
            for (int i = 0; i < n; i++) {
                List part = (List) ((if_.a_2) deferred.get(i)).invoke();
                Te.A_2.p0(part, result);
            }
            state.deferredSecond = D_2.f;
            return result;
        }
        }
    }
}
