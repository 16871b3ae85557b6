/*
 * Decides which file types a device unit may upload and sends a pending file to the server
 * endpoint configured for its type. One shared instance holds an immediate and a default uploader,
 * an optional type-specific resolver taken from ConnectSettings, and the endpoint configuration.
 * getAvailableFileTypes fetches the unit's endpoints and narrows their keys with exclusion and
 * enabled lists; uploadFile looks up one endpoint by file type and subtype and hands the file to
 * an uploader. Both throw ServerException with text built from FailureText when no endpoint is
 * found.
 */
package com.garmin.android.lib.connectdevicesync.cloudtarget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ext.base.android.device.sync.PendingItem;
import ext.base.android.device.sync.SyncConfig;
import ext.base.android.device.sync.settings.ConnectSettings;
import ext.base.android.device.sync.upload.AuditPayload;
import ext.base.android.device.sync.upload.DefaultUploader;
import ext.base.android.device.sync.upload.FileTypeResolver;
import ext.base.android.device.sync.upload.ImmediateUploader;
import ext.base.android.device.sync.upload.TypeUploader;
import ext.base.logging.factory.LogFactory;
import org.slf4j.Logger;

import com.garmin.android.lib.connectdevicesync.DeviceSync$Failure;
import com.garmin.android.lib.connectdevicesync.exception.ServerException;

