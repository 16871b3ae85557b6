package app.devices;

import Se.B_2;

import app.galmerel.DiveGdiProxy;
import app.ui.actionbar.ConnectionState;

/**
 * Suspend lambda that turns the handshake state of the connection's device into a ConnectionState.
 */
public final class ConnectionStateSupplier extends Ze.i implements if_.k {
    public final DeviceConnection connection;

    public ConnectionStateSupplier(DeviceConnection deviceConnection, Xe.c_2 continuation) {
        super(1, continuation);
        this.connection = deviceConnection;
    }

    @Override
    public final Xe.c_2 create(Xe.c_2 continuation) {
        return new ConnectionStateSupplier(this.connection, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ConnectionStateSupplier) create((Xe.c_2) obj)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConnectionState connectionState;
        qh.b.a0(obj);
        DeviceConnection deviceConnection = this.connection;
        // Only a completed handshake for this MAC address counts as CONNECTED; holding a
        // connection object is not enough.
        if (DiveGdiProxy.isDeviceHandshakeCompleted(deviceConnection.device.getMacAddress())) {
            connectionState = ConnectionState.CONNECTED;
        } else {
            connectionState = ConnectionState.NOT_CONNECTED;
        }
        return connectionState;
    }
}
