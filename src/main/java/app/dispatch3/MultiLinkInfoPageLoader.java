/*
 * Reads multi-link info pages from a device by writing a two-byte request and receiving each page
 * as a notification. startAsync subscribes a MultiLinkInfoCallback, sends the first request and
 * returns resultFuture. The callback completes resultFuture once every property in the shared
 * parameters set has been parsed. requestPage stores a fresh per-page future in pendingResult
 * before writing, so the callback can claim it. Each attempt then waits for that future under a
 * timeout, and PageFetchRetryFunction resends the page while its budget lasts.
 */
package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;


import com.garmin.device.ble.BleCommunicationException;

import ble.connection.GattClient;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiLinkInfoPageLoader extends InfoPageRequest {
    /**
     * Holds the per-page future the callback claims. Each requestPage call overwrites it.
     */
    public final AtomicReference pendingResult;
    /**
     * Overall result. The callback completes it with the shared info object, or
     * PageFetchRetryFunction fails it when the retries run out.
     */
    public final SettableFuture resultFuture;
    public final GattClient gatt;
    public final UUID serviceUuid;
    public final UUID writeCharacteristicUuid;
    /**
     * First byte of every request, and the byte a reply must start with to be accepted.
     */
    public final byte commandPrefix;

    public MultiLinkInfoPageLoader(GattClient gattClient, UUID uuid, UUID uuid2, byte b, List list) {
        super(gattClient.getMacAddress(), list);
        this.pendingResult = new AtomicReference();
        this.resultFuture = SettableFuture.create();
        this.gatt = gattClient;
        this.serviceUuid = uuid;
        this.writeCharacteristicUuid = uuid2;
        this.commandPrefix = b;
    }

    @Override // app.dispatch3.InfoPageRequest
    public final ListenableFuture startAsync() {
        Set parameters = (Set) this.parameters;
        // No properties requested: returns at once, without subscribing or writing anything.
        if (parameters.isEmpty()) {
            return com.google.common.util.concurrent.Futures.immediateFuture((MultiLinkInfo) this.connection);
        }
        // Each run gets a new single-thread scheduler, which hosts the timeouts, retries and
        // follow-up requests.
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        MultiLinkInfoCallback multiLinkInfoCallback = new MultiLinkInfoCallback(this, scheduledExecutorService);
        // The listener is subscribed before the first write, so the first reply cannot arrive
        // unheard.
        this.gatt.addNotificationListener(MultiLinkLog.SERVICE_UUID, this.serviceUuid, multiLinkInfoCallback);
        // Starts with the first property in the set's iteration order and a budget of 5 retries.
        requestPage(scheduledExecutorService, 5, (MultiLinkProperty) parameters.iterator().next());
        // Runs on the completing thread when resultFuture finishes, whether it succeeds or fails.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, multiLinkInfoCallback, scheduledExecutorService, 0);
        java.util.concurrent.Executor directExecutor = com.google.common.util.concurrent.MoreExecutors.directExecutor();
        SettableFuture resultFuture = this.resultFuture;
        resultFuture.addListener(dispatchRunnable, directExecutor);
        return resultFuture;
    }

    public final com.google.common.util.concurrent.FluentFuture requestPage(ScheduledExecutorService scheduledExecutorService, int i, MultiLinkProperty multiLinkProperty) {
        byte b = multiLinkProperty.code;
        // Request layout: commandPrefix followed by the property's code byte.
        byte[] bArr = {this.commandPrefix, b};
        SettableFuture syncListener = SettableFuture.create();
        // Set before the write, so a fast reply already finds the future it has to complete.
        this.pendingResult.set(syncListener);
        ListenableFuture writeResult = this.gatt.writeCharacteristic(MultiLinkLog.SERVICE_UUID, this.writeCharacteristicUuid, bArr);
        // The one-second limit starts when this chain is built, so it covers the rest of the write
        // as well as the wait for the notification.
        com.google.common.util.concurrent.FluentFuture chainedFuture = com.google.common.util.concurrent.FluentFuture.from(writeResult);
        // Carries the budget i. Each retry calls requestPage again with i - 1, until a call with 0
        // fails for good.
        PageFetchRetryFunction pageFetchRetryFunction = new PageFetchRetryFunction(this, i, multiLinkProperty, scheduledExecutorService);
        // Once the write is done, the result is the page that the notification delivers.
        com.google.common.util.concurrent.AsyncFunction pageResult = written -> syncListener;
        // Waits for the notified page, times out after one second and retries on failure or timeout.
        return com.google.common.util.concurrent.FluentFuture.from(com.google.common.util.concurrent.Futures.catchingAsync(com.google.common.util.concurrent.Futures.catchingAsync((com.google.common.util.concurrent.FluentFuture) com.google.common.util.concurrent.Futures.withTimeout(com.google.common.util.concurrent.Futures.transformAsync(chainedFuture, pageResult, scheduledExecutorService), 1L, TimeUnit.SECONDS, scheduledExecutorService), BleCommunicationException.class, pageFetchRetryFunction, scheduledExecutorService), TimeoutException.class, pageFetchRetryFunction, scheduledExecutorService));
    }
}
