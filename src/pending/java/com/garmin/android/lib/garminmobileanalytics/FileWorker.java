/*
 * Uploads saved analytics events in one batch. Each file in OMT_ANALYTICS_DIR, the directory
 * EventWorker writes to, is either deleted when last modified more than 14 days ago or read and
 * parsed as a ZippedEvent. The parsed events form a ZippedEventBatch, which is posted
 * synchronously through a Retrofit OmtApi.Api built on the input URL, with a client-name
 * interceptor added. A successful response deletes the scanned files; an unsuccessful response or
 * an I/O error returns failure and leaves them for a later run. With nothing to send, the run
 * succeeds without making any request.
 */
package com.garmin.android.lib.garminmobileanalytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garmin.android.lib.garminmobileanalytics.dto.ZippedEvent;
import com.google.gson.JsonParseException;


import com.garmin.android.lib.garminmobileanalytics.dto.ZippedEventBatch;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The WorkManager for analytics files, called to upload the disk files to the server.
 * This worker will scan the files and create a zipped events batch and attempt to upload to the server.
 */
public class FileWorker extends Worker {
    public FileWorker(@NonNull final Context context, @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String omtUrl = getInputData().getString("key_omt_url");
        String clientName = getInputData().getString("key_client_name");

        if (TextUtils.isEmpty(clientName)) {
            // Default if not specified
            clientName = "ConnectMobile";
        }

        // The server URL has no default, so without it nothing is scanned, no stale file is
        // removed and the run fails.
        if (TextUtils.isEmpty(omtUrl)) {
            Logger.LOG.warn("FileWorker - OMT server URL is NULL!");
            return Result.failure();
        }

        BufferedReader reader;
        FileInputStream fis;
        ArrayList<ZippedEvent> events = new ArrayList<>();

        // Grab all the saved files
        File dir = getApplicationContext().getDir("OMT_ANALYTICS_DIR", Context.MODE_PRIVATE);
        dir.mkdir();
        // The listing is taken once; files written after this point are neither sent nor deleted
        // by this run.
        File fileList[] = dir.listFiles();
        for (File file : fileList) {
            if (file.isFile()) {
                Date lastModDate = new Date(file.lastModified());
                Calendar c = Calendar.getInstance();
                // The cutoff is now minus 14 calendar days, recomputed for each file. At 12:00 on
                // the 20th it is 12:00 on the 6th, so a file last modified at 11:59 on the 6th is
                // deleted and one from 12:01 is read.
                c.add(Calendar.DATE, -14);
                if (lastModDate.getTime() < c.getTime().getTime()) {

                    if (!file.delete()) {
                        Logger.LOG.warn("FileWorker - Failed to remove stale analytics file: " + file.getName() + " : " + lastModDate.toString());
                    } else {
                        Logger.LOG.info("FileWorker - Removed stale analytics file: " + file.getName() + " : " + lastModDate.toString());
                    }
                } else {
                    StringBuilder s = new StringBuilder();

                    reader = null;
                    fis = null;
                    ZippedEvent event = null;
                    try {
                        fis = new FileInputStream(file);
                        reader = new BufferedReader(new InputStreamReader(fis));

                        String line;
                        // readLine strips line endings, and a newline is added back; the
                        // whitespace does not matter to the JSON parser.
                        while ((line = reader.readLine()) != null) {
                            s.append(line);
                            s.append("\n");
                        }

                        Gson jsonMapper = new Gson();
                        // Gson returns null for an empty file. That case, and any file that failed
                        // to read or parse, is skipped by the null check below instead of stopping
                        // the scan.
                        event = jsonMapper.fromJson(s.toString(), ZippedEvent.class);
                    } catch (FileNotFoundException ex) {
                        Logger.LOG.warn("FileWorker - File Not Found: " + file.getName());
                    } catch (JsonParseException ex) {
                        Logger.LOG.warn("FileWorker - JsonParseException : " + ex.getLocalizedMessage() + " : " + Arrays.toString(ex.getStackTrace()));
                    } catch (IOException ex) {
                        Logger.LOG.warn("FileWorker - IOException : " + ex.getLocalizedMessage() + " : " + Arrays.toString(ex.getStackTrace()));
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                Logger.LOG.warn("FileWorker - Exception closing BufferedReader");
                            }
                        }
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException ex) {
                                Logger.LOG.warn("FileWorker - Exception closing FileInputStream");
                            }
                        }
                    }
                    if (event != null) {
                        events.add(event);
                    }
                }
            }
        }

        if (events.size() > 0) {
            ZippedEventBatch eventBatch = new ZippedEventBatch(events);
            Context applicationContext = getApplicationContext();

            // Build the OMT client with the client name interceptor
            OmtApi.Companion companion = OmtApi.Companion;
            // newBuilder copies the shared client's settings into a new builder, so adding the
            // interceptor here leaves OmtApi.httpClient itself unchanged.
            OkHttpClient.Builder httpClientBuilder = OmtApi.httpClient.newBuilder();
            companion.configureHttpClient(httpClientBuilder);
            OkHttpClient.Builder interceptedBuilder = httpClientBuilder
                    .addInterceptor(new OmtApi.ClientInterceptor(applicationContext, clientName));

            // omtUrl must be a valid HTTP URL whose path ends in '/', since Retrofit's baseUrl
            // rejects anything else with an IllegalArgumentException.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(omtUrl)
                    .client(interceptedBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            OmtApi.Api omtApi = retrofit.create(OmtApi.Api.class);
            Call<ResponseBody> call = omtApi.sendAnalytics(eventBatch);
            Response<ResponseBody> response;
            try {
                // execute() blocks on the worker's background thread until the response arrives.
                response = call.execute();

                if (response.isSuccessful()) {
                    Logger.LOG.info("FileWorker - Analytics file uploaded successfully");

                    // Files uploaded - remove them
                    for (File file : fileList) {
                        boolean success = file.delete();
                        if (!success) {
                            Logger.LOG.warn("FileWorker - Unable to delete: " + file.getName());
                        }
                    }
                    return Result.success();

                } else {
                    Logger.LOG.warn("FileWorker - Analytics upload failed: " + response.code());
                    // A non-2xx response or a network error returns failure, not retry. The files
                    // stay on disk until this worker runs again and remain subject to the 14-day
                    // cutoff.
                    return Result.failure();
                }
            } catch (IOException e) {
                Logger.LOG.debug("FileWorker - Analytics upload failed: ", e);
                return Result.failure();
            }
        } else {
            Logger.LOG.info("FileWorker - No analytics files to upload");
        }

        return Result.success();
    }
}
