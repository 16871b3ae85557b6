/*
 * Continuation for a suspending resume call on ContinuationOwner, with public fields that hold
 * that call's saved state. On resume, invokeSuspend records the result and sets the flag bit. It
 * then calls owner.resume again with null for its five other arguments and this continuation last,
 * returning whatever that call gives back.
 */
package app.continuations;

import coil.request.ImageRequest;
import coil.request.Options;

import app.clicks.EntriesHelper;
import app.imagecache.PairingCallback;

import kotlin.coroutines.Continuation;

public final class HandlerContinuationE extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationOwner dispatchType;
    public Object pendingValue;
    public EntriesHelper entriesHelper;
    public ImageRequest flowCollector;
    public final ContinuationOwner owner;
    public PairingCallback pairingCallback;
    public Options pairingHelper;
    public int resumeLabel;
    public Object result;
    public int suspendFlags;

    public HandlerContinuationE(ContinuationOwner owner, Continuation completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended state machine.
        this.suspendFlags |= 0x80000000;
        return this.owner.resume(null, null, null,
            null, null, this);
    }
}
