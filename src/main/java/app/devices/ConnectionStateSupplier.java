/*
 * Coroutine body that maps a connection to a connection state. The result is CONNECTED when the
 * handshake for its device record's MAC address has completed, and NOT_CONNECTED otherwise. Each
 * invoke builds a new instance bound to the given continuation through create and runs it straight
 * through, with no suspension point.
 */
package app.devices;

import kotlin.Unit;

import app.galmerel.DiveGdiProxy;
import app.ui.actionbar.ConnectionState;

public final class ConnectionStateSupplier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final DeviceConnection connection;

    public ConnectionStateSupplier(DeviceConnection deviceConnection, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.connection = deviceConnection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ConnectionStateSupplier(this.connection, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ConnectionStateSupplier) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConnectionState connectionState;
        kotlin.ResultKt.throwOnFailure(obj);
        DeviceConnection deviceConnection = this.connection;
        // The check keys on the MAC address alone, so any record without a completed handshake
        // maps to NOT_CONNECTED.
        if (DiveGdiProxy.isDeviceHandshakeCompleted(deviceConnection.getMDeviceRecord().getMacAddress())) {
            connectionState = ConnectionState.CONNECTED;
        } else {
            connectionState = ConnectionState.NOT_CONNECTED;
        }
        return connectionState;
    }
}
