package app.devices;

import Se.B_2;

/**
 * Suspend lambda returning the device's MAC address; each invoke runs on a fresh instance made by
 * create.
 */
public final class MacAddressSupplier extends Ze.i implements if_.k {
    public final DeviceConnection connection;

    public MacAddressSupplier(DeviceConnection deviceConnection, Xe.c_2 continuation) {
        super(1, continuation);
        this.connection = deviceConnection;
    }

    @Override
    public final Xe.c_2 create(Xe.c_2 continuation) {
        return new MacAddressSupplier(this.connection, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MacAddressSupplier) create((Xe.c_2) obj)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qh.b.a0(obj);
        return this.connection.device.getMacAddress();
    }
}
