package app.rensalia.proto;

import com.google.protobuf.ExtensionRegistryLite;

import core.VoidResult;

import coroutine2.Continuation2;
import coroutineimpl.SuspendBlock;
import coroutines.Scope;

import functions2.Action2;

import intrinsics.SuspendState;

import results.Results;

public final class ExtensionRegistryCoroutine extends SuspendBlock implements Action2 {
    public final ExtensionRegistryLite extensionRegistryLite;

    public ExtensionRegistryCoroutine(GfdiMessageHandler messageHandler, ExtensionRegistryLite extensionRegistryLite, Continuation2 continuation) {
        super(2, continuation);
        this.extensionRegistryLite = extensionRegistryLite;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The handler argument is never stored, so the copy gets null and keeps only the registry.
        return new ExtensionRegistryCoroutine(null, this.extensionRegistryLite, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets VoidResult.
        ExtensionRegistryCoroutine coroutine = (ExtensionRegistryCoroutine) create((Scope) scope, (Continuation2) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        Results.throwIfFailed(result);
        // Catches Throwable, so Errors as well as exceptions end the block quietly.
        try {
            throw null;
        } catch (Throwable e) {
            return VoidResult.INSTANCE;
        }
    }
}
