/*
 * Continuation for a suspending call on ContinuationOwner, holding public fields for that call's
 * saved state alongside the completion kept by ContinuationImpl. On resume, invokeSuspend stores
 * the result and sets the flag bit. It then calls the static runContinuation again with the owner,
 * null for the six other arguments and this object, so the call can continue from the state held
 * here.
 */
package app.continuations;

import coil.request.ImageRequest;
import coil.request.Options;

import app.clicks.EntriesHelper;
import app.imagecache.PairingCallback;

import kotlin.coroutines.Continuation;

import coil.fetch.SourceResult;

public final class HandlerContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationOwner dispatchType;
    public EntriesHelper entriesHelper;
    public PairingCallback pairingCallback;
    public Options pairingHelper;
    public final ContinuationOwner owner;
    public Object result;
    public SourceResult pairingState;
    public ImageRequest flowCollector;
    public int suspendFlags;
    public int resumeLabel;
    public Object pendingValue;

    public HandlerContinuationB(ContinuationOwner owner, Continuation completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended state machine.
        this.suspendFlags |= 0x80000000;
        // Whatever runContinuation returns, a final value or the suspended marker, goes back to
        // the coroutine machinery unchanged.
        return ContinuationOwner.runContinuation(owner, null, null, null,
            null, null, null, this);
    }
}
