/*
 * Coroutine body that asks the device, through the repository's current NFC command handler,
 * whether a passcode is set. The answer is delivered through a shared CompletableDeferred rather
 * than through the return value. create clones the body with the same repository and sink and
 * stores the coroutine scope, and invoke builds that clone and runs it at once. The reply goes to
 * a PasscodeResponseHandler in operation 1, which completes the sink; when no handler is present,
 * the sink is completed with null.
 */
package app.passcode2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.proxy.AppUtils;

import app.device.passcode.PasscodeLog;

import nfc.CommandHandler;


import org.slf4j.Logger;

public final class NfcPasscodeVerifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DevicePasscodeRepository repository;
    public final CompletableDeferred resultSink;

    public NfcPasscodeVerifier(DevicePasscodeRepository repository, CompletableDeferred resultSink, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.resultSink = resultSink;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CompletableDeferred sink = this.resultSink;
        NfcPasscodeVerifier verifier = new NfcPasscodeVerifier(repository, sink, completion);
        verifier.scope = value;
        return verifier;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NfcPasscodeVerifier) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any NFC work starts.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        DevicePasscodeRepository repository = this.repository;
        CommandHandler handler = repository.getNfcService().get();
        CompletableDeferred sink = this.resultSink;
        Object o1;
        if (handler != null) {
            // The handler's int status is boxed and returned. The body never returns the
            // suspension marker, so it finishes on this first pass.
            int status = handler.isPassCodeSet(new PasscodeResponseHandler(repository, sink, 1));
            o1 = new Integer(status);
        } else {
            Logger logger = PasscodeLog.logger;
            // A missing handler is logged with the unit id, and the boolean from complete(null)
            // becomes the body's result.
            PasscodeLog.logError("DevicePasscodeRepository", "NFC service not found for device unit id " + repository.getUnitId());
            o1 = sink.complete(null);
        }
        return o1;
    }
}
