/*
 * Builds the Subscriber for a GATT client from a kind fixed at construction: kind 0 gives a
 * RealTimeSubscriber that takes only the client, any other kind a MultiLinkDeviceManager that also
 * takes the context and configuration.
 */
package app.dive.factory;

import android.content.Context;

import app.device.ClientConfiguration;

import ble.connection.GattClient;

import device.connect.Subscriber;
import device.connect.SubscriberFactory;

import device.multilink.MultiLinkDeviceManager;

public final class HandlerFactory
implements SubscriberFactory {
    public final int kind;

    public HandlerFactory(int n) {
        this.kind = n;
    }

    @Override
    public final Subscriber create(Context context, ClientConfiguration clientConfiguration, GattClient gattClient) {
        switch (this.kind) {
            default: {
                return new MultiLinkDeviceManager(context, clientConfiguration, gattClient);
            }
            // Kind 0 has no body here, so it leaves the switch and reaches the return below.
            case 0: 
        }
        return new RealTimeSubscriber(gattClient);
    }
}
