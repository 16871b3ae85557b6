/*
 * Holds three ready lists plus two lists of suppliers whose outputs are flattened on demand
 * through firstLazy and secondLazy; EventRegistry reads all five to build its own lists.
 */
package app.state;

import java.util.List;


public final class ComponentState {
    public final List first;
    public final List second;
    public final List third;
    public List deferredFirst;
    public List deferredSecond;
    public final kotlin.Lazy firstLazy;
    public final kotlin.Lazy secondLazy;

    public ComponentState(List parts, List services, List actions, List callbacks, List observers) {
        this.first = parts;
        this.second = services;
        this.third = actions;
        this.deferredFirst = callbacks;
        this.deferredSecond = observers;
        // Each collector reads its deferred field only on the first getValue, so replacing that
        // field before then changes what is collected.
        this.firstLazy = kotlin.LazyKt.lazy(new DeferredListCollector(this, 0));
        this.secondLazy = kotlin.LazyKt.lazy(new DeferredListCollector(this, 1));
    }
}
