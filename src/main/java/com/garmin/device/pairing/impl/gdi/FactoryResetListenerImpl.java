/*
 * Runs a two-stage factory-reset handshake for one remote device and reports a single success or
 * failure outcome. The first listener event decides stage one. A success starts listening for the
 * device-disconnected broadcast and moves to stage two. A failure reports false at once. The next
 * event in stage two, whether a listener call or the disconnect broadcast, stops listening and,
 * after the configured delay on the main looper, reports true. The outcome goes to the callback
 * when one is given, otherwise out as a global broadcast carrying the profile, MAC address and
 * unit ID.
 */
package com.garmin.device.pairing.impl.gdi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.garmin.device.datatypes.DeviceProfile;

import app.device3.FactoryResetListener;

import app.util5.GeneralUtils;

import app.bluetooth2.BroadcastUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FactoryResetListenerImpl implements FactoryResetListener {

    private final Context context;
    private final DeviceProfile remoteDeviceProfile;
    private final int delayMilliseconds;
    @Nullable
    private final Consumer<Boolean> callback;

    private final Logger mLogger;
    private Handler mHandler;
    private Operation currentOperation;

    /**
     * Keeps the application context for receiver registration and broadcasts. The profile must be
     * assigned before the logger, because getTag reads its MAC address and unit ID.
     */
    public FactoryResetListenerImpl(@NonNull final Context context, @NonNull final DeviceProfile remoteDeviceProfile
                                   ,final int delayMilliseconds, @Nullable final Consumer<Boolean> callback) {
        this.mHandler = new Handler(Looper.getMainLooper());
        // Every listener starts in stage one; a null operation later means an outcome has already
        // been reported and further events are ignored.
        this.currentOperation = Operation.FACTORY_RESET_STAGE_1;
        this.context = context.getApplicationContext();
        this.remoteDeviceProfile = remoteDeviceProfile;
        this.delayMilliseconds = delayMilliseconds;
        this.callback = callback;
        this.mLogger = LoggerFactory.getLogger(getTag());
    }

    @Override
    public void onFactoryResetRequested() {
        processReceivedEvent(true);
    }

    @Override
    public void onFactoryResetRequestFailure() {
        processReceivedEvent(false);
    }

    /**
     * A non-null callback fully replaces the broadcast, so only one of the two delivery paths ever
     * runs for a given outcome.
     */
    private void broadcastFactoryResetDeliveryOutcome(final boolean success) {
        if (this.callback != null) {
            this.callback.accept(success);
        } else {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE", this.remoteDeviceProfile);
            bundle.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.remoteDeviceProfile.getMacAddress());
            bundle.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", this.remoteDeviceProfile.getUnitId());
            if (success) {
                BroadcastUtils.sendGlobalBroadcast("com.garmin.device.pairingACTION_FACTORY_RESET_REQUESTED", bundle, getTag(), getAppContext());
            } else {
                BroadcastUtils.sendGlobalBroadcast("com.garmin.device.pairingACTION_FACTORY_RESET_REQUESTING_FAILURE", bundle, getTag(), getAppContext());
            }
        }
    }

    private Context getAppContext() {
        return this.context;
    }

    private String getTag() {
        return GeneralUtils.describeObject("GDI#", FactoryResetListenerImpl.class.getSimpleName(), this.remoteDeviceProfile.getMacAddress(), this.remoteDeviceProfile.getUnitId(), this);
    }

    private void onDelayedResetComplete() {
        broadcastFactoryResetDeliveryOutcome(true);
        // Clearing the operation after reporting makes processReceivedEvent skip any later event.
        this.currentOperation = null;
    }

    /**
     * The flag matters only in stage one, for example onFactoryResetRequestFailure there gives
     * false and ends the flow, while in stage two any event leads to the delayed success.
     */
    private void processReceivedEvent(final boolean firstStepSuccessful) {
        this.mLogger.debug("processReceivedEvent: currentOperation=" + this.currentOperation);
        if (this.currentOperation != null) {
            switch(this.currentOperation) {
                case FACTORY_RESET_STAGE_1:
                    if (firstStepSuccessful) {
                        registerBroadcastReceiver();
                        this.currentOperation = Operation.FACTORY_RESET_STAGE_2;
                    } else {
                        broadcastFactoryResetDeliveryOutcome(false);
                        this.currentOperation = null;
                    }
                    break;
                // Reached when the disconnect broadcast arrives or the listener fires again after
                // a successful first step.
                case FACTORY_RESET_STAGE_2:
                    unregisterBroadcastReceiver();
                    // The delayed completion runs on the main looper, so the callback or broadcast
                    // for success happens on the main thread after delayMilliseconds.
                    this.mHandler.postDelayed(() -> completeDelayedReset(this), (long)this.delayMilliseconds);
                default:
            }
        }
    }

    private void registerBroadcastReceiver() {
        this.mLogger.debug("registerBroadcastReceiver");
        final IntentFilter filter = new IntentFilter();
        final String[] globalBroadcasts = FactoryResetListenerImpl.globalBroadcasts;
        if (globalBroadcasts != null) {
            for(final String action : globalBroadcasts) {
                filter.addAction(action);
            }

            // Registered as not exported and guarded by the receive permission from
            // BroadcastUtils, so only the listed disconnect action from permitted senders reaches
            // the receiver.
            ContextCompat.registerReceiver(this.getAppContext(), this.mBroadcastReceiver, filter, BroadcastUtils.getReceivePermission(this.getAppContext()), null, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

    }

    private void unregisterBroadcastReceiver() {
        this.mLogger.debug("unregisterBroadcastReceiver");

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is ignored so stage two always goes on to schedule completion.
        try {
            this.getAppContext().unregisterReceiver(this.mBroadcastReceiver);
        } catch (Exception ignored) {
        }

    }

    /**
     * Routes only the disconnect action into the state machine; other actions are ignored.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED".equals(action)) {
                FactoryResetListenerImpl.handleDeviceDisconnected(FactoryResetListenerImpl.this);
            }

        }
    };
    private static final String[] globalBroadcasts = new String[]{"com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED"};

    public static void completeDelayedReset(final FactoryResetListenerImpl listener) {
        listener.onDelayedResetComplete();
    }

    /**
     * A disconnect counts as a successful step, moving a stage-two listener to its delayed
     * completion.
     */
    public static void handleDeviceDisconnected(final FactoryResetListenerImpl listener) {
        listener.processReceivedEvent(true);
    }

    public enum Operation {
        FACTORY_RESET_STAGE_1,
        FACTORY_RESET_STAGE_2
    }
}
