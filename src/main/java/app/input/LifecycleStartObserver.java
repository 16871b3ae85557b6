/*
 * Observes a lifecycle and, on each ON_START event, sets the owner's secondary value to true.
 */
package app.input;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.charclass.TaggedDelegate;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleStartObserver
implements LifecycleObserver {
    public final TaggedDelegate owner;

    public LifecycleStartObserver(TaggedDelegate taggedDelegate) {
        this.owner = taggedDelegate;
    }

    /**
     * The cast assumes getSecondary returns an AtomicBoolean; any other type throws
     * ClassCastException.
     */
    @OnLifecycleEvent(value=Lifecycle.Event.ON_START)
    public final void start() {
        ((AtomicBoolean)this.owner.getSecondary()).set(true);
    }
}
