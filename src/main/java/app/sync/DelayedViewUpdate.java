package app.sync;

import java.util.Observable;

/**
 * Hands one observer notification of a sync session to the strategy's onDataChanged, on the
 * strategy's executor instead of the notifying thread.
 */
public final class DelayedViewUpdate implements Runnable {
    public final DeviceSyncStrategy strategy;
    public final Observable observable;
    public final Object data;
    public final int kind;

    public DelayedViewUpdate(DeviceSyncStrategy strategy, Observable observable, Object data, int kind) {
        this.strategy = strategy;
        this.observable = observable;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.strategy.onDataChanged(this.observable, this.data);
    }
}
