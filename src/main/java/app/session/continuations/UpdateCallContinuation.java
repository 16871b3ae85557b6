/*
 * Continuation record for UpdateProvider.resolveUpdate that carries a context and an Update. On
 * resume it keeps the incoming value in result and calls resolveUpdate again with null ordinary
 * arguments and with itself.
 */
package app.session.continuations;

import android.content.Context;

import com.garmin.android.apps.dive.network.omt.dto.Update;

public final class UpdateCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final UpdateProvider host;
    public Context context;
    public Update update;
    public int flags;
    public Object result;

    public UpdateCallContinuation(UpdateProvider host, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspending call.
        this.result = obj;
        // Bit 31 is OR-ed in, so a flags value of 1 reads -2147483647 afterwards.
        this.flags |= Integer.MIN_VALUE;
        return this.host.resolveUpdate(null, null, this);
    }
}
