/*
 * Coroutine body that keeps a protobuf ExtensionRegistryLite for a launched task. invoke builds a
 * new instance bound to the caller's continuation and runs invokeSuspend at once. The caller gets
 * Unit whenever nothing is thrown.
 */
package app.rensalia.proto;

import com.google.protobuf.ExtensionRegistryLite;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ExtensionRegistryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExtensionRegistryLite extensionRegistryLite;

    public ExtensionRegistryCoroutine(GfdiMessageHandler messageHandler, ExtensionRegistryLite extensionRegistryLite, Continuation continuation) {
        super(2, continuation);
        this.extensionRegistryLite = extensionRegistryLite;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the registry reference is carried over to the new instance.
        return new ExtensionRegistryCoroutine(null, this.extensionRegistryLite, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets Unit.
        ExtensionRegistryCoroutine coroutine = (ExtensionRegistryCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the try block.
        ResultKt.throwOnFailure(result);
        // The catch takes Throwable rather than Exception, so an Error raised here also ends in
        // Unit, unlike in the byte and proto send coroutines.
        try {
            throw null;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
