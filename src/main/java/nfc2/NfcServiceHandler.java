/*
 * Sets up NFC communication with one device over its multi-link channel. initialize registers a
 * DeviceManager and, once connectionFuture holds the device profile bundle, chains opening the NFC
 * service socket, an access state query and a capabilities request, then hands the result to a
 * FieldAdapter. socket and deviceManager are shared with NfcSocketOpener, which fills them in, and
 * onDeviceDisconnect cancels the wait and releases both.
 */
package nfc2;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.NfcReplyStepFunction;
import androidx.media3.extractor.mp4.NfcTransformFunction;

import app.device.GdiClient;
import app.dialog3.FieldAdapter;
import app.dispatch3.MultiLinkCommunicator;
import app.dive.util.DispatchRunnable;
import app.dive.util.SyncListener;
import app.offlinesync.DeviceConnectionListener;
import app.ui.helper.DiveUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util5.GeneralUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.device.datatypes.DeviceProfile;

import device.multilink.ShimHandler;

import java.io.IOException;

import link.stream.MultiLinkInputStream;

import nfc.CommandHandler;

public final class NfcServiceHandler implements ShimHandler {
    public final Context context;
    public final MultiLinkCommunicator communicator;
    public final Logger logger;
    /**
     * Completed in initialize only when a device profile exists; the setup chain waits on it, and
     * disconnect cancels it.
     */
    public final SyncListener<Bundle> connectionFuture = new SyncListener<>();
    public DeviceManager deviceManager;
    public final Byte commandId;
    public NfcCapabilityService socket;
    public final Function0<Unit> session;
    public Bundle extras;

    public NfcServiceHandler(Context context, MultiLinkCommunicator communicator, Function0<Unit> session) {
        if(context == null) {
            throw new IllegalArgumentException("context is null");
        }else if(communicator == null) {
            throw new IllegalArgumentException("communicator is null");
        }else {
            this.logger = DiveUtils.getRollingFileLogger(GeneralUtils.describeObject("PAY#NFC#", "NfcServiceHandler", communicator.gatt.getMacAddress(), -1, this));
            this.context = context.getApplicationContext();
            this.communicator = communicator;
            // Each NfcCapabilityService this handler opens gets command id 12.
            this.commandId = 12;
            this.session = session;
        }
    }

    /**
     * Opens the NFC service socket and yields it, or fails. Each call first stops any earlier
     * socket. With tries 2, an attempt that ends with no reply or no socket retries with 1, and
     * the next miss calls with 0, which fails at once, so there are two attempts in all. A step
     * that fails makes the whole future fail with no retry.
     */
    public static ListenableFuture connectWithRetries(NfcServiceHandler service, int tries) {
        // Every step runs on the thread that completes the step before it.
        Executor executor = MoreExecutors.directExecutor();
        CommandHandler socket = service.socket;
        if(socket != null) {
            socket.stop();
            service.socket = null;
        }
        ListenableFuture transformed;
        if(tries <= 0) {
            Exception e = new Exception("Unable to establish NFC communication, no tries remaining");
            transformed = com.google.common.util.concurrent.Futures.immediateFailedFuture(e);
        }else {
            MultiLinkCommunicator communicator = service.communicator;
            if(communicator == null) {
                throw new IllegalArgumentException("communicator is null");
            }else {
                ListenableFuture pair;
                open: {
                    MultiLinkInputStream inputStream;
                    try {
                        inputStream = new MultiLinkInputStream();
                    }catch(IOException e) {
                        // A stream that can't be made fails this attempt before any link is
                        // registered.
                        pair = com.google.common.util.concurrent.Futures.immediateFailedFuture(e);
                        break open;
                    }
                    pair = com.google.common.util.concurrent.Futures.transform(communicator.registerService(2, true), new NfcTransformFunction(inputStream, 1), executor);
                }

                // NfcSocketOpener registers the socket on service.deviceManager, which initialize
                // must have set first.
                ListenableFuture opened = com.google.common.util.concurrent.Futures.transform(pair, new NfcSocketOpener(service, 0), executor);
                transformed = com.google.common.util.concurrent.Futures.transformAsync(com.google.common.util.concurrent.Futures.transformAsync(opened, new NfcReplyStepFunction(service, 5), executor), new NfcRetryFunction(service, tries), executor);
            }
        }

        return transformed;
    }

    // Setup NFC capability handler
    @Override
    public final void initialize(int attempt) {
        String macAddress = this.communicator.gatt.getMacAddress();
        Context context = this.context;

        setup: {
            deviceManager = DeviceManager.register(context, macAddress, 1);
            // Without a DeviceManager nothing is chained, and only a warning is logged.
            if(deviceManager != null) {
                GdiClient.createInstance(context).connectionManager.addListener(deviceListener);
                DeviceProfile profile = GdiClient.createInstance(context).getProfile(macAddress);
                ListenableFuture future = connectionFuture;
                if(profile != null) {
                    Bundle bd = new Bundle();
                    bd.putParcelable("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE", profile);
                    bd.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress);
                    bd.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", profile.getUnitId());
                    // Because the future is already complete, the chain below starts on this
                    // thread as soon as it is built.
                    connectionFuture.onComplete(bd);
                }

                // NfcStepFunction step 0 stores the bundle in extras and connects with two tries,
                // NfcAccessStateFunction then asks the access state, and step 1 asks the
                // capabilities; a failure skips the later steps.
                ListenableFuture chainCatch = com.google.common.util.concurrent.Futures.transformAsync(com.google.common.util.concurrent.Futures.transformAsync(com.google.common.util.concurrent.Futures.transformAsync(future, new NfcStepFunction(this, 0), MoreExecutors.directExecutor()), new NfcAccessStateFunction(), MoreExecutors.directExecutor()), new NfcStepFunction(this, 1), MoreExecutors.directExecutor());
                FieldAdapter callback = new FieldAdapter(this, 1);
                Executor executor = MoreExecutors.directExecutor();
                chainCatch.addListener(new DispatchRunnable(0, chainCatch, callback), executor);
                break setup;
            }

            Logger logger = this.logger;
            logger.warn("Failed to create DeviceManager for NFC");
        }

    }

    @Override
    public final void onDeviceDisconnect() {
        // Cancelling stops a chain that is still waiting for the profile; the capability is unset
        // before the manager is terminated.
        connectionFuture.cancel(true);
        if(this.deviceManager != null) {
            // Remove device useability from this service
            deviceManager.setGenericCapability(NfcCapabilityService.class, (NfcCapabilityService)null);
            deviceManager.terminate();
            deviceManager = null;
        }

        if(socket != null) {
            socket.stop();
            socket = null;
        }

        GdiClient.createInstance(context).connectionManager.removeListener(deviceListener);
    }

    /**
     * Built with the handler, before the constructor body runs; initialize adds this same instance
     * and onDeviceDisconnect removes it.
     */
    public final DeviceConnectionListener deviceListener = new DeviceConnectionListener(this, 2);
}
