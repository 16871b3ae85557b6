/*
 * Schedules and runs WorkManager jobs that react to device disconnected, handshake completed and
 * authenticated actions. A static beginWork turns an Intent, a DeviceProfile or a MAC into input
 * Data tagged with the action. It enqueues a one-time request whose unique name is the device MAC,
 * so a newer event for the same device replaces an older one. doWork later reads that Data back,
 * decoding the profile with the shared static marshaller, and passes the event to
 * PairingReconnectHelper before calling the subclass hooks. Subclasses supply initLibraries and
 * both hooks, and may override createStrategy.
 */
package com.garmin.device.pairing.impl.gdi.reconnection;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.pairing.nonsetup.NonSetupStrategy;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import handshake.NonSetupHandshakeDelegate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class AbstractDeviceConnectionWorker extends Worker
{
    /**
     * Action strings compared in doWork; work carrying any other action does nothing and still
     * succeeds.
     */
    public static final String DISCONNECT_ACTION = "com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED";
    public static final String CONNECT_ACTION = "com.garmin.android.gdi.ACTION_DEVICE_HANDSHAKE_COMPLETED";
    public static final String AUTHENTICATE_ACTION = "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED";

    /**
     * Public keys into the worker input Data: GATT_STATUS_KEY holds an int, and the three GBLE
     * keys hold byte arrays copied from the intent.
     */
    public static final String GATT_STATUS_KEY = "GATT_STATUS_KEY";
    public static final String GBLE_DIV_KEY  = "GBLE_DIV_KEY";
    public static final String GBLE_RAND_KEY = "GBLE_RAND_KEY";
    public static final String GBLE_LTK_KEY  = "GBLE_LTK_KEY";

    private static final String ACTION_KEY = "DEVICE_ACTION_KEY";

    /**
     * Written by beginWork and read back only in doWork. DEVICE_KEY holds profile JSON and
     * DEVICE_MAC_KEY a bare MAC, and each overload sets only its own key.
     */
    private static final String DEVICE_KEY = "DEVICE_KEY";
    private static final String DEVICE_MAC_KEY = "DEVICE_MAC_KEY";

    protected static final Logger LOGGER = LoggerFactory.getLogger("DeviceConnectionWorker");

    /**
     * Built once in the static initializer and shared by every worker instance and by the static
     * beginWork methods.
     */
    private static final DeviceProfileMarshaller deviceProfileMarshaller;

    protected final NonSetupHandshakeDelegate mHandshakeDelegate;
    protected final Context mContext;

    static {
        deviceProfileMarshaller = new DeviceProfileMarshallerFactory().create();
    }

    @SuppressWarnings("unused") // convenience method for library clients to kick off a worker from a broadcast intent.
    @Deprecated
    public static <T extends AbstractDeviceConnectionWorker> void beginWork(@NonNull final Intent intent, @NonNull final Class<T> workerType, @NonNull final Context context) {
        final DeviceProfile device = intent.getParcelableExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE");
        final String deviceMac = intent.getStringExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS");

        // Work needs an action and either a profile or a non-empty MAC; otherwise the intent is
        // logged and dropped.
        if ((device == null && TextUtils.isEmpty(deviceMac)) || intent.getAction() == null) {
            LOGGER.warn("Unexpected action [" + intent.getAction() + "] with no device");
            return;
        }

        LOGGER.debug("Start worker with action [" + intent.getAction() + "] for device [" + device + "].");

        final Data.Builder inputDataBuilder = new Data.Builder();

        String [] keys = {
                "com.garmin.android.gdi.EXTRA_ENCRYPTED_DIVERSIFIER",
                "com.garmin.android.gdi.EXTRA_RANDOM_NUMBER",
                "com.garmin.android.gdi.EXTRA_LONG_TERM_KEY" };
        // The three extras are copied only as a set: if any one is missing, none is stored, and
        // doWork reads null for all three.
        if (intent.getExtras().keySet().containsAll(Arrays.asList(keys))) {
            inputDataBuilder.putByteArray(GBLE_DIV_KEY, intent.getByteArrayExtra("com.garmin.android.gdi.EXTRA_ENCRYPTED_DIVERSIFIER"));
            inputDataBuilder.putByteArray(GBLE_RAND_KEY, intent.getByteArrayExtra("com.garmin.android.gdi.EXTRA_RANDOM_NUMBER"));
            inputDataBuilder.putByteArray(GBLE_LTK_KEY, intent.getByteArrayExtra("com.garmin.android.gdi.EXTRA_LONG_TERM_KEY"));
        }

        // When the intent has no GATT status extra, -99 is stored instead.
        inputDataBuilder.putInt(GATT_STATUS_KEY, intent.getIntExtra("com.garmin.android.gdi.EXTRA_GATT_STATUS_VALUE", -99));

        // A profile takes precedence over a MAC when both are present, which decides whether
        // doWork finds DEVICE_KEY or DEVICE_MAC_KEY.
        if (device != null) {beginWork(device, intent.getAction(), workerType, context, inputDataBuilder);}
        else                {beginWork(deviceMac, intent.getAction(), workerType, context, inputDataBuilder);}
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static <T extends ListenableWorker> void beginWork (@NonNull final DeviceProfile device,
                                                                     @NonNull final String action,
                                                                     @NonNull final Class<T> workerType,
                                                                     @NonNull final Context context,
                                                                     @Nullable Data.Builder inputDataBuilder) {

        // @NonNull is not checked at runtime, so a null device is logged and nothing is enqueued.
        if (device == null) {
            LOGGER.warn("beginWork called with no device");
            return;
        }

        LOGGER.debug("Start worker with action [" + action + "] for device [" + device + "].");

        // A null builder is replaced with an empty one, so callers may pass only the device and
        // action.
        if (inputDataBuilder == null) {
            inputDataBuilder = new Data.Builder();
        }

        // Data holds only simple values, so the profile is stored as JSON text, which doWork
        // decodes with the same marshaller.
        inputDataBuilder.putString(DEVICE_KEY, deviceProfileMarshaller.toJson(device));
        inputDataBuilder.putString(ACTION_KEY, action);

        Data inputData = inputDataBuilder.build();

        final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(workerType)
                .setInputData(inputData)
                .setInitialDelay(0, TimeUnit.MILLISECONDS)
                .build();

        // Unique work named by the MAC with REPLACE cancels any unfinished work under that name.
        // For example, a disconnect queued right after a connect for the same MAC replaces the
        // connect job.
        WorkManager.getInstance(context)
                .beginUniqueWork(device.getMacAddress(),
                        ExistingWorkPolicy.REPLACE,
                        workRequest)
                .enqueue();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static <T extends ListenableWorker> void beginWork (@NonNull final String deviceMac,
                                                                     @NonNull final String action,
                                                                     @NonNull final Class<T> workerType,
                                                                     @NonNull final Context context,
                                                                     @Nullable Data.Builder inputDataBuilder) {

        // Same flow as the profile overload, but only the MAC is stored; a null or empty MAC is
        // logged and ignored.
        if (TextUtils.isEmpty(deviceMac)) {
            LOGGER.warn("beginWork called with no device");
            return;
        }

        LOGGER.debug("Start worker with action [" + action + "] for device [" + deviceMac + "].");

        if (inputDataBuilder == null) {
            inputDataBuilder = new Data.Builder();
        }

        inputDataBuilder.putString(DEVICE_MAC_KEY, deviceMac);
        inputDataBuilder.putString(ACTION_KEY, action);

        Data inputData = inputDataBuilder.build();

        final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(workerType)
                .setInputData(inputData)
                .setInitialDelay(0, TimeUnit.MILLISECONDS)
                .build();

        WorkManager.getInstance(context)
                .beginUniqueWork(deviceMac,
                        ExistingWorkPolicy.REPLACE,
                        workRequest)
                .enqueue();
    }

    /**
     * The delegate is kept for the connect path, where it goes to PairingReconnectHelper together
     * with createStrategy.
     */
    public AbstractDeviceConnectionWorker  (@NonNull final Context context,
                                                  @NonNull final WorkerParameters workerParams,
                                                  @NonNull final NonSetupHandshakeDelegate handshakeDelegate) {
        super(context, workerParams);
        mHandshakeDelegate = handshakeDelegate;
        mContext = context;
    }

    /**
     * Default factory that defers to PairingReconnectHelper. doWork passes it as
     * this::createStrategy on connect, so an override changes which strategy, or null, is used.
     */
    public @Nullable NonSetupStrategy createStrategy(@NonNull final DeviceProfile device,
                                                     @NonNull final NonSetupHandshakeDelegate handshakeDelegate) {
        return PairingReconnectHelper.createStrategy(device, handshakeDelegate);
    }

    public final long getCurrentThreadID() {
        return Thread.currentThread().getId();
    }

    /**
     * Passed as this::initLibraries to every PairingReconnectHelper call in doWork; when it runs
     * is up to the helper.
     */
    public abstract Unit initLibraries();

    /**
     * Each log helper prefixes the message with the calling thread's id, so interleaved worker
     * runs can be told apart.
     */
    public final void logDebug(@NonNull String msg) {
        LOGGER.debug(getCurrentThreadID() + ": " + msg);
    }

    /**
     * With a null exception, only the message is logged.
     */
    public final void logError(@NonNull String msg, @Nullable Exception e) {
        if (e != null) {
            LOGGER.error(getCurrentThreadID() + ": " + msg, e);
        } else {
            LOGGER.error(getCurrentThreadID() + ": " + msg);
        }
    }

    public final void logWarning(@NonNull String msg) {
         LOGGER.warn(getCurrentThreadID() + ": " + msg);
    }

    @Override
    @NonNull
    public Result doWork() {

        // A missing action means nothing to do and reports success.
        String action = getInputData().getString(ACTION_KEY);

        if (action != null) {
            logDebug("Handle intent action [" + action + "].");
            // The authenticate branch reads only DEVICE_MAC_KEY, so it proceeds only for work
            // scheduled through the MAC overload; an empty MAC fails the work. The three byte
            // arrays may be null.
            if  (action.equals(AUTHENTICATE_ACTION)) {
                final String deviceMac = getInputData().getString(DEVICE_MAC_KEY);
                if (TextUtils.isEmpty(deviceMac)) { return Result.failure(); }
                PairingReconnectHelper.handleDeviceAuthenticated(deviceMac,
                                                                 getInputData().getByteArray(GBLE_DIV_KEY),
                                                                 getInputData().getByteArray(GBLE_RAND_KEY),
                                                                 getInputData().getByteArray(GBLE_LTK_KEY),
                                                                 this::initLibraries);
            } else {
                DeviceProfile device = null;
                String rdpJSON = getInputData().getString(DEVICE_KEY);

                if (rdpJSON != null) {
                    // A parse error is logged and leaves device null, which fails the work below
                    // instead of throwing.
                    try {device = deviceProfileMarshaller.fromJson(rdpJSON);} catch (Exception e) {logError("ERROR parsing RemoteDeviceProfile input", e);}
                }
                if (device == null) {
                    return Result.failure();
                }

               // The handshake hook runs after the helper returns, on every connect.
               if (action.equals(CONNECT_ACTION)) {
                   PairingReconnectHelper.handleDeviceConnected(device, this::initLibraries, mHandshakeDelegate, this::createStrategy);
                   doHandshakeCompleted(device);
               } else if (action.equals(DISCONNECT_ACTION)) {
                    // The disconnect hook runs only when the helper returns true.
                    if (PairingReconnectHelper.handleDeviceDisconnected(device, this::initLibraries)) {
                        doDeviceDisconnected(device);
                    }
                }
            }
        }
        // Reached after a handled action and after any unrecognized one, which is ignored without
        // failing.
        return Result.success();
    }

    /**
     * Subclass hooks called from doWork, on the worker's background thread.
     */
    public abstract void doDeviceDisconnected(@NonNull final DeviceProfile remoteDevice);
    public abstract void doHandshakeCompleted(@NonNull final DeviceProfile remoteDevice);
}
