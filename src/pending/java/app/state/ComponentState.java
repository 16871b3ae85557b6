package app.state;

import java.util.List;

import pf.H_2;

public final class ComponentState {
    public final List first;
    public final List second;
    public final List third;
    public List deferredFirst;
    public List deferredSecond;
    public final Se.p_2 firstLazy;
    public final Se.p_2 secondLazy;

    public ComponentState(List parts, List services, List actions, List callbacks, List observers) {
        this.first = parts;
        this.second = services;
        this.third = actions;
        // The callbacks and observers arguments become the two deferred lists.
        this.deferredFirst = callbacks;
        this.deferredSecond = observers;
        // Collectors read the deferred fields only when invoked, not while this constructor runs.
        this.firstLazy = H_2.I(new DeferredListCollector(this, 0));
        this.secondLazy = H_2.I(new DeferredListCollector(this, 1));
    }
}
