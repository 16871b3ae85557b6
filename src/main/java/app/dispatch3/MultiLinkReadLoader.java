/*
 * Reads multi-link info pages by reading the characteristic directly instead of waiting for
 * notifications. startAsync reads MultiLinkLog.CHARACTERISTIC_UUID and hands the bytes to
 * MultiLinkStepFunction step 1, which parses them and selects further pages. A
 * BleCommunicationException from that chain goes to step 0, which may restart the whole read.
 */
package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;

import com.garmin.device.ble.BleCommunicationException;

import ble.connection.GattClient;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiLinkReadLoader extends InfoPageRequest {
    /**
     * Counts pages that failed to parse during the run. Step 1 gives up once it reaches 5.
     */
    public final AtomicInteger failureCount = new AtomicInteger();
    public final GattClient gatt;

    public MultiLinkReadLoader(GattClient gattClient, List list) {
        super(gattClient.getMacAddress(), list);
        this.gatt = gattClient;
    }

    @Override // app.dispatch3.InfoPageRequest
    public final ListenableFuture startAsync() {
        Set parameters = (Set) this.parameters;
        if (parameters.isEmpty()) {
            return com.google.common.util.concurrent.Futures.immediateFuture((MultiLinkInfo) this.connection);
        }
        return com.google.common.util.concurrent.Futures.catchingAsync(com.google.common.util.concurrent.Futures.transformAsync(this.gatt.readCharacteristic(MultiLinkLog.SERVICE_UUID, MultiLinkLog.CHARACTERISTIC_UUID), new MultiLinkStepFunction(this, 1), com.google.common.util.concurrent.MoreExecutors.directExecutor()), BleCommunicationException.class, new MultiLinkStepFunction(this, 0), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
