/*
 * Receives the notification replies for MultiLinkInfoPageLoader. It claims the loader's pending
 * per-page future, parses the page and crosses the property off the shared parameters set. It then
 * asks for the next page or completes the overall result. A bad or short reply fails only the
 * per-page future, and that sends control to the loader's retry chain.
 */
package app.dispatch3;

import com.google.common.util.concurrent.SettableFuture;

import app.util5.AppHelpers;

import ble.connection.GattClient;
import ble.connection.NotificationListener;

import com.garmin.device.ble.BleCommunicationException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiLinkInfoCallback implements NotificationListener {
    public final MultiLinkInfoPageLoader loader;
    public final ScheduledExecutorService executor;

    public MultiLinkInfoCallback(MultiLinkInfoPageLoader multiLinkInfoPageLoader, ScheduledExecutorService scheduledExecutorService) {
        this.loader = multiLinkInfoPageLoader;
        this.executor = scheduledExecutorService;
    }

    @Override // ble.connection.NotificationListener
    public final void onNotification(GattClient gattClient, UUID uuid, UUID uuid2, byte[] bArr) {
        MultiLinkInfoPageLoader multiLinkInfoPageLoader = this.loader;
        // Matches the pair the loader subscribed with: MultiLinkLog.SERVICE_UUID as service and
        // the loader's serviceUuid as characteristic.
        if (!MultiLinkLog.SERVICE_UUID.equals(uuid) || !multiLinkInfoPageLoader.serviceUuid.equals(uuid2)) {
            return;
        }
        // A mismatched service, characteristic or prefix returns without claiming the pending
        // request, so that request stays open for its own reply.
        if (bArr != null && bArr.length >= 1 && bArr[0] != multiLinkInfoPageLoader.commandPrefix) {
            return;
        }
        // getAndSet(null) claims the request atomically, so a second notification for the same
        // request finds null and is dropped.
        SettableFuture result = (SettableFuture) multiLinkInfoPageLoader.pendingResult.getAndSet(null);
        if (result == null) {
            return;
        }
        // A null or empty reply also gets here. A reply needs the prefix plus at least two bytes:
        // {prefix, x} of length 2 fails below, while length 3 is parsed from index 1 onward.
        if (bArr != null && bArr.length > 2) {
            MultiLinkProperty multiLinkProperty = multiLinkInfoPageLoader.parsePage(Arrays.copyOfRange(bArr, 1, bArr.length));
            if (multiLinkProperty != null) {
                Set parameters = (Set) multiLinkInfoPageLoader.parameters;
                parameters.remove(multiLinkProperty);
                // The per-page future completes before the next requestPage call replaces
                // pendingResult.
                result.set((MultiLinkInfo) multiLinkInfoPageLoader.connection);
                Iterator it = parameters.iterator();
                if (it.hasNext()) {
                    // The next remaining property, in the set's iteration order, starts with a
                    // fresh budget of 5 retries.
                    multiLinkInfoPageLoader.requestPage(this.executor, 5, (MultiLinkProperty) it.next());
                    return;
                } else {
                    // No properties remain. Completing the overall future fires the listener that
                    // startAsync registered.
                    multiLinkInfoPageLoader.resultFuture.set((MultiLinkInfo) multiLinkInfoPageLoader.connection);
                    return;
                }
            }
            String message = "Device failed to provide valid multi-link info page: " + AppHelpers.toHexString(bArr);
            multiLinkInfoPageLoader.logger.warn(message);
            // Failing the per-page future with BleCommunicationException lets requestPage's catch
            // step retry the same page.
            result.setException(new BleCommunicationException("Device failed to provide valid multi-link info page"));
            return;
        }
        String message2 = "Device failed to change multi-link info page";
        result.setException(new BleCommunicationException(message2));
    }
}
