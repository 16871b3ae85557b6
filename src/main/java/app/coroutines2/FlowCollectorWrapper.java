/*
 * Pager subtype that adds no behaviour; its constructor hands the request, listener and lock
 * straight to Pager.
 */
package app.coroutines2;

import app.device.state.Pager;
import app.device.state.StateListener;
import app.device.state.ApiRequest;

public final class FlowCollectorWrapper extends Pager {
    public FlowCollectorWrapper(ApiRequest reducer, StateListener dispatchListener, Object lock) {
        super(reducer, dispatchListener, lock);
    }
}
