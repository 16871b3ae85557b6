/*
 * Resolves the upload URL for a device's file subtype by combining a per-device settings name with
 * an endpoint table fetched from a remote configuration service. getUploadEndpoint maps the unit
 * ID to device profiles, resolves a settings name through the resolver, and looks that name up in
 * endpointDictionary. On a miss it calls fetchUploadConfig, which loads a cached JSON copy,
 * queries the server with retries, and hands any body to parseUploadConfig. Successful parses fill
 * endpointDictionary and clear the unit's entry in inquiryExceptionDictionary, while each failure
 * overwrites that entry, so it holds the latest failure per unit. Successful server responses are
 * saved back to the cache for later calls.
 */
package com.garmin.android.lib.connectdevicesync.cloudtarget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import shared.device.sync.network.client.http.config.ConnectionConfigurer;
import shared.device.sync.engine.core.PendingItem;
import shared.device.sync.engine.core.SyncConfig;
import shared.device.sync.engine.core.UnitSettingsResolver;
import shared.device.sync.engine.core.settings.ConnectSettings;
import shared.device.sync.profiles.DeviceProfileHolder;
import shared.device.sync.profiles.DeviceProfileRegistries;
import shared.device.sync.profiles.DeviceProfileRegistry;
import shared.device.sync.util.http.monitor.HttpInstrumentation;
import shared.device.logging.LogFactory;

import com.garmin.android.lib.connectdevicesync.DeviceSync;
import com.garmin.connectenvironment.ConnectEnvironment;
import com.garmin.device.datatypes.DeviceProfile;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.Logger;

/**
 * Class responsible for resolving upload endpoint using OMT device data
 */
public class UploadEndpointConfiguration {

    /**
     * Abstract object for logging
     */
    public final Logger logger;

    /**
     * Application context
     */
    public final Context appContext;

    /**
     * Hash table holding all of the upload endpoints retrieved thus far
     */
    public final Hashtable<Long, Hashtable<String, String>> endpointDictionary = new Hashtable<Long, Hashtable<String, String>>();
    /**
     * Latest failure recorded per unit ID; each new failure replaces the previous one, and
     * addToEndpointDictionary removes the entry once endpoints for that unit are stored.
     */
    public final Hashtable<Long, DeviceSync.Failure> inquiryExceptionDictionary = new Hashtable<Long, DeviceSync.Failure>();

    /**
     * Static singleton instance
     */
    public static UploadEndpointConfiguration instance = null;

    /**
     * Keeps the application context rather than the passed one, so the object does not hold on to
     * an activity or other short-lived context.
     */
    public UploadEndpointConfiguration(@NonNull Context aContext) {
        logger = LogFactory.INSTANCE.createLogger("SYNC#UploadEndpointConfig");
        appContext = aContext.getApplicationContext();
    }

    /**
     * Gets the singleton instance of this object.
     *
     * @param aContext valid context
     * @return The singleton instance of this object
     */
    public static UploadEndpointConfiguration getInstance(@NonNull Context aContext) {
        // Created lazily on the first call; the context passed on any later call is ignored.
        if (instance == null) {
            instance = new UploadEndpointConfiguration(aContext);
        }

        return instance;
    }


    /**
     * Add to endpoint dictionary
     *
     * @param aRemoteDeviceId unit ID of the remote device
     * @param aEndpoints      hash of corresponding Endpoints object
     */
    public final void addToEndpointDictionary(long aRemoteDeviceId, Hashtable<String, String> aEndpoints) {

        logger.debug("addToEndpointDictionary: aRemoteDeviceId=" + aRemoteDeviceId + ", endpoints=" + aEndpoints);
        // Clears any earlier failure first so a unit with usable endpoints does not keep reporting
        // a stale error; the new table then replaces any previous one for the unit as a whole.
        inquiryExceptionDictionary.remove(aRemoteDeviceId);
        endpointDictionary.put(aRemoteDeviceId, aEndpoints);
        logger.debug("addToEndpointDictionary: endpointDictionary="
                + endpointDictionary.toString()
                + "; endpointInquiryExceptionDictionary="
                + inquiryExceptionDictionary.toString());
    }

