/*
 * Coroutine body that returns the display name of the connection's device record. create binds a
 * fresh copy to each continuation, and invoke runs it immediately with Unit. The name is therefore
 * read when the body runs, not when the supplier is built.
 */
package app.devices;

import kotlin.Unit;

public final class DisplayNameSupplier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final DeviceConnection connection;

    public DisplayNameSupplier(DeviceConnection deviceConnection, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.connection = deviceConnection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new DisplayNameSupplier(this.connection, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((DisplayNameSupplier) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return this.connection.getMDeviceRecord().getDisplayName();
    }
}
