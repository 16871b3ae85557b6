/*
 * Runs deferred work on a timer thread, choosing by kind between a retry of pending uploads and a
 * search-text update on a fragment. For an upload retry, the name of each temporary file in the
 * directory is parsed into a device unit id, index, file type and subtype. An upload target is
 * then resolved by blocking on a coroutine, and the file is handed to the upload strategy. A
 * per-file error is logged and the loop goes on to the next file; a failure outside the loop is
 * logged once by the outer handler.
 */
package pairing;

import android.text.Editable;

import org.slf4j.Logger;
import app.sync.DeviceSyncManager;
import app.sync.DeviceGdiProxy;
import app.sync.TransferItem;
import app.upload.GuaranteedUploadStrategy;
import app.upload.UploadEndpointLookup;
import app.upload.UploadEndpointConfig;
import com.garmin.android.apps.dive.ui.common.SearchField;
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import sync.SyncInitializer;

import java.io.File;
import java.util.TimerTask;

/**
 * TimerTask that dispatches on kind. Kind 1 retries pending uploads in a directory, and any other
 * value posts to a fragment. target and argument must match the kind, otherwise the casts throw.
 * Kinds 0 and 2, which no file in the build creates, stand in DeferredTaskUnusedRoles.
 */
public final class DeferredTask extends TimerTask {

    /**
     * Runs on the Timer's own thread, so the runBlocking call below holds that thread until each
     * target is resolved.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                GuaranteedUploadStrategy guaranteedUploadStrategy = (GuaranteedUploadStrategy) this.target;
                try {
                    // Without a valid user token nothing is uploaded and the files are left in
                    // place for a later run.
                    if (!SyncInitializer.getDataCallback().isUserTokenValid()) {
                        guaranteedUploadStrategy.getLogger().debug("Failed uploading files. Invalid user credential.");
                        return;
                    }
                    Logger logger = guaranteedUploadStrategy.getLogger();
                    // Only files accepted by the strategy's temp-file filter are retried;
                    // listFiles returns null when the argument is not a readable directory, and
                    // that case skips the loop.
                    File[] listFiles = ((File) this.argument).listFiles(guaranteedUploadStrategy.tmpFileFilter);

                    if (listFiles != null && listFiles.length > 0) {
                        for (File file : listFiles) {
                            // Name layout: <deviceId>_<index>_<type hex, 2 chars><subtype hex, 2 chars>
                            String[] split = new String[4];
                            if (file != null) {
                                String name = file.getName();
                                // Example: for the name 1234_5_0A1F, the first separator is at 4
                                // and the second at 6, giving the parts 1234, 5, 0A (substring 7
                                // to 9) and 1F (substring 9 to 11). A name with no underscore
                                // makes substring(0, -1) throw, and any characters after the
                                // fourth hex digit are ignored.
                                int firstSeparator = name.indexOf("_");
                                int indexStart = firstSeparator + 1;
                                int secondSeparator = name.indexOf("_", indexStart);
                                try {
                                    String deviceIdPart = name.substring(0, firstSeparator);
                                    String indexPart = name.substring(indexStart, secondSeparator);
                                    int subTypeStart = secondSeparator + 3;
                                    split = new String[]{deviceIdPart, indexPart,
                                            name.substring(secondSeparator + 1, subTypeStart),
                                            name.substring(subTypeStart, secondSeparator + 5)};
                                } catch (IndexOutOfBoundsException ignored) {
                                    // Unparseable names leave all parts null and are reported below
                                }
                            }

                            // These defaults appear in the error log when parsing stops partway;
                            // for example, a bad index leaves fileType at -1 even though the
                            // device id has already parsed.
                            long deviceUnitId = -1L;
                            byte fileType = -1;
                            byte fileSubType = TransferItem.invalidFileType;

                            try {
                                deviceUnitId = Long.parseLong(split[0]);
                                int index = Integer.parseInt(split[1]);
                                // The cast keeps the low 8 bits, so 0A becomes 10 but FF becomes
                                // -1, which the log cannot tell apart from the default.
                                fileType = (byte) Integer.parseInt(split[2], 16);
                                fileSubType = (byte) Integer.parseInt(split[3], 16);

                                logger.debug(file.getName() + " has been resolved to [" + deviceUnitId + "/" + index
                                        + "/" + fileType + "/" + fileSubType + "]");

                                // A missing registry ends the whole run, not just this file, so
                                // the remaining files wait for a later run.
                                DeviceGdiProxy gdiProxy = DeviceSyncManager.getInstance().deviceRegistry;
                                if (gdiProxy == null) {
                                    logger.warn("Cannot retry upload when ISyncGdiProxy is unavailable");
                                    return;
                                }

                                UploadEndpointConfig endpointConfig = UploadEndpointConfig.Companion.getInstance(guaranteedUploadStrategy.getContext());
                                UploadEndpointLookup resolveTarget = new UploadEndpointLookup(deviceUnitId, fileSubType, endpointConfig, gdiProxy, fileType);
                                // runBlocking waits for the suspending resolve, so the upload
                                // starts only once the target string is known.
                                String uploadTarget = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> resolveTarget.resolve(continuation));

                                guaranteedUploadStrategy.uploadFile(deviceUnitId, file, uploadTarget, fileType, fileSubType, false);
                            } catch (NumberFormatException e2) {
                                logger.error(String.format("Failed uploading file (%s). Invalid remote device ID (%d), fileType (%d), or fileSubType (%d).",
                                        file.getAbsolutePath(), Long.valueOf(deviceUnitId), Byte.valueOf(fileType), Byte.valueOf(fileSubType)), e2);
                            } catch (Exception e3) {
                                logger.error(e3.getMessage(), e3);
                            }
                        }
                    }
                } catch (Throwable th) {
                    guaranteedUploadStrategy.getLogger().error(th.getMessage());
                }
                return;
            }
            default: {
                // This branch handles every kind other than 1.
                SelectAPelsaLinFragment selectAPelsaLinFragment = (SelectAPelsaLinFragment) this.target;
                // The argument must be a String here; for kind 1 it is instead the directory File.
                selectAPelsaLinFragment.getSearchTextData().postValue((String) this.argument);
                selectAPelsaLinFragment.setContentHost(null);
                return;
            }
        }
    }

    /**
     * A File directory for kind 1 and the search String for any other kind.
     */
    public final Object argument;
    public final int kind;
    /**
     * A GuaranteedUploadStrategy for kind 1 and the fragment for any other kind.
     */
    public final Object target;

    public DeferredTask(int scheduledMessageKind, Object target, Object message) {
        super();
        this.kind = scheduledMessageKind;
        this.target = target;
        this.argument = message;
    }

}