    /**
     * Add in memory storage for DeviceSync.Failure
     *
     * @param aRemoteDeviceId unit ID of the remote device
     * @param failure         device sync failure reason
     */
    public final void addToInquiryExceptionDictionary(long aRemoteDeviceId, DeviceSync.Failure failure) {

        logger.warn("addToEndpointInquiryExceptionDictionary: aRemoteDeviceId="
                + aRemoteDeviceId
                + ", exception=" + failure);
        // Only one failure is kept per unit, so the last call wins; on a 500 response, for
        // instance, the EMPTY_SERVER_RESPONSE stored just before is replaced by
        // UNEXPECTED_SERVER_RESPONSE.
        inquiryExceptionDictionary.put(aRemoteDeviceId, failure);
        logger.warn("addToEndpointInquiryExceptionDictionary: endpointInquiryExceptionDictionary="
                + inquiryExceptionDictionary.toString());

    }

    /**
     * Refreshes the endpoint table for one unit: the cached JSON is parsed only when nothing is in
     * memory yet, and the server is then queried regardless whenever unitID is not negative, so a
     * good server answer overwrites what the cache supplied. Results and failures reach callers
     * only through the two dictionaries; nothing is returned.
     */
    public final void fetchUploadConfig(long unitID) {

        //1. Check Cache :
        if (!endpointDictionary.containsKey(unitID)) {

            String cachedJson = ConnectSettings.getInstance().getCachedUploadConfig(unitID);

            if (cachedJson != null) {
                // The cache parse fills endpointDictionary right away, so if every server attempt
                // later fails, the cached endpoints still serve the caller.
                parseUploadConfig(unitID, cachedJson);
            }
        }

        // 2. Query the server :
        BufferedReader in = null;
        StringBuilder response = null;
        // A negative unit ID skips the request entirely; response stays null and nothing after the
        // loop takes effect.
        if (unitID > -1) {
            String baseAddr;
            // A non-empty override URL takes precedence over the environment-based host chosen by
            // ordinal.
            if (!TextUtils.isEmpty(ConnectSettings.getInstance().getOverrideUrl())) {
                baseAddr = ConnectSettings.getInstance().getOverrideUrl();
            } else {
                // Environments other than the first two use the staging host
                switch (ConnectSettings.getInstance().getEnvironment().ordinal()) {
                    case 0:
                        baseAddr = "https://omt.upload-settings.example/UploadConfigurationService/UnitUploadSettings/";
                        break;
                    case 1:
                        baseAddr = "https://omt-cn.upload-settings.example/UploadConfigurationService/UnitUploadSettings/";
                        break;
                    default:
                        baseAddr = "https://omt-stg.upload-settings.example/UploadConfigurationService/UnitUploadSettings/";
                }
            }

            StringBuilder builder = new StringBuilder(baseAddr);
            // Example: a base ending in UnitUploadSettings with unit 42 becomes base +
            // "/42?clientId=ConnectMobile"; a base already ending in a slash gets no second one.
            if (!baseAddr.endsWith("/")) {
                builder.append("/");
            }
            builder.append(unitID);
            builder.append("?clientId=ConnectMobile");

            // The retry loop
            int curAttemptCount = 0;
            // The post-increment test lets the counter start at 0, 1, 2 and 3, so at most four
            // attempts are made, logged as Attempt#1 to Attempt#4; a non-null response ends the
            // loop early, and the break statements end it on errors that are not retried.
            while (curAttemptCount++ <= 3 && response == null) {
                try {
                    URL url = new URL(builder.toString());
                    // Each attempt opens a fresh connection wrapped for Firebase Performance
                    // monitoring, then applies tracing, a 10-second connect and 15-second read
                    // timeout, and the shared connection configuration before the request is sent.
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    HttpInstrumentation.trace(connection);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(15000);
                    ConnectionConfigurer.configure(connection);

                    logger.debug("Attempt#" + curAttemptCount + ": " + url);

                    // getResponseCode sends the request; an IOException from it or from opening
                    // the URL lands in the generic catch below, which records
                    // NO_RESPONSE_ON_UPLOAD_CONFIG and pauses before retrying.
                    int statusCode = connection.getResponseCode();
                    if (statusCode >= 200 && statusCode < 300) {
                        // A missing body on a 2xx is recorded as a failure and the loop retries at
                        // once, without the one-second pause.
                        if (connection.getInputStream() == null) {
                            DeviceSync.Failure failure = DeviceSync.Failure.EMPTY_SERVER_RESPONSE;
                            failure.setReason(DeviceSync.Failure.EMPTY_SERVER_RESPONSE.getDescription());
                            addToInquiryExceptionDictionary(unitID, failure);
                        } else {
                            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            // Only 200 yields a response; other 2xx codes such as 204 leave
                            // response null, pause a second and retry.
                            if (statusCode == 200) {
                                response = readInputReader(in);
                            } else {
                                logger.debug("Upload Config statuscode :" + statusCode);
                                Thread.sleep(1000);
                            }

                        }
                    } else if (connection.getErrorStream() != null) {
                        in = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                        // The error body is only logged; it never reaches the parsing code after
                        // the loop.
                        StringBuilder errorOutput = readInputReader(in);
                        logger.error(errorOutput.toString());
                        // A 4xx is treated as final: the failure is recorded and no further
                        // attempts are made.
                        if (statusCode >= 400 && statusCode < 500) {
                            DeviceSync.Failure failure = DeviceSync.Failure.INVALID_SERVER_ENDPOINT;
                            failure.setReason(DeviceSync.Failure.INVALID_SERVER_ENDPOINT.getDescription());
                            addToInquiryExceptionDictionary(unitID, failure);
                            logger.error("UploadConfig StatusCode : " + statusCode);
                            break;
                        } else if (statusCode >= 500 && statusCode < 600) {
                            logger.error("UploadConfig StatusCode : " + statusCode);
                            DeviceSync.Failure failure = DeviceSync.Failure.EMPTY_SERVER_RESPONSE;
                            failure.setReason(DeviceSync.Failure.EMPTY_SERVER_RESPONSE.getDescription());
                            addToInquiryExceptionDictionary(unitID, failure);
                            // A 500 stops retrying with UNEXPECTED_SERVER_RESPONSE as the stored
                            // failure; 501 to 599 keep EMPTY_SERVER_RESPONSE and retry after a
                            // second.
                            if (statusCode == 500) {
                                DeviceSync.Failure failureEndpoint = DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE;
                                failureEndpoint.setReason(DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE.getDescription());
                                addToInquiryExceptionDictionary(unitID, failureEndpoint);
                                break;
                            } else {
                                Thread.sleep(1000);
                            }
                        }
                    } else {
                        // Reached only when a non-2xx code comes without an error stream. A code
                        // that has an error stream but lies outside 400 to 599 records nothing and
                        // retries without pausing.
                        DeviceSync.Failure failure = DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE;
                        failure.setReason("status code:" + statusCode);
                        addToInquiryExceptionDictionary(unitID, failure);
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller and abandons the remaining
                    // attempts.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception e) {
                    logger.error("Exception from server in getting Upload config from server!", e);
                    // Falls back to the exception class name when the message is null, so the
                    // recorded reason is never null.
                    String excpMessage = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
                    DeviceSync.Failure failure = DeviceSync.Failure.NO_RESPONSE_ON_UPLOAD_CONFIG;
                    failure.setReason(excpMessage);
                    addToInquiryExceptionDictionary(unitID, failure);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        // Keep the interrupt and stop retrying
                        Thread.currentThread().interrupt();
                        break;
                    }
                } finally {
                    // A close failure is only logged, so it cannot end the retry loop or replace
                    // the failure already recorded.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            logger.error("Exception in closing input reader" + e.toString());
                        }
                    }
                }
            }
        }

        String jsonString = null;
        // response is null when all attempts failed, were cut short, or unitID was negative; in
        // that case the failure recorded during the attempts is the only outcome.
        if (response != null) {
            jsonString = response.toString();
        }
        if (jsonString != null) {
            // A plain substring check decides between a configuration body and an error body;
            // parseUploadConfig does the real validation.
            if (jsonString.contains("DataTypes")) {
                boolean successful = parseUploadConfig(unitID, jsonString);

                //save to cache
                if (successful) {
                    // The raw body is cached only after it parsed with a non-empty DataTypes
                    // array, so a later cache load in step 1 replays the same JSON.
                    ConnectSettings.getInstance().saveUploadConfig(unitID, jsonString);
                }
            } else {

                try {
                    // The service may return a JSON object carrying ExceptionMessage, whose text
                    // becomes the failure reason. Any other body without DataTypes is reported as
                    // an invalid unit, e.g. unit 42 gives "Invalid unit ID (42)".
                    if (jsonString.contains("ExceptionMessage")) {
                        String jsonException = new JSONObject(jsonString).getString("ExceptionMessage");

                        DeviceSync.Failure failure = DeviceSync.Failure.OMT_EXCEPTION_MESSAGE;
                        failure.setReason(jsonException);
                        addToInquiryExceptionDictionary(unitID, failure);
                    } else {
                        String message = String.format(UploadEndpointConfiguration.FailureText.INVALID_REMOTE_DEVICE_ID.getValue(), unitID);
                        DeviceSync.Failure failure = DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION;
                        failure.setReason(message);
                        addToInquiryExceptionDictionary(unitID, failure);
                    }
                } catch (JSONException e) {

                    // Reached when the body is not a JSON object or ExceptionMessage cannot be
                    // read from it.
                    String message = String.format(
                            UploadEndpointConfiguration.FailureText.JSON_EXCEPTION.getValue(),
                            e.getMessage());
                    DeviceSync.Failure failure = DeviceSync.Failure.JSON_EXCEPTION;
                    failure.setReason(message);
                    addToInquiryExceptionDictionary(unitID, failure);
                }
            }
        }
    }


    /**
     * Gets the upload endpoint for the given sync configuration parameters.
     * <p> First this method looks to see if the desired endpoint was previously resolved and is in
     * memory. If not then the upload configuration is fetched (from the cache and the server).
     *
     * @param aResolver       resolver for the configuration settings string
     * @param aRemoteDeviceId unit ID of the remote device such as the watch to upload from
     * @param aFileType       Type of the file to upload
     * @param aFileSubType    Subtype of the file to upload
     * @return The upload endpoint for the given sync parameters. Returns null if an endpoint could not be retrieved.
     */
    public String getUploadEndpoint(SyncConfig aResolver, long aRemoteDeviceId, byte aFileType, byte aFileSubType) {
        // Returns null when the unit ID is negative, the subtype is NO_SUBTYPE, no profile for the
        // unit yields settings, or the settings name has no entry even after a fetch. aFileType
        // only appears in the log line.
        String resultEndpoint = null;

        if (aRemoteDeviceId > -1 && aFileSubType != PendingItem.NO_SUBTYPE) {
            // Retrieve configuration setting for this device
            DeviceProfileRegistry devices = DeviceProfileRegistries.getInstance(appContext).registry.profiles;
            ArrayList<DeviceProfile> newList = new ArrayList<>();

            // Several profiles can share a unit ID; all of them are collected so each MAC address
            // can be tried in turn.
            for (DeviceProfileHolder aHolder : devices.profileMap.values()) {
                DeviceProfile profile = aHolder.getProfile();
                if ((profile != null) && (profile.getUnitId() == aRemoteDeviceId)) {
                    newList.add(aHolder.getProfile());
                }
            }

            DeviceProfile[] deviceProfiles = newList.toArray(new DeviceProfile[0]);
            String uploadConfigurationSettings = null;

            for (DeviceProfile profile : deviceProfiles) {
                String macAddress = profile.getMacAddress();

                // aResolver must be a UnitSettingsResolver or this cast throws ClassCastException.
                // The first profile whose MAC address resolves to non-null settings for the
                // subtype wins.
                uploadConfigurationSettings = ((UnitSettingsResolver) aResolver).resolveValue(macAddress, aFileSubType);

                if (uploadConfigurationSettings != null) {
                    break;
                }
            }

            // If we have valid configuration settings, attempt to retrieve endpoint.
            if (!TextUtils.isEmpty(uploadConfigurationSettings)) {
                // The resolved settings string is the key into the unit's table, which
                // parseUploadConfig keys by trimmed DataTypeName.
                Hashtable<String, String> unitHash = endpointDictionary.get(aRemoteDeviceId);

                if (unitHash != null && unitHash.get(uploadConfigurationSettings) != null) {
                    resultEndpoint = unitHash.get(uploadConfigurationSettings);
                } else {

                    // On a miss this performs blocking network I/O and sleeps between attempts,
                    // which Android forbids on the main thread.
                    fetchUploadConfig(aRemoteDeviceId);

                    // Re-read after the fetch because a successful parse replaces the unit's whole
                    // table.
                    unitHash = endpointDictionary.get(aRemoteDeviceId);
                    if (unitHash != null) {
                        resultEndpoint = unitHash.get(uploadConfigurationSettings);
                    }
                }
            }
        }
        logger.debug("getUploadEndpoint: " + resultEndpoint + " for device ID [" + aRemoteDeviceId + "], "
                + "aFileType [" + aFileType + "], aFileSubType [" + aFileSubType + "]");


        return resultEndpoint;
    }

    /**
     * Parse the given json. If there is no exception, the upload locations are saved
     * to the endpointDictionary. Otherwise the exception will be stored in the
     * inquiryExceptionDictionary.
     *
     * @param remoteDeviceId remote device id
     * @param jsonString     json string
     * @return True if the json is successfully parsed and the upload locations are retrieved.
     */
    public final boolean parseUploadConfig(long remoteDeviceId, String jsonString) {

        // Example: {"DataTypes":[{"DataTypeName":" A
        // ","UploadLocations":[{"Url":"u1"},{"Url":"u2"}]}]} stores A mapped to u1; only the first
        // location of each entry is used.
        boolean successful = false;

        try {
            // getJSONArray throws JSONException when DataTypes is absent, sending control to the
            // catch with nothing stored.
            JSONArray responseEndpoints = new JSONObject(jsonString).getJSONArray("DataTypes");

            // fill in our Endpoints hash

            if (responseEndpoints != null && responseEndpoints.length() > 0) {

                Hashtable<String, String> unitEndpoints = new Hashtable<String, String>();
                for (int i = 0; i < responseEndpoints.length(); i++) {
                    JSONObject jObj = responseEndpoints.getJSONObject(i);

                    // A missing DataTypeName or Url in any entry throws and discards the whole
                    // table, not just that entry.
                    String dataTypeName = jObj.getString("DataTypeName");

                    String dataTypeUploadLocation = null;
                    JSONArray uploadLocations = jObj.getJSONArray("UploadLocations");
                    // An entry with an empty UploadLocations array is skipped rather than failing
                    // the parse.
                    if (uploadLocations.length() > 0) {
                        JSONObject uploadLocation = uploadLocations.getJSONObject(0);
                        if (uploadLocation != null) {
                            dataTypeUploadLocation = uploadLocation.getString("Url");
                        }
                    }

                    if (dataTypeName != null && dataTypeUploadLocation != null) {

                        ConnectEnvironment connectEnvironment = ConnectSettings.getInstance().getEnvironment();
                        // Ordinals 0 to 2 keep the URL exactly as served.
                        switch (connectEnvironment.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                                break;
                            default:
                                // Other environments replace the test host with their own
                                dataTypeUploadLocation =
                                        dataTypeUploadLocation.replace(ConnectEnvironment.TEST.hostName,
                                                connectEnvironment.hostName);
                                break;
                        }

                        // Names and URLs are trimmed; a repeated DataTypeName overwrites the
                        // earlier entry.
                        unitEndpoints.put(dataTypeName.trim(), dataTypeUploadLocation.trim());
                    }
                }

                // Add the endpoints hash into our dictionary
                addToEndpointDictionary(remoteDeviceId, unitEndpoints);

                // Success is reported even when every entry was skipped, which leaves an empty
                // table for the unit.
                successful = true;
            } else {
                // An empty DataTypes array counts as a failure and leaves any existing table for
                // the unit in place.
                DeviceSync.Failure failure = DeviceSync.Failure.EMPTY_SERVER_ENDPOINTS_DEFINITION;
                failure.setReason(FailureText.EMPTY_SERVER_ENDPOINTS_DEFINITION.getValue());
                addToInquiryExceptionDictionary(remoteDeviceId, failure);
            }

        } catch (JSONException e) {
            String message = String.format(UploadEndpointConfiguration.FailureText.JSON_EXCEPTION.getValue(),
                    e.getMessage());
            DeviceSync.Failure failure = DeviceSync.Failure.JSON_EXCEPTION;
            failure.setReason(message);
            addToInquiryExceptionDictionary(remoteDeviceId, failure);
        }


        return successful;
    }

    /**
     * Joins all lines, each followed by a newline; on IOException the text read so far is
     * returned, so the result is never null.
     */
    public final StringBuilder readInputReader(BufferedReader in) {
        StringBuilder response = null;
        try {
            response = new StringBuilder();
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
                response.append("\n");
            }
        } catch (IOException e) {
            logger.error("IOException in readInputReader" + e.toString());
        }
        return response;
    }

    /**
     * Format strings for failure reasons; the %d and %s placeholders are filled by String.format
     * at the call sites, e.g. JSON_EXCEPTION receives the JSONException message.
     */
    public enum FailureText {
        EMPTY_SERVER_RESPONSE("Empty server response"),

        /**
         * Unexpected status code
         */
        UNEXPECTED_SERVER_RESPONSE("Unexpected server response (%d)"),

        /**
         * Empty server endpoints
         */
        EMPTY_SERVER_ENDPOINTS_DEFINITION("Empty server endpoints definition"),

        /**
         * Invalid unit id
         */
        INVALID_REMOTE_DEVICE_ID("Invalid unit ID (%d)"),

        /**
         * JSON Exception
         */
        JSON_EXCEPTION("Encountered JSONException (%s)");

        private final String value;


        private FailureText(String aValue) {
            value = aValue;
        }


        /**
         * Get enum value in string format
         *
         * @return enum value as a string
         */
        public String getValue() {
            return value;
        }
    }
}
