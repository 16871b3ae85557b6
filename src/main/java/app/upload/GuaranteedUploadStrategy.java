/*
 * Uploads files from the "/uploads/guaranteed" directory to the server, retrying each file up to
 * three times, and keeps a timer that runs a DeferredTask over that directory one minute after
 * start and then every hour. The constructor starts the timer, and clearDirectory cancels it
 * before emptying the directory. uploadFile restarts the timer if it was cancelled, then repeats
 * upload, await and response check until an attempt succeeds, fails in a way that will not be
 * retried, or the attempts run out. Files are deleted after a successful upload, a server
 * processing timeout or a 4xx client error.
 */
package app.upload;

import pairing.DeferredTask;

import android.content.Context;

import app.sync.SyncFailureCode;

import com.garmin.android.lib.connectdevicesync.exception.ServerException;
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException;
import com.garmin.android.lib.networking.exceptions.NoNetworkException;

import remoteapi.ApiResponse;
import sync.SyncInitializer;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public final class GuaranteedUploadStrategy extends FileUploader {
    /**
     * Null whenever the timer has been cancelled; uploadFile checks for null to restart it.
     */
    public Timer uploadTimer = null;
    public final TmpFileFilter tmpFileFilter = new TmpFileFilter();

    public GuaranteedUploadStrategy(Context context) {
        super("GuaranteedUploadStrategy");
        setContext(context);
        // Runs after setContext because startTimer resolves the directory from getContext().
        startTimer();
    }

    @Override
    public final String getDirectoryName() {
        return "/uploads/guaranteed";
    }

    @Override
    public final void clearDirectory() {
        // The timer is cancelled, purged and nulled before the directory is emptied, so no
        // scheduled task runs over files that are being removed.
        Timer timer = this.uploadTimer;
        if (timer != null) {
            timer.cancel();
            this.uploadTimer.purge();
            this.uploadTimer = null;
            getLogger().debug("stopGuaranteedUploadTimer: UploadTimer cancelled");
        }
        super.clearDirectory();
    }

    public final void startTimer() {
        // The directory sits under the app's private files dir and is created if it is missing
        // before any task is scheduled over it.
        File file = new File(getContext().getFilesDir(), "/uploads/guaranteed");
        if (!file.exists()) {
            file.mkdirs();
        }
        Timer timer = this.uploadTimer;
        org.slf4j.Logger log = getLogger();
        // An existing timer is cancelled first, so repeated calls leave only one schedule running.
        if (timer != null) {
            timer.cancel();
            this.uploadTimer.purge();
            this.uploadTimer = null;
            log.debug("stopGuaranteedUploadTimer: UploadTimer cancelled");
        }
        this.uploadTimer = new Timer("SYNC_GuaranteedServerUploadStrategy_UploadTimer");
        // First run after one minute, then every hour.
        this.uploadTimer.schedule(new DeferredTask(1, this, file), 60000L, 3600000L);
        log.debug("startGuaranteedUploadTimer: UploadTimer created");
    }

    /**
     * The file is read once, so every attempt sends the same bytes even if the file changes on
     * disk. Returns the last attempt's result. Throws ServerException when the user token is
     * invalid at the start of any attempt.
     */
    public final UploadResult uploadFile(long uploadId, File file, String fileTag, byte primaryCode, byte secondaryCode, boolean flag) throws ServerException {
        validateUploadInput(file, fileTag);
        if (this.uploadTimer == null) {
            startTimer();
        }
        byte[] fileBytes = readFileBytes(file);
        UploadResult uploadResult = new UploadResult(fileTag, primaryCode, secondaryCode);
        boolean retry = true;
        int attempt = 1;
        // The counter only advances on a retryable failure, so the loop ends on success, on a
        // failure that will not be retried, or after attempt 3.
        while (retry && attempt <= 3) {
            boolean credentialValid = SyncInitializer.getDataCallback().isUserTokenValid();
            org.slf4j.Logger log = getLogger();
            if (!credentialValid) {
                log.debug("Failed uploading files. Invalid user credential.");
                throw new ServerException(SyncFailureCode.INVALID_USER_CREDENTIAL, "Failed uploading files. Invalid user credential.");
            }
            log.debug("uploadFile: (attempt #" + attempt + ")");
            uploadResult = uploadFile(file, fileTag, primaryCode, secondaryCode, flag, uploadId, fileBytes);
            // Blocks until the asynchronous upload has produced its response or error.
            uploadResult.await();
            ApiResponse apiResponse = uploadResult.response;
            if (apiResponse != null && apiResponse.isSuccessful()) {
                try {
                    // If handleUploadResponse throws a ServerProcessingTimeoutException, the file
                    // is still deleted and not retried. Any other exception keeps the file and
                    // retries.
                    uploadResult = handleUploadResponse(uploadResult, getLastUploadTime(), file.getName(), uploadId);
                    deleteFile(file);
                    retry = false;
                } catch (ServerProcessingTimeoutException timeoutException) {
                    deleteFile(file);
                    retry = false;
                } catch (Exception exception) {
                    retry = true;
                }
            } else {
                log.error(String.format("Failed uploading file (%s). Reason=%d (%s).", file.getName(), Integer.valueOf(uploadResult.getResponseCode()), uploadResult.getError()));
                if (uploadResult.getError() != null) {
                    // An IOException is always retried. Any other error is retried only when the
                    // response's exception is a NoNetworkException.
                    if (uploadResult.getError() instanceof IOException) {
                        retry = true;
                    } else {
                        ApiResponse errorResponse = uploadResult.response;
                        retry = errorResponse != null && errorResponse.getException() instanceof NoNetworkException;
                    }
                } else if (uploadResult.getResponseCode() == -1) {
                    retry = true;
                } else {
                    ApiResponse errorResponse = uploadResult.response;
                    // Only a failed response with no exception and a code from 400 to 499 drops
                    // the file. For example, 404 deletes the file, while 503 or 302 is retried.
                    if (errorResponse == null || errorResponse.isSuccessful() || uploadResult.response.getException() != null || uploadResult.getResponseCode() < 400 || uploadResult.getResponseCode() >= 500) {
                        retry = true;
                    } else {
                        // Client errors will not succeed on retry, so the file is dropped.
                        deleteFile(file);
                        retry = false;
                    }
                }
            }
            // Each retry waits 5 seconds before the next attempt.
            if (retry) {
                log.debug("Trying to upload " + file.getName() + " again in 5000ms");
                attempt++;
                try {
                    // An interrupt restores the interrupt flag and stops the loop.
                    Thread.sleep(5000L);
                } catch (InterruptedException interruptedException) {
                    Thread.currentThread().interrupt();
                    retry = false;
                }
            }
        }
        // After the attempts run out, this is the last failed result and the file stays on disk.
        return uploadResult;
    }
}
