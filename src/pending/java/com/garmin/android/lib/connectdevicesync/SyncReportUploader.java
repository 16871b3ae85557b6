/*
 * Sends diagnostic sync reports to a reporting server and queries a boolean flag from it. The
 * constructor maps the configured environment to a server entry whose base URL callers can read,
 * and buildHeaders produces the JSON and client-identification headers that both network methods
 * take as input. fetchFlag issues a GET and reads the body as a boolean; uploadReport gathers the
 * buffered GDI and device logs, wraps them in JSON with the unit id and a fresh GUID, gzips the
 * result and POSTs it. Both log I/O errors instead of throwing them.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wearable.lib.net.http.tracing.HttpInstrumentation;
import com.wearable.lib.sync.core.DeviceLogBuffer;
import com.wearable.lib.sync.core.config.ConnectSettings;
import com.wearable.lib.sync.core.log.GdiLogBuffer;
import com.wearable.logging.LogFactory;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.CharBuffer;
import java.nio.charset.MalformedInputException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.Logger;

public class SyncReportUploader {

    private static final String TAG = "SyncReportUploader";

    public Context context;

    public ServerEnvironment environment;

    /**
     * Separates the caller's tag line from the log buffers in each uploaded body.
     */
    public String logHeader = "********************* GFDI & GDI log ************************ \n";

    public final Logger logger = LogFactory.INSTANCE.getLogger(TAG);

    public SyncReportUploader(Context context) {

        this.context = context;
        // ordinal of the configured environment: 0 is production, 1 is China, any other is test
        switch (ConnectSettings.getInstance().getEnvironment().ordinal()) {
            case 1:
                environment = ServerEnvironment.CHINA;
                break;
            case 0:
                environment = ServerEnvironment.PROD;
                break;
            default:
                environment = ServerEnvironment.TEST;
                break;
        }

    }

    /**
     * Any failure from close, including runtime errors, is logged as a warning and not rethrown,
     * so the method can sit in finally blocks without replacing an exception already in flight.
     */
    public static void closeQuietly(final Closeable closeable) {

        if (null != closeable) {

            try {

                closeable.close();
            } catch (final Throwable e) {

                Log.w(TAG, "Cannot close stream", e);
            }
        }
    }


    public final Map<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>(5);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Garmin-Client-Name", "ConnectMobile");

        // Stays "UNKNOWN" when the app's own package info cannot be found.
        String versionName = "UNKNOWN";
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore, we just use "UNKNOWN"
        }

        // Keeps only the part before the first dash, so "4.50-beta" gives "4.50"; a name with no
        // dash, or one starting with a dash, is sent unchanged.
        if (versionName.indexOf("-") > 0) {
            headers.put("Garmin-Client-Version", versionName.substring(0, versionName.indexOf("-")));
        } else {
            headers.put("Garmin-Client-Version", versionName);
        }

        headers.put("Garmin-Client-Platform", "Android");

        return headers;
    }

    public final boolean fetchFlag(final URL url, final Map<String, String> headers) {

        // Returns true only if the last non-empty trimmed line parses as true, case-insensitively:
        // a body "true\n\n" gives true, "yes" or "1" gives false. On any error the value parsed so
        // far is returned, false if none.
        Boolean result = false;

        InputStream inputStream = null;

        try {

            // The connection is wrapped for performance tracing and HttpInstrumentation before the
            // method and headers are set.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            HttpInstrumentation.apply(connection);
            final String method = "GET";

            connection.setRequestMethod(method);

            for (final Map.Entry<String, String> header : headers.entrySet()) {

                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            inputStream = connection.getInputStream();

            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String line = null;

            while (null != (line = reader.readLine())) {

                line = line.trim();

                if (0 < line.length()) {
                    result = Boolean.parseBoolean(line);
                }
            }
        } catch (MalformedInputException me) {
            //Skip when error happen.
            logger.error("MalformedInputException", me);
        } catch (IOException ioe) {

            logger.error(ioe.getMessage(), ioe);
        } catch (final Throwable t) {

            logger.error(t.getMessage(), t);
        } finally {

            closeQuietly(inputStream);
        }

        return result;
    }


    public final void uploadReport(final URL url, final String deviceUnitId, final Map<String, String> headers, final String tag) {
        // The body is the tag, the header line, then the GDI log buffer and the device log buffer
        // in that order; a missing buffer adds nothing.
        String content = tag + "\n";
        content += logHeader;
        StringBuffer gdiBuffer = GdiLogBuffer.getInstance().buffer;
        content += gdiBuffer != null ? gdiBuffer.toString() : "";
        StringBuffer deviceBuffer = DeviceLogBuffer.getInstance().buffer;
        content += deviceBuffer != null ? deviceBuffer.toString() : "";

        // A new random GUID per call, so each upload is a distinct report even for the same unit.
        String syncGuid = UUID.randomUUID().toString();
        try {

            final HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            HttpInstrumentation.apply(connection);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");

            for (final Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            // Declares the gzip encoding that matches the stream written below.
            connection.addRequestProperty("content-Encoding", "gzip");

            final OutputStream requestOutputStream = connection.getOutputStream();

            String jsonContent = "";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("UnitID", deviceUnitId);
                jsonObject.put("SyncGUID", syncGuid);
                jsonObject.put("Body", content);
                jsonContent = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            GZIPOutputStream gzipOutputStream = null;
            try {
                gzipOutputStream = new GZIPOutputStream(new BufferedOutputStream(requestOutputStream));
                gzipOutputStream.write(jsonContent.getBytes());
                gzipOutputStream.flush();
            } finally {
                if (null != gzipOutputStream) {
                    // Closing the gzip stream writes its trailer and closes the connection's
                    // output stream, which has to happen before the response code is read.
                    gzipOutputStream.close();
                }
            }
            int status = connection.getResponseCode();
            InputStream instream = null;
            try {  // read the response body for code 200, the error body otherwise
                if (status == 200)
                    instream = connection.getInputStream();
                else
                    instream = connection.getErrorStream();
                // Without a stream the method returns without logging; the finally block then
                // passes null to closeQuietly, which does nothing.
                if (null == instream)
                    return;

                StringBuilder inpuStr = new StringBuilder();
                Reader reader = new InputStreamReader(instream, "UTF-8");
                // Reads in 1024-character chunks and logs the whole response at debug level.
                CharBuffer buffer = CharBuffer.allocate(1024);
                int size;
                while (true) {
                    size = reader.read(buffer);
                    if (-1 == size) {
                        break;
                    }
                    buffer.flip();
                    inpuStr.append(buffer, 0, size);
                }
                logger.debug("BluetoothLog : " + inpuStr.toString());
            } finally {
                closeQuietly(instream);
            }
        } catch (MalformedInputException me) {
            //Skip when error happen.
            logger.error(me.getMessage(), me);
        } catch (IOException ioe) {

            logger.error(ioe.getMessage(), ioe);
        }
    }

    /**
     * Report endpoints per environment; getUrl returns the base URL of the selected one.
     */
    public enum ServerEnvironment {
        PROD("https://reports.example/"),
        CHINA("https://reports-cn.example/"),
        TEST("https://reports-test.example/");


        private final String url;

        private ServerEnvironment(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