import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class UploadManager {
    public static UploadManager instance;

    /**
     * Lazily creates the single instance; only the Context passed on the first call is used, and
     * later arguments are ignored.
     */
    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager(context);
        }
        return instance;
    }

    /**
     * When set on the manager, its exclusions replace those from ConnectSettings in
     * getAvailableFileTypes; a null or empty list removes nothing.
     */
    public interface UploadFilter {
        @Nullable
        List<String> getExcludedFileTypes(long remoteId);
    }

    /**
     * uploadFile sends IMMEDIATE to immediateUploader, and both DEFAULT and GUARANTEED to
     * defaultUploader, unless a type-specific uploader takes precedence.
     */
    public enum DeliveryType {
        DEFAULT,
        IMMEDIATE,
        GUARANTEED
    }

    /**
     * Message templates whose %s and %d slots are filled by String.format with names, ids and
     * codes.
     */
    public enum FailureText {
        NO_SERVER_ENDPOINTS("Failed uploading file (%s). Unable to get the server endpoints for this unit (%d) and sub type (%d) combination."),
        INVALID_INPUT_FILE("Failed uploading file (%s). Invalid input file."),
        INVALID_SERVER_ENDPOINT("Invalid server endpoint (%s)"),
        INVALID_USER_CREDENTIAL("Failed uploading files. Invalid user credential."),
        INVALID_FILE_DESCRIPTOR("Failed uploading file (%s). Invalid remote device ID (%d), fileType (%d), or fileSubType (%d)."),
        SERVER_PROCESS_TOO_LONG("Failed uploading file. Server took too long to process the uploaded file (%s)."),
        STATUS_CHECK_NEEDED("File (%s) was uploaded but not yet processed. Will check status at %s in %d milliseconds."),
        FILE_SKIPPED_EMPTY("File (%s) is skipped. Reason=%d (Empty content)."),
        FILE_SKIPPED_PREVIOUSLY_UPLOADED("File (%s) is skipped. Reason=%d (Previously uploaded)."),
        FILE_UPLOADED_WITH_CAVEAT("File (%s) was uploaded with a caveat. Reason=%d."),
        UNABLE_TO_PROCESS_FILE("Server is not able to process the uploaded file (%s). Reason=%d."),
        SERVER_PROCESS_TIMEOUT("File (%s) was uploaded and awaiting processing. Reason=%d (%s)"),
        GC_EXCEPTION("Failed uploading file (%s). Reason=%d (%s)."),
        NO_NETWORK_CONNECTIVITY("Failed uploading file (%s). Reason=No network connectivity.");

        private final String value;

        FailureText(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Retrieves a name from the given audit payload object.
     * @return The name from the given audit payload object, or null if there is none.
     */
    public String getName(AuditPayload auditPayload) {
        if (auditPayload != null) {
            return auditPayload.getName();
        }

        return null;
    }

    public final Logger logger = LogFactory.createLogger("SYNC#UploadManager");

    @NonNull
    public final ImmediateUploader immediateUploader;

    @NonNull
    public final DefaultUploader defaultUploader;

    @Nullable
    public final FileTypeResolver fileTypeResolver;

    public final UploadEndpointConfiguration endpointConfig;
    public UploadFilter filter;

    public UploadManager(Context context) {
        this.immediateUploader = new ImmediateUploader(context);
        this.defaultUploader = new DefaultUploader(context);
        // The resolver is read from a static setting, so it must be set before the first
        // getInstance call to take effect; it is initialised only when present.
        this.fileTypeResolver = ConnectSettings.fileTypeResolver;
        if (null != fileTypeResolver) {
            fileTypeResolver.init(context);
        }
        this.endpointConfig = UploadEndpointConfiguration.getInstance(context);

    }

    /**
     * Builds the set of uploadable types for a unit: the endpoint keys, minus exclusions, kept
     * only where enabled. Example: endpoints {A, B, C}, excluded [B], enabled [A, B] gives {A}.
     */
    public Set<String> getAvailableFileTypes(long unitId) throws ServerException {
        Set<String> types = null;
        // A negative unitId skips the fetch, leaving types null, so it always ends in the
        // exception below.
        if (unitId > -1L) {
            endpointConfig.fetchEndpoints(unitId);
            Hashtable<String, String> endpoints = endpointConfig.endpointsByUnit.get(unitId);
            if (endpoints != null) {
                // Copied into a new set so the removeAll and retainAll calls below do not alter
                // the configuration's own table.
                types = new HashSet<>(endpoints.keySet());
            }
        }
        if (types == null || types.size() == 0) {

            StringBuilder sb = new StringBuilder();
            sb.append(FailureText.NO_SERVER_ENDPOINTS.getValue());
            sb.append(" (");
            sb.append(unitId);
            sb.append(")");
            // Appends the failure recorded while fetching this unit's endpoints, if any, so the
            // message says why none were found.
            DeviceSync$Failure failureCode = endpointConfig.inquiryFailureCodes.get(unitId);
            String failureReason = failureCode == null ? null : failureCode.getDescription();
            if (failureReason != null && !TextUtils.isEmpty(failureReason)) {
                sb.append("; ");
                sb.append(failureReason);
            }
            // A missing config response keeps its own failure code; every other cause, including
            // no recorded code, becomes SERVER_ENDPOINTS_NOT_FOUND.
            if(failureCode != null && failureCode.getCode() == DeviceSync$Failure.NO_RESPONSE_ON_UPLOAD_CONFIG.getCode()) {
                throw new ServerException(DeviceSync$Failure.NO_RESPONSE_ON_UPLOAD_CONFIG, sb.toString());
            } else {
                throw new ServerException(DeviceSync$Failure.SERVER_ENDPOINTS_NOT_FOUND, sb.toString());
            }
        }

        // A custom filter fully replaces the ConnectSettings exclusions rather than adding to
        // them.
        if (filter != null) {
            List<String> excludedFileTypes = filter.getExcludedFileTypes(unitId);
            if (excludedFileTypes != null && excludedFileTypes.size() > 0) {
                types.removeAll(excludedFileTypes);
            }
        } else {
            List<String> excludedFileTypes = ConnectSettings.getInstance().getExcludedFileTypes(unitId);
            if (excludedFileTypes != null && excludedFileTypes.size() > 0) {
                types.removeAll(excludedFileTypes);
            }
        }

        // The enabled list acts as an allow-list only when it is non-empty; null or empty keeps
        // every remaining type.
        List<String> enabledFileTypes = ConnectSettings.getInstance().getEnabledFileTypes(unitId);
        if (enabledFileTypes != null && enabledFileTypes.size() > 0) {
            types.retainAll(enabledFileTypes);
        }

        return types;
    }

    /**
     * Uploads one file for a pending item and returns the uploader's audit payload. The endpoint
     * is looked up before the file check, and a path that is not a regular file fails with
     * TEMP_FILE_READ_FAILED.
     */
    public AuditPayload uploadFile(long unitId, File file, PendingItem item, DeliveryType deliveryType, SyncConfig syncConfig) throws PackageManager.NameNotFoundException, ServerException {
        byte fileType = item.fileType;
        byte fileSubType = item.fileSubType;
        String endpoint = endpointConfig.getUploadEndpoint(syncConfig, unitId, fileType, fileSubType);

        if (file.isFile() == false) {
            String subMsg = String.format(FailureText.INVALID_INPUT_FILE.getValue(), file.getName());
            logger.debug(subMsg);
            throw new ServerException(DeviceSync$Failure.TEMP_FILE_READ_FAILED, subMsg);
        }

        if (!TextUtils.isEmpty(endpoint)) {
            // A type-specific uploader from the resolver wins over the delivery type; only when
            // there is none does deliveryType choose between the two built-in uploaders.
            final TypeUploader uploader = null == fileTypeResolver ? null : fileTypeResolver.getUploader(item);
            return null != uploader ? uploader.upload(unitId, file, endpoint, item) :
                    (deliveryType == DeliveryType.IMMEDIATE ?
                            immediateUploader.upload(unitId, file, endpoint, item) :
                            defaultUploader.upload(unitId, file, endpoint, item));
        } else {
            StringBuilder sb = new StringBuilder();
            String fileName = file.getAbsolutePath();
            // Fills the template with the file's full path, the unit id and the subtype.
            String subMsg = String.format(FailureText.NO_SERVER_ENDPOINTS.getValue(), fileName, unitId, fileSubType);
            sb.append(subMsg);
            // Adds the description of the failure recorded for this unit while fetching its
            // endpoints.
            String fn = endpointConfig.inquiryFailureCodes.get(unitId).getDescription();
            if (fn != null && !TextUtils.isEmpty(fn)) {
                sb.append(" ");
                sb.append(fn);
            }
            logger.error(sb.toString());
            throw new ServerException(DeviceSync$Failure.SERVER_ENDPOINTS_NOT_FOUND, sb.toString());
        }
    }
}
