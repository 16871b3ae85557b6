/*
 * Persists one analytics event per WorkManager run. The input JSON and event type are read from
 * the worker's Data, and the JSON is gzipped in memory. The compressed bytes are widened to
 * unsigned ints and wrapped, together with the type and a local timestamp, in a ZippedEvent. That
 * object's JSON is then written to a new file in the private OMT_ANALYTICS_DIR directory.
 * FileWorker reads every file in that same directory, so both classes depend on the directory name
 * and the ZippedEvent JSON shape. The run fails on missing input, on a write error, or when free
 * internal storage is not above the threshold.
 */
package com.garmin.android.lib.garminmobileanalytics;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garmin.android.lib.garminmobileanalytics.dto.ZippedEvent;


import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * The WorkManager for analytics events, called to persist events to disk
 */
public class EventWorker extends Worker {

    public EventWorker(@NonNull final Context context, @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Gson jsonMapper = new Gson();
        String jsonEvent = getInputData().getString("key_analytics_event_json");
        String eventType = getInputData().getString("key_event_type");

        // Both inputs are required, and an empty string counts the same as a missing key; failure
        // is returned, so WorkManager does not retry.
        if (TextUtils.isEmpty(jsonEvent)) {
            Logger.LOG.warn("EventWorker - NULL event");
            return Result.failure();
        } else if (TextUtils.isEmpty(eventType)) {
            Logger.LOG.warn("EventWorker - NULL event type");
            return Result.failure();
        }

        // convert json event into a zipped byte array
        FileOutputStream fileOutputStream = null;
        FileChannel fileOutputChannel = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;
        byte[] zippedEventData;
        boolean success = false;

        // Uses the default time zone, so the offset written depends on the device setting.
        Date now = Calendar.getInstance(Locale.getDefault()).getTime();
        String formattedDate = null;
        if (now != null) {
            // Milliseconds take three digits followed by four literal zeros, so 123 ms becomes
            // "1230000". Z always gives the "+hhmm" form, e.g. "-0800".
            formattedDate =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'0000'ZZZZZ", Locale.getDefault())
                            .format(now);
        }

        Logger.LOG.debug("EventWorker - Built analytics file to save: " + jsonEvent);

        try {
            // close() must come before toByteArray() because the gzip trailer is written only when
            // the stream finishes; reading the bytes earlier would give incomplete data.
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(jsonEvent.getBytes("UTF-8"));
            gzipOutputStream.flush();
            gzipOutputStream.close();

            zippedEventData = byteArrayOutputStream.toByteArray();
        } catch (Exception ex) {
            Logger.LOG.warn("EventWorker - " + ex.getLocalizedMessage() + " : " + Arrays.toString(ex.getStackTrace()));
            // If compression fails, the event is still saved, with an empty byte array.
            zippedEventData = new byte[0];
        } finally {
            try {
                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                }
            } catch (IOException e) {
                // Do nothing, this is okay
            }
        }

        // For example, a byte of -117 becomes 139, so every entry lies in 0..255 when serialized
        // to JSON.
        int zippedBytes[] = new int[zippedEventData.length];
        for (int loop=0; loop < zippedEventData.length; loop++) {
            // a byte is signed in java so convert it over an unsigned range
            zippedBytes[loop] = (zippedEventData[loop] & 0xff);
        }
        ZippedEvent event = new ZippedEvent(eventType, zippedBytes, formattedDate);
        jsonEvent = jsonMapper.toJson(event);

        // Save event json to file
        // Double check we have enough storage
        File data = Environment.getDataDirectory();
        StatFs stat = new StatFs(data.getPath());
        long bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        // Free space is available blocks times block size and must be strictly greater than
        // 1,024,000 bytes. For example, 250 blocks of 4096 bytes give exactly 1,024,000, so the
        // event is dropped and the run fails.
        if (bytesAvailable > 1024000L) {
            // write out internally
            byte jsonEventData[] = jsonEvent.getBytes();

            try {
                File dir = getApplicationContext().getDir("OMT_ANALYTICS_DIR", Context.MODE_PRIVATE);
                dir.mkdir();

                // output json event to file
                String fileName = UUID.randomUUID().toString();
                // The random UUID name gives each event its own file, so separate runs do not
                // overwrite each other's events.
                File file = new File(dir, fileName);
                fileOutputStream = new FileOutputStream(file);
                fileOutputChannel = fileOutputStream.getChannel();

                // flip() sets the limit to the data length and the position to zero, so the
                // channel reads from the start. The loop repeats because a single write may not
                // drain the buffer.
                ByteBuffer outputBuffer = ByteBuffer.allocate(jsonEventData.length);
                outputBuffer.clear();
                outputBuffer.put(jsonEventData);
                outputBuffer.flip();
                while (outputBuffer.hasRemaining()) {
                    fileOutputChannel.write(outputBuffer);
                }

                success = true;
            } catch (IOException ex) {
                Logger.LOG.warn("EventWorker - " + ex.getLocalizedMessage() + ":" + Arrays.toString(ex.getStackTrace()));
            }
            finally {
                closeQuietly(fileOutputChannel, fileOutputStream);
            }
        } else {
            Logger.LOG.warn("EventWorker - Not enough internal storage to log analytics");
        }

        return success ? Result.success() : Result.failure();
    }

    /**
     * Closes the channel before the stream, and either may be null. A close error is logged at
     * debug level and swallowed, so it cannot change the worker's result.
     */
    public final void closeQuietly(final FileChannel fileOutputChannel,
                                   final FileOutputStream fileOutputStream) {
        if (fileOutputChannel != null) {
            try {
                fileOutputChannel.close();
            } catch (IOException e) {
                Logger.LOG.debug("EventWorker - Exception closing FileChannel.", e);
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                Logger.LOG.debug("EventWorker - Exception closing FileOutputStream", e);
            }
        }
    }
}
