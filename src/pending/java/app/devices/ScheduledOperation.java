package app.devices;

import android.content.Context;

import java.util.Map;

import app.operations.BaseOperation;

/**
 * Base operation bound to a context that also carries a timeout in milliseconds, fixed at
 * construction.
 */
public final class ScheduledOperation extends BaseOperation {
    public final long timeoutMs;

    public ScheduledOperation(Context context, long timeoutMs) {
        super(context);
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void onUpdate(Map params) {
    }
}
