/*
 * Carries a suspended MultiRoleHandler.fetchDataTypes call across a suspension. invokeSuspend
 * stores the step's outcome, marks the label as resumed and re-enters fetchDataTypes with this
 * object.
 */
package app.filetransfer.sync;

import app.dispatch2.MultiRoleHandler;

import com.garmin.android.lib.networking.exceptions.NoNetworkException;
import com.garmin.device.filetransfer.core.util.CoreTransferException;

public final class SessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MultiRoleHandler multiRoleHandler;
    public Object result;
    public int label;
    public final MultiRoleHandler this$0;

    public SessionContinuation(MultiRoleHandler multiRoleHandler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = multiRoleHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets fetchDataTypes recognise the re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDataTypes(null, false, this);
    }
}
