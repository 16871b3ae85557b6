/*
 * Collector body that reacts to each connection-state value for a DevicePasscodeRepository. A
 * ConnectionEvent starts a DelayedDeviceCheckCoroutine with that event in the repository's
 * coroutine scope. A DisconnectionEvent clears the stored NFC service, and any other value is
 * ignored.
 */
package app.passcode2;

import app.connection.ConnectionEvent;
import app.connection.DisconnectionEvent;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.proxy.AppUtils;

public final class PasscodeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final DevicePasscodeRepository repository;

    public PasscodeStateCollector(DevicePasscodeRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PasscodeStateCollector copy = new PasscodeStateCollector(repository, completion);
        copy.state = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        PasscodeStateCollector collector = (PasscodeStateCollector) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The clone's own return value is discarded and Unit is returned, so the caller never
        // receives a suspension marker from this body.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Object state = this.state;
        boolean isConnectionEvent = state instanceof ConnectionEvent;
        DevicePasscodeRepository repo = repository;
        if (isConnectionEvent) {
            // launch returns at once and the device check runs separately, so handling the next
            // value does not wait for it.
            kotlinx.coroutines.BuildersKt.launch(repo, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedDeviceCheckCoroutine(repo, state).invoke(scope, continuation));
        } else if (state instanceof DisconnectionEvent) {
            // After set(null), NfcPasscodeVerifier and NfcWalletResetter get null from
            // getNfcService().get(). They treat that as a missing service, log an error and
            // complete their sinks with null or false.
            repo.getNfcService().set(null);
        }
        return Unit.INSTANCE;
    }
}
