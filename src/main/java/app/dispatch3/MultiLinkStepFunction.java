/*
 * One step of MultiLinkReadLoader's read loop, chosen by step. Step 1 parses a page and then
 * finishes, fails or writes a select command for the next page. Step 2, or any other value, reads
 * again after that write and loops back to step 1. Step 0 handles a BleCommunicationException by
 * restarting or rethrowing. The loop state lives on the loader: parameters shrinks as properties
 * are parsed, failureCount grows on bad pages, and counter limits restarts.
 */
package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;

import com.garmin.device.ble.BleCommunicationException;

import ble.connection.GattClient;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiLinkStepFunction implements com.google.common.util.concurrent.AsyncFunction {
    public final int step;
    public final MultiLinkReadLoader loader;

    public MultiLinkStepFunction(MultiLinkReadLoader loader, int step) {
        this.step = step;
        this.loader = loader;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        java.util.concurrent.Executor directExecutor = com.google.common.util.concurrent.MoreExecutors.directExecutor();
        MultiLinkReadLoader loader = this.loader;
        switch (this.step) {
            case 0:
                BleCommunicationException e = (BleCommunicationException) value;
                // Restarts from a fresh read unless the urlPath flag is set. counter persists
                // across restarts: increments 1 to 4 restart, and the fifth rethrows.
                if (!((AtomicBoolean) loader.urlPath).get() && ((AtomicInteger) loader.counter).incrementAndGet() < 5) {
                    return loader.startAsync();
                }
                // Rethrows the original exception, so the returned future fails with it.
                throw sneakyThrow(e);
            case 1:
                byte[] page = (byte[]) value;
                MultiLinkProperty parsedProperty = loader.parsePage(page);
                AtomicInteger failureCount = loader.failureCount;
                Set parameters = (Set) loader.parameters;
                // A page that does not parse counts as a failure and leaves every property
                // pending.
                if (parsedProperty != null) {
                    parameters.remove(parsedProperty);
                } else {
                    failureCount.incrementAndGet();
                }
                Iterator it = parameters.iterator();
                if (!it.hasNext()) {
                    // Done as soon as no property is left, even if some pages failed to parse.
                    return com.google.common.util.concurrent.Futures.immediateFuture((MultiLinkInfo) loader.connection);
                }
                // Tested after the done check, so five bad pages fail the run only while
                // properties remain.
                if (failureCount.get() >= 5) {
                    String message = "Device failed to change multi-link info page";
                    return com.google.common.util.concurrent.Futures.immediateFailedFuture(new BleCommunicationException(message));
                }
                MultiLinkProperty nextProperty = (MultiLinkProperty) it.next();
                // Random back-off of 500 to 1000 ms before selecting the next page.
                try {
                    // The step runs on directExecutor, so this sleep blocks whichever thread
                    // completed the previous future.
                    Thread.sleep((long) (500 + (Math.random() * 500.0d)));
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    // Restores the interrupt flag and ends the run with a cancelled future instead
                    // of writing.
                    return com.google.common.util.concurrent.Futures.immediateCancelledFuture();
                }
                GattClient gattClient = loader.gatt;
                UUID serviceUuid = MultiLinkLog.SERVICE_UUID;
                UUID characteristicUuid = MultiLinkLog.CHARACTERISTIC_UUID;
                // The select command is the bare code byte, with no prefix.
                byte[] selectCommand = {nextProperty.code};
                return com.google.common.util.concurrent.Futures.transformAsync(gattClient.writeCharacteristic(serviceUuid, characteristicUuid, selectCommand), new MultiLinkStepFunction(loader, 2), directExecutor);
            default:
                // Step 2 and any other value read the page the write selected and parse it with
                // step 1.
                return com.google.common.util.concurrent.Futures.transformAsync(loader.gatt.readCharacteristic(MultiLinkLog.SERVICE_UUID, MultiLinkLog.CHARACTERISTIC_UUID), new MultiLinkStepFunction(loader, 1), directExecutor);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
