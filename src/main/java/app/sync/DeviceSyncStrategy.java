/*
 * Base class for one device sync run: it observes session changes, announces sync start and finish
 * through local and global broadcasts, and turns a result bundle into an analytics report. update
 * passes each change to executeTask, which runs it on the shared pool or on a dedicated thread.
 * Subclasses supply the sync logic through the abstract methods. The device fields sent in
 * broadcasts and reports come from deviceProfile, with fallback values when it is null. The
 * constructor sets logTag before it builds the logger, because getLogTag reads it.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;
import com.garmin.device.datatypes.DeviceProfile;

import analytics.SyncAnalyticsCallback;
import app.bluetooth2.BroadcastUtils;
import app.dive.lambdas.AppBroadcastReceiver;
import app.onboarding3.Utils2;
import app.proxy.AppUtils;
import app.ui.helper.DiveUtils;
import pairing.analytics.SyncAnalytics;
import pairing.analytics.SyncFinishTask;
import app.devicesync2.AnalyticsClientProvider;
import app.omt.OmtAnalyticsClient;
import sync.SyncInitializer;
import ui.threads.InvokeThread;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Observer, so an Observable session can push its changes, which arrive in update.
 */
public abstract class DeviceSyncStrategy implements Observer {
    /**
     * Set once the strategy is torn down; later session updates then cancel the sync, and
     * DeviceSyncManager reuses a strategy only while this is still false.
     */
    public final AtomicBoolean syncActive = new AtomicBoolean();
    /**
     * Read through getProgressVisibility, which substitutes ALWAYS_SHOW_PROGRESS when this field
     * is null.
     */
    public ProgressVisibility progressVisibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
    public String statusMessage = null;
    /**
     * Set from outside this class; unregisterReceiver releases it and clears the field.
     */
    public AppBroadcastReceiver globalReceiver = null;
    public long startTime = -1L;
    /**
     * Sent as the finish time in sendFinishedBroadcast; it stays -1 unless a subclass sets it.
     */
    public long finishTime = -1L;
    /**
     * A SynchronousQueue holds no tasks, so each submit needs an idle thread or room to start a
     * new one, up to 10. Past that the pool rejects the task and executeTask falls back to its own
     * thread. Threads above the 5 core threads end after one idle minute.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 1L, TimeUnit.MINUTES, new SynchronousQueue<Runnable>());
    public final int strategyType;
    public DeviceProfile deviceProfile;
    public final Context context;
    public SyncCallback syncListener;
    public final String logTag;
    public final Logger logger;

    public DeviceSyncStrategy(int strategyType, DeviceProfile deviceProfile, Context context, SyncCallback syncListener) {
        this.strategyType = strategyType;
        this.deviceProfile = deviceProfile;
        this.context = context;
        this.syncListener = syncListener;
        // The value returned for strategyType picks the tag: 0 gives FullSyncStrategy, 1 gives
        // DeferredFileSyncStrategy, and anything else gives the base name.
        int ordinal = com.airbnb.lottie.IntEnumHelpers.a(strategyType);
        if (ordinal != 0) {
            if (ordinal != 1) {
                logTag = "DeviceSyncStrategy";
            } else {
                logTag = "DeferredFileSyncStrategy";
            }
        } else {
            logTag = "FullSyncStrategy";
        }
        // Must stay after logTag and deviceProfile are assigned, because getLogTag combines both.
        logger = DiveUtils.getRollingFileLogger(getLogTag());
    }

    /**
     * Null or empty input gives "", and text of 100 characters or fewer comes back unchanged.
     * Longer text is cut to 100 characters plus "...", except that a "Reason=" tail found after
     * index 0 is kept whole. For a 150-character message with "Reason=" at index 120, the first 70
     * characters, "... " and the 30-character tail give 104 characters. When the tail is longer
     * than 100, the negative end index throws, and the plain cut is used instead.
     */
    public static String truncateMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.length() > 100) {
                int reasonIndex = message.indexOf("Reason=");
                if (reasonIndex > 0) {
                    try {
                        // keep the trailing "Reason=..." part intact
                        return message.substring(0, 100 - message.substring(reasonIndex).length()) + "... " + message.substring(reasonIndex);
                    } catch (Throwable unused) {
                    }
                }
                message = message.substring(0, 100) + "...";
            }
        } else {
            message = "";
        }
        return message;
    }

    /**
     * Errors are logged, not thrown. The field is cleared only after a successful unregister, so a
     * failed attempt leaves it set.
     */
    public final void unregisterReceiver() {
        try {
            AppBroadcastReceiver appBroadcastReceiver = this.globalReceiver;
            if (appBroadcastReceiver != null) {
                this.context.unregisterReceiver(appBroadcastReceiver);
                this.globalReceiver = null;
            }
        } catch (Exception e) {
            this.logger.error("Unregister global broadcast receiver error: ", e);
        }
    }

    /**
     * Copies the caller's bundle, then adds the device id, MAC address, name, visibility and
     * finishTime to the copy, so the caller's bundle is not changed. The finished action goes out
     * locally first, then globally. The global send uses the variant without a permission when
     * DeviceSyncManager reports the service available.
     */
    public final void sendFinishedBroadcast(Bundle bundle) {
        Bundle extras = new Bundle(bundle);
        extras.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getUnitId());
        extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        if (getProgressVisibility() != null) {
            extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
        }
        extras.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DEVICE_SYNC_FINISH_TIME", this.finishTime);
        BroadcastUtils.sendLocalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", extras, getLogTag(), this.context);
        DeviceSyncManager.getInstance();
        if (DeviceSyncManager.serviceAvailable.get()) {
            BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", extras, getLogTag(), this.context);
        } else {
            BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", extras, getLogTag(), this.context);
        }
    }

    /**
     * Sends the same device fields as the finished broadcast, but in a fresh bundle and with the
     * download bitmask in place of the finish time.
     */
    public final void sendStartedBroadcast() {
        Bundle bundle = new Bundle();
        bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getUnitId());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_BITMASK", getDownloadBitmask());
        if (getProgressVisibility() != null) {
            bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
        }
        BroadcastUtils.sendLocalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getLogTag(), this.context);
        DeviceSyncManager.getInstance();
        if (DeviceSyncManager.serviceAvailable.get()) {
            BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getLogTag(), this.context);
        } else {
            BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getLogTag(), this.context);
        }
    }

    /**
     * Does nothing until SyncInitializer is initialized and its session store is set. The overall
     * failure code decides which side the failure is blamed on. Each of the upload, download and
     * time stages may add to a single SyncReport, which is logged and then sent off the calling
     * thread.
     */
    public void reportAnalytics(Bundle bundle) {
        SyncAnalyticsCallback syncAnalyticsCallback = SyncInitializer.sessionStore;
        if (SyncInitializer.isInitialized()) {
            if (syncAnalyticsCallback != null) {
                String failureCodeName = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", "");
                SyncFailureCode syncFailureCode = SyncFailureCode.DEFAULT;
                // valueOf throws for an empty or unknown name; the throw is caught, so the code
                // stays DEFAULT.
                try {
                    SyncFailureCode parsedCode = SyncFailureCode.valueOf(failureCodeName);
                    if (parsedCode != null) {
                        syncFailureCode = parsedCode;
                    }
                } catch (Exception unused) {
                }
                // which side the failure is attributed to
                String failureSide;
                // The cases follow SyncFailureCode's declaration order, so reordering that enum
                // changes the attribution. Any ordinal not listed counts as DEVICE.
                switch (syncFailureCode.ordinal()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                    case 10:
                    case 13:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 22:
                    case 26:
                    case 27:
                        failureSide = "SERVER";
                        break;
                    case 24:
                    case 25:
                        failureSide = "APP";
                        break;
                    default:
                        failureSide = "DEVICE";
                        break;
                }
                byte visibilityCode = (byte) getProgressVisibility().code;
                ProgressVisibility filesFoundVisibility = ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND;
                boolean invisible = false;
                // The net result is that invisible is true only when the visibility code is neither
                // 0 nor 1. Codes 0 and 1 give SyncReport(2), and any other code gives SyncReport(1).
                if (visibilityCode != 1) {
                    if (visibilityCode == 0) {
                        invisible = true;
                    }
                    invisible = !invisible;
                }
                getDownloadBitmask();
                SyncReport syncReport = new SyncReport(invisible ? 1 : 2);
                DeviceProfile deviceProfile = this.deviceProfile;
                // Without a profile, the report's device fields are left as SyncReport sets them.
                if (deviceProfile != null) {
                    syncReport.syncTimeMillis = getUnitId();
                    syncReport.deviceName = deviceProfile.getDeviceFullName();
                    syncReport.softwareVersion = deviceProfile.getSoftwareVersion();
                    syncReport.productNumber = deviceProfile.getProductNumber();
                }
                // Status 1 reads the stage's failure detail and trace from the bundle, and status
                // 2 records "NOT_STARTED" for both. Any other value, including 0 for a missing
                // key, adds nothing for that stage. Download and time sync below follow the same
                // pattern.
                int uploadStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS");
                if (uploadStatus != 1) {
                    if (uploadStatus == 2) {
                        syncReport.update(failureSide, Utils2.concatStrings("SYNC UPLOAD_", failureCodeName), "NOT_STARTED", "NOT_STARTED");
                    }
                } else {
                    String uploadFailureType = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE");
                    String uploadFailureDetail = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL");
                    String uploadFailureTrace = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE");
                    // For this failure type, syncListener must be a DeviceGdiProxy, because it is
                    // cast without a check; the download branch has the same requirement.
                    if ("ERROR_PRIOR_TO_EXECUTE".equals(uploadFailureType)) {
                        SyncCallback syncCallback = this.syncListener;
                        ((DeviceGdiProxy) syncCallback).onErrorPriorToExecute(getMacAddress());
                    }
                    syncReport.update(failureSide, Utils2.concatStrings("SYNC UPLOAD_", failureCodeName), uploadFailureDetail, uploadFailureTrace);
                }
                int downloadStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS");
                if (downloadStatus != 1) {
                    if (downloadStatus == 2) {
                        syncReport.update(failureSide, Utils2.concatStrings("SYNC DOWNLOAD_", failureCodeName), "NOT_STARTED", "NOT_STARTED");
                    }
                } else {
                    String downloadFailureType = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE");
                    String downloadFailureDetail = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL");
                    String downloadFailureTrace = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE");
                    if ("ERROR_PRIOR_TO_EXECUTE".equals(downloadFailureType)) {
                        SyncCallback syncCallback2 = this.syncListener;
                        ((DeviceGdiProxy) syncCallback2).onErrorPriorToExecute(getMacAddress());
                    }
                    syncReport.update(failureSide, Utils2.concatStrings("SYNC DOWNLOAD_", failureCodeName), downloadFailureDetail, downloadFailureTrace);
                }
                int timeSyncStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS");
                if (timeSyncStatus != 1) {
                    if (timeSyncStatus == 2) {
                        syncReport.update(failureSide, Utils2.concatStrings("SYNC TIME_", failureCodeName), "NOT_STARTED", "NOT_STARTED");
                    }
                } else {
                    bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TYPE");
                    String timeSyncFailureDetail = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL");
                    String timeSyncFailureTrace = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TRACE");
                    syncReport.update(failureSide, Utils2.concatStrings("SYNC TIME_", failureCodeName), timeSyncFailureDetail, timeSyncFailureTrace);
                }
                // The debug line lists the report's device name, stage, state, detail and extra,
                // in that order.
                String eventText = Utils2.appendTwoStrings(new StringBuilder("Analytic event:").append(syncReport.deviceName).append(" ").append(syncReport.stage).append(" [")
                        .append(syncReport.state).append("] [").append(syncReport.detail).append("] ["), syncReport.extra, "]");
                this.logger.debug(eventText);
                // The session store must be a SyncAnalytics. The report is dropped when
                // OmtAnalyticsClient.clientProvider is null, and sending runs on a separate InvokeThread.
                SyncAnalytics syncAnalytics = (SyncAnalytics) syncAnalyticsCallback;
                AnalyticsClientProvider clientProvider = OmtAnalyticsClient.clientProvider;
                if (clientProvider != null) {
                    new InvokeThread((kotlin.jvm.functions.Function0) new SyncFinishTask(syncAnalytics, clientProvider, syncReport, 0)).start();
                }
            }
        }
    }

    /**
     * Submits to the pool only while it is running and not all of its allowed threads are busy. A
     * rejection caused by a race between that check and submit is swallowed. In either case the
     * task runs instead on a new, unpooled thread named "SYNC_<subclass simple name>_<current
     * millis in hex>".
     */
    public final void executeTask(Runnable runnable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            if (!threadPoolExecutor.isShutdown() && threadPoolExecutor.getActiveCount() != threadPoolExecutor.getMaximumPoolSize()) {
                threadPoolExecutor.submit(runnable);
                return;
            }
        } catch (RejectedExecutionException e) {
        }
        // pool unavailable or busy: run on a dedicated thread
        StringBuilder threadName = new StringBuilder("SYNC_");
        threadName.append(getClass().getSimpleName());
        threadName.append("_");
        threadName.append(Long.toHexString(System.currentTimeMillis()));
        new Thread(runnable, threadName.toString()).start();
    }

    public abstract void onDataChanged(Observable observable, Object data);

    public abstract void onSyncFailed(long downloadBitmask, ProgressVisibility progressVisibility, String deviceName, String reason);

    public abstract void onSyncSucceeded(long downloadBitmask, ProgressVisibility progressVisibility, String deviceName);

    /**
     * Observer callback: wraps the observable and data in a DelayedViewUpdate and passes it to
     * executeTask, so the notifying thread does not run that work itself.
     */
    @Override
    public final void update(Observable observable, Object data) {
        executeTask(new DelayedViewUpdate(this, observable, data, 0));
    }

    /**
     * The base value is 0; it is sent in the started broadcast, and subclasses may override it.
     */
    public long getDownloadBitmask() {
        return 0L;
    }

    public abstract Bundle getResultBundle();

    public abstract DeviceSyncResult getSyncResult();

    public abstract DeviceSyncTransferProgress getTransferProgress();

    public abstract void handleIntent(Intent intent);

    public abstract boolean isSyncing();

    /**
     * Never returns null, so callers can use .name() and .code directly.
     */
    public final ProgressVisibility getProgressVisibility() {
        ProgressVisibility progressVisibility = this.progressVisibility;
        return progressVisibility == null ? ProgressVisibility.ALWAYS_SHOW_PROGRESS : progressVisibility;
    }

    /**
     * Falls back to the unit id as text, which is "-1" when there is no profile.
     */
    public final String getDeviceName() {
        DeviceProfile deviceProfile = this.deviceProfile;
        return deviceProfile != null ? deviceProfile.getDeviceFullName() : String.valueOf(getUnitId());
    }

    /**
     * -1 means there is no profile.
     */
    public final long getUnitId() {
        DeviceProfile deviceProfile = this.deviceProfile;
        return deviceProfile != null ? deviceProfile.getUnitId() : -1L;
    }

    /**
     * Returns null without a profile, and the broadcasts then carry a null address.
     */
    public final String getMacAddress() {
        DeviceProfile deviceProfile = this.deviceProfile;
        if (deviceProfile != null) {
            return deviceProfile.getMacAddress();
        }
        return null;
    }

    /**
     * Rebuilt on each call, so it follows the current deviceProfile's unit id.
     */
    public final String getLogTag() {
        return AppUtils.buildSyncTag(getUnitId(), this.logTag, null);
    }
}
