/*
 * Holds one device's catalog record (identifiers, names, links, country lists, categories and a
 * long run of capability flags) and carries it between Android components as a Parcelable.
 * fromJSONObject builds a record from a server JSON object, and fromJsonArray applies it to each
 * array element. notFoundDevice builds a placeholder whose part number marks it as not pairable.
 * Only a handful of setters are public, so most state is fixed once a factory returns. The getters
 * add derived answers such as calendar sync support, country eligibility, wellness classification
 * and a short part-number form. writeToParcel and the private Parcel constructor must list the
 * fields in the same order and with the same types, or every value read after the first mismatch
 * lands in the wrong field.
 */
package com.garmin.device.pairing.devices;

import app.onboarding3.Utils2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.sharing.management.dtos.IRegisteredDeviceDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth3.ParcelCreator;

import app.device4.ActivityCategory;
import app.device4.DeviceInfo;

public class DeviceDTO implements Parcelable, Comparable<DeviceDTO>, DeviceInfo, IRegisteredDeviceDto {

    /**
     * Stays in deviceId when the JSON had no deviceId or it was null, and also for placeholders
     * and default-constructed instances, so callers can test getDeviceId against this value to see
     * whether a remote id was ever assigned.
     */
    public static final long INVALID_REMOTE_DEVICE_ID = -1;
    /**
     * Used only by notFoundDevice as the placeholder's minimum version. Parsed devices instead get
     * whatever optInt returns, which is 0 when the key is absent.
     */
    private static final int DEFAULT_MIN_GCM_ANROID_VERSION = 99999;
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. Whatever creator is
     * used has to consume the fields in exactly the order writeToParcel writes them.
     */
    public static final Creator<DeviceDTO> CREATOR = (Creator) new ParcelCreator(7);
    // App Fields
    public static final String PART_NUMBER = "partNumber";

    // JSON Fields
    private static final String APPLICATION_KEY  = "applicationKey";
    /**
     * The JSON key constants below are the names fromJSONObject reads. PART_NUMBER is public and
     * does double duty as both a JSON key and an app field name.
     */
    private static final String CURRENT_FIRMWARE_VERSION  = "currentFirmwareVersion";
    private static final String BLE_DEVICE  = "bluetoothLowEnergyDevice";
    private static final String BLUETOOTH_CLASSIC_DEVICE  = "bluetoothClassicDevice";
    private static final String WIFI  = "wifi";
    private static final String PRIMARY  = "primary";
    private static final String IMAGE_URL  = "imageUrl";
    private static final String DEVICE_EMBED_VIDEO_LINK  = "deviceEmbedVideoLink";
    private static final String DEVICE_VIDEO_PAGE_LINK  = "deviceVideoPageLink";
    private static final String MIN_GCM_VERSION = "minGCMAndroidVersion";
    /**
     * This key is required. fromJSONObject reads it with getJSONArray, so an absent or non-array
     * value throws JSONException instead of giving a null result.
     */
    private static final String DEVICE_CATEGORIES = "deviceCategories";
    /**
     * When this key is absent or JSON null, fromJSONObject copies the deviceSettingsFile value
     * into gcmSettingsFile instead.
     */
    private static final String GCM_SETTINGS_FILE = "gcmSettingsFile";
    private static final String DEVICE_SETTINGS_FILE = "deviceSettingsFile";
    private static final String PRODUCT_DISPLAY_NAME = "productDisplayName";
    private static final String PRODUCT_SKU = "productSku";
    private static final String SERIAL_NUMBER = "serialNumber";
    /**
     * Both country keys are stored verbatim as single strings, not split into lists.
     * isValidCountry tests membership with String.contains.
     */
    private static final String INCLUDE_COUNTRIES = "includeCountries";
    private static final String EXCLUDE_COUNTRIES = "excludeCountries";
    private static final String WELLNESS = "wellness";
    private static final String SEGMENT_CAPABLE = "segmentCapable";
    private static final String HYBRID = "hybrid";
    private static final String INTENSITY_MINUTES_GOAL_CAPABLE = "intensityMinutesGoalCapable";
    private static final String FLOORS_CLIMBED_GOAL_CAPABLE = "floorsClimbedGoalCapable";
    private static final String MODERATE_INTENSITY_MINUTES_GOAL_CAPABLE = "moderateIntensityMinutesGoalCapable";
    /**
     * Read with getLong, and only after an isNull check. A present value that is not numeric makes
     * the parse throw.
     */
    private static final String DEVICE_ID = "deviceId";
    private static final String DISPLAY_ORDER = "displayOrder";
    private static final String GOLF_DISPLAY_ORDER = "golfDisplayOrder";
    private static final String FIT_PRODUCT_NUMBER = "fitProductNumber";
    private static final String GCJ02_COURSE_CAPABLE = "gcj02CourseCapable";
    /**
     * Unlike the capability keys around it, this key holds an array. Only its presence and
     * non-empty length become the supportedHrZones flag.
     */
    private static final String SUPPORTED_HR_ZONES = "supportedHrZones";
    private static final String ACTIVITY_COURSE_CAPABLE = "courseCapable";
    private static final String WORKOUT_CAPABLE = "workoutCapable";
    private static final String TRAINING_PLAN_CAPABLE = "trainingPlanCapable";
    private static final String DISPLAY_NAME = "displayName";
    private static final String SCHEDULE_CAPABLE = "scheduleCapable";
    private static final String CUSTOM_WORKOUT_CAPABLE = "customWorkoutCapable";
    private static final String SWIM_WORKOUT_CAPABLE = "swimWorkoutCapable";
    private static final String RUNNING_WORKOUT_CAPABLE = "runningWorkoutCapable";
    private static final String CYCLING_WORKOUT_CAPABLE = "cyclingWorkoutCapable";
    private static final String ATP_WORKOUT_CAPABLE = "atpWorkoutCapable";
    private static final String STRENGTH_WORKOUT_CAPABLE = "strengthWorkoutCapable";
    private static final String CARDIO_WORKOUT_CAPABLE = "cardioWorkoutCapable";
    private static final String CUSTOM_INTENSITY_MINUTES_CAPABLE = "customIntensityMinutesCapable";
    private static final String MIN_CUSTOM_INTENSITY_MINUTES_VER = "minCustomIntensityMinutesVersion";
    private static final String PRIMARY_ACTIVITY_TRACKER = "primaryActivityTrackerIndicator";
    private static final String PRIMARY_ACTIVITY_TRACKER_SETTING_CAPABLE = "primaryActivityTrackerSettingCapable";
    private static final String PRIMARY_TRAINING_CAPABLE = "primaryTrainingCapable";
    private static final String LHA_BACKUP_CAPABLE = "lhaBackupCapable";
    private static final String NFC_CAPABLE = "nfcCapable";
    private static final String SOLAR_PANEL_UTILIZATION_CAPABLE = "solarPanelUtilizationCapable";
    /**
     * The only optBoolean read in fromJSONObject that falls back to true. A record without this
     * key is treated as belonging to the primary user.
     */
    private static final String IS_PRIMARY_USER = "isPrimaryUser";
    private static final String SUPPORTS_SECONDARY_USERS = "supportsSecondaryUsers";
    private static final String LOW_HR_ALERT_CAPABLE = "lowHrAlertCapable";
    /**
     * The constant name and the JSON key it maps to differ. The value ends up in
     * highHrAlertCapable through setHighHrAlert.
     */
    private static final String HIGH_HR_ALERT_CAPABLE = "abnormalHeartRateAlertCapable";
    private static final String SPECTATOR_MESSAGING_CAPABLE = "spectatorMessagingCapable";
    private static final String TRAINING_STATUS_CAPABLE = "trainingStatusCapable";
    private static final String TRAINING_STATUS_PAUSE_CAPABLE = "trainingStatusPauseCapable";
    private static final String MEASUREMENT_UNIT_SETTING_CAPABLE = "measurementUnitSettingCapable";
    private static final String POWER_CURVE_CAPABLE = "powerCurveCapable";
    private static final String SECONDARY_WORKOUT_STEP_TARGET_CAPABLE = "secondaryWorkoutStepTargetCapable";
    private static final String ASSISTANT_PLUS_CAPABLE = "assistancePlusCapable";
    private static final String EMERGENCY_CALLING_CAPABLE = "emergencyCallingCapable";
    private static final String SOLAR_CHARGE_CAPABLE = "solarChargeCapable";
    private static final String HAS_POWER_BUTTON = "hasPowerButton";
    private static final String DIVE_APP_SYNC_CAPABLE = "diveAppSyncCapable";
    private static final String DAY_OF_WEEK_SLEEP_WINDOW_CAPABLE = "dayOfWeekSleepWindowCapable";
    private static final String GOLF_APP_SYNC_CAPABLE = "golfAppSyncCapable";
    private static final String GOLF_APP_PAIRING_CAPABLE = "golfAppPairingCapable";
    private static final String GOLF_LIVE_SCORING_CAPABLE = "golfLiveScoringCapable";
    private static final String DEVICE_TAGS = "deviceTags";
    /**
     * The value is a key string, which PrimaryApp.fromKey turns into a PrimaryApp.
     */
    private static final String PRIMARY_APP = "primaryApplication";
    /**
     * An array of PrimaryApp key strings. Entries that resolve to PrimaryApp.UNSPECIFIED are
     * dropped while parsing.
     */
    private static final String INCOMPATIBLE_APPS = "incompatibleApplications";
    private static final String WEARABLE_BACKUP_CAPABLE = "wearableBackupRestoreCapable";
    private static final String HILLSCORE_ENDURANCESCORE_CAPABLE = "hillScoreAndEnduranceScoreCapable";
    private static final String CYCLING_COMPUTER_BACKUP_CAPABLE = "cyclingComputerBackupRestoreCapable";
    private static final String ACUTE_CHRONIC_WORKLOAD_RATIO_CAPABLE = "acuteChronicWorkloadRatioCapable";
    private static final String BODY_BATTERY_TRUE_UP_CAPABLE = "bodyBatteryTrueUpCapable";

    /**
     * The application key of the device.
     */
    private String applicationKey;

    /**
     * The full device part number ( e.g. 006-B1234-00) 
     */
    private String partNumber;

    /**
     * The product name.
     */
    private String productDisplayName;

    /**
     * The product Sku (Stock Keeping Unit)
     */
    private String productSku;

    /**
     * The device serial number.
     */
    private String serialNumber;

    /**
     * The current version of the firmware on the device.
     */
    private String currentFirmwareVersion;

    /**
     * A URL to the device image.
     */
    private String imageUrl;

    /**
     * A URL to an embeddable video for the device.
     */
    private String deviceEmbedVideoLink;

    /**
     * A URL to a video page for the device.
     */
    private String deviceVideoPageLink;

    /**
     * The minimum app version required to pair with this device.
     */
    private int minGCMVersion;

    /**
     * Countries allowed to pair. If it exists and is not empty, only the countries in it are allowed
     * to pair. If it does not exist or it is empty, all countries are allowed except for countries in the
     * excludeCountries list.
     */
    private String includeCountries;

    /**
     * Countries that should not be allowed to pair.
     */
    private String excludeCountries;

    /**
     * A boolean flag for wifi support
     */
    private boolean wifi;

    /**
     * A boolean flag for bluetooth classic support
     */
    private boolean bluetoothClassic;

    /**
     * A boolean flag for bluetooth LE support
     */
    private boolean ble;

    /**
     * The raw wellness flag from the server; isWellnessDevice() should be used instead.
     */
    private boolean wellness;

    /**
     * A boolean flag that indicates if the device is a primary device
     */
    private boolean primary;

    /**
     * A boolean flag that indicates the device is segment capable
     */
    private boolean segmentCapable;

    /**
     * A boolean flag that indicates the device is a hybrid smartwatch
     */
    private boolean hybrid;

    /**
     * A boolean flag that indicates the device supports the intensity minutes goal feature
     */
    private boolean intensityMinutesGoalCapable;

    /**
     * A boolean flag that indicates the device supports the floors climbed goal feature
     */
    private boolean floorsClimbedGoalCapable;

    /**
     * A boolean flag that indicates the device supports the moderate intensity minutes goal feature
     */
    private boolean moderateIntensityMinutesGoalCapable;

    /**
     * A boolean flag that indicates the device supports the custom intensity minutes capable feature
     */
    private boolean customIntensityMinutesCapable;

    /**
     * Boolean for device support of spectator messaging
     */
    private boolean mSpectatorMessagingCapable;

    /**
     * Boolean for device support of training status
     */
    private boolean mTrainingStatusCapable;

    /**
     * Boolean for device support of training status pause
     */
    private boolean mTrainingStatusPauseCapable;

    /**
     * The display order of the device
     */
    private int mDisplayOrder;

    /**
     * The golf display order of the device
     */
    private int mGolfDisplayOrder;

    /**
     * The fit product number
     */
    private long fitProductNumber;

    /**
     * A boolean to determine if the device is GCJ-02 course capable.
     */
    private boolean gcj02CourseCapable;

    /**
     * A boolean to determine if a device supports Heart Rate Zones
     */
    private boolean supportedHrZones;

    /**
     * A boolean to determine if the device supports courses
     */
    private boolean activityCourseCapable;

    /**
     * A boolean to determine if the device supports workouts
     */
    private boolean activityWorkoutCapable;

    /**
     * A boolean to determine if the device support training plans
     */
    private boolean activityTrainingPlanCapable;

    /**
     * A boolean to determine if the device supports a schedule
     */
    private boolean mScheduleCapable;

    /**
     * A boolean to determine if the device supports a custom workouts specifically.  When scheduleCapable
     * and any type of activityWorkoutCapable is true, calendar sync can be enabled.
     */
    private boolean mCustomWorkoutCapable;

    /**
     * A boolean to determine if the device supports a swim workouts specifically.  When scheduleCapable
     * and any type of activityWorkoutCapable is true, calendar sync can be enabled.
     */
    private boolean mSwimWorkoutCapable;

    /**
     * A boolean to determine if the device supports a running workouts specifically.  When scheduleCapable
     * and any type of activityWorkoutCapable is true, calendar sync can be enabled.
     */
    private boolean mRunningWorkoutCapable;

    /**
     * A boolean to determine if the device supports a cycling workout specifically.  When scheduleCapable
     * and any type of activityWorkoutCapable is true, calendar sync can be enabled.
     */
    private boolean mCyclingWorkoutCapable;

    /**
     * A boolean to determine if the device supports a ATP workout specifically.  When scheduleCapable
     * and any type of activityWorkoutCapable is true, calendar sync can be enabled.
     */
    private boolean mAtpWorkoutCapable;

    /**
     * A boolean to determine if the device supports a strength workout specifically.
     */
    private boolean mStrengthWorkoutCapable;

    /**
     * A boolean to determine if the device supports a cardio workout specifically.
     */
    private boolean mCardioWorkoutCapable;

    /**
     * A boolean to determine if the device is a Primary Activity Tracker Device.
     */
    private boolean mPrimaryActivityTrackerIndicator;

    /**
     * A boolean to determine if the device supports Primary Activity Tracker Setting capabilities
     */
    private boolean mPrimaryActivityTrackerSettingCapable;

    /**
     * A boolean to determine if the device supports Primary Training capabilities.
     */
    private boolean mPrimaryTrainingCapable;

    /**
     * A boolean to determine if the device supports the LHA backup capability
     */
    private boolean mLhaBackupCapable;

    /**
     * A boolean to determine if the device is NFC capable.
     */
    private boolean mNfcCapable;

    /**
     * A boolean to determine if the device supports solar panel utilization.
     */
    private boolean solarPanelUtilizationCapable;

    /**
     * A boolean to determine if this user is the wearable's primary user.
     */
    private boolean isPrimaryUser;

    /**
     * A boolean to determine if the device supports multi-user.
     */
    private boolean supportsSecondaryUsers;

    /**
     * A boolean to determine if the device supports the low HR alert capability
     */
    private boolean lowHrAlertCapable;

    /**
     * A boolean to determine if the device support High HR alert capability.
     */
    private boolean highHrAlertCapable;

    /**
     * A boolean to determine if the device support the measurement unit settings capability.
     */
    private boolean measurementUnitSettingCapable;

    /**
     * A boolean to determine if the device supports the power curve capability
     */
    private boolean mPowerCurveCapable;

    /**
     * A boolean to determine if the device support the target pace and target heartrate capability of secondary workout
     * step.
     */
    private boolean mSecondaryWorkoutStepTargetCapable;

    /**
     * A boolean to determine if the device supports Assistance Plus
     */
    private boolean mAssistancePlusCapable;

    /**
     * A boolean to determine if the device supports Emergency Calling
     */
    private boolean mEmergencyCallingCapable;

    /**
     * A boolean to determine if the device supports solar charging
     */
    private boolean mSolarChargeCapable;

    /**
     * A boolean to determine if the device has a power button
     */
    private boolean hasPowerButton;

    /**
     * A boolean to determine if the device supports dive app sync
     */
    private boolean mDiveAppSyncCapable;

    /**
     * A boolean to determine if the device support the day of week sleep window capability.
     */
    private boolean dayOfWeekSleepWindowCapable;

    /**
     * A boolean to determine if the device support syncing with the golf app
     */
    private boolean golfAppSyncCapable;

    /**
     * A boolean to determine if the device support pairing with the golf app
     */
    private boolean golfAppPairingCapable;

    /**
     * A boolean to determine if the device support live scoring in the golf app
     */
    private boolean golfLiveScoringCapable;

    /**
     * Tags that identify the device.
     */
    private String deviceTags;

    /**
     * The app that should pair with the device.
     */
    private PrimaryApp primaryApp;

    /**
     * The set of apps which have been determined to be incompatible with this device.
     */
    @NonNull private List<PrimaryApp> incompatibleApps = new ArrayList<>();

    /**
     * Signals that the device supports wearable backup and restore.
     */
    private boolean wearableBackupRestoreCapable;

    /**
     * Tells the client if the device supports hill score and endurance score.
     */
    private boolean hillScoreEnduranceScoreCapable;

    /**
     * Signals that the device supports cycling computer backup and restore.
     */
    private boolean cyclingComputerBackupRestoreCapable;

    /**
     * Signals that the device can show acute to chronic workload ratio data.
     */
    private boolean acuteChronicWorkloadRatioCapable;

    /**
     * Signals that the device is body battery true-up capable.
     */
    private boolean bodyBatteryTrueUpCapable;

    /*
     * The categories of the device
     */
    private String[] deviceCategories;

    /**
     * This field is populated from the deviceSettingsFile in a device retrieved from the server.
     */
    @Nullable
    private String deviceSettingsFile;

    /**
     * This field is populated from the gcmSettingsFile in a device retrieved from the server, or from the
     * deviceSettingsFile when gcmSettingsFile is null.
     */
    @Nullable
    private String gcmSettingsFile;


    /**
     * This field is populated from the min custom intensity minutes version in a device retrieved from the
     * server
     */
    private String minCustomIntensityMinutesVersion;

    /**
     * This field stores whether or not the server has a JSON value for customIntensityMinutesCapable
     */
    private boolean customIntensityMinutesCapableExists;

    /**
     * Starts at INVALID_REMOTE_DEVICE_ID, so any path that never assigns an id (default
     * constructor, placeholder, JSON without deviceId) reports -1.
     */
    private long deviceId = INVALID_REMOTE_DEVICE_ID;

    /**
     * The device display name
     */
    private String mDisplayName;

    /**
     * Stored as both part number and SKU on placeholders. hasValidProductNumber rejects exactly
     * this value, along with null and empty strings.
     */
    private static final String NON_PAIRABLE_PART_NUMBER = "-1";

    /**
     * Builds a placeholder for a device that has no catalog entry, keeping the caller's key and
     * name. With part number "-1", getPartNumberPartial finds the dash at index 0 and calls
     * substring(2, 6) on a two-character string. That throws, the method catches it and returns
     * null, and the null partial makes isWellnessDevice return true for every placeholder.
     */
    @NonNull
    public static DeviceDTO notFoundDevice(final String appKey, final String productDisplayName) {
        // Starting from the default constructor means every flag not assigned below keeps Java's
        // default of false, deviceId stays -1 and incompatibleApps stays an empty list.
        final DeviceDTO ret = new DeviceDTO();
        ret.setApplicationKey(appKey);
        ret.setPartNumber(NON_PAIRABLE_PART_NUMBER);
        ret.setProductDisplayName(productDisplayName);
        ret.setProductSku(NON_PAIRABLE_PART_NUMBER);
        // The explicit nulls match the defaults already in place; the getters for these fields
        // return null for a placeholder.
        ret.setSerialNumber(null);
        ret.setCurrentFirmwareVersion(null);
        ret.setImageUrl(null);
        ret.setDeviceEmbedVideoLink(null);
        ret.setDeviceVideoPageLink(null);
        // The placeholder reports Wi-Fi, both Bluetooth transports, wellness and primary as true.
        // Some are assigned directly and some through private setters, but none come from JSON.
        ret.wifi = true;
        ret.setBluetoothClassic(true);
        ret.setBle(true);
        ret.wellness = true;
        ret.primary = true;
        // Uses DEFAULT_MIN_GCM_ANROID_VERSION rather than the 0 a parsed record gets when the key
        // is missing.
        ret.setMinGCMVersion(DEFAULT_MIN_GCM_ANROID_VERSION);
        ret.setDeviceSettingsFile(null);
        ret.setGcmSettingsFile(null);
        // A single NOTFOUND_CATEGORY entry. getDeviceCategoriesPipeDelimited therefore returns
        // just that name, and the category scan in isWellnessDevice finds no WELLNESS entry; the
        // placeholder's true wellness answer comes only from its null partial part number.
        ret.setDeviceCategories(new String[]{ActivityCategory.NOTFOUND_CATEGORY.name()});
        // With both country strings null, isValidCountry returns true for every country code.
        ret.setIncludeCountries(null);
        ret.setExcludeCountries(null);
        ret.deviceTags = null;
        return ret;
    }

    /**
     * Leaves every field at its Java default, except the two fields with initializers: deviceId at
     * -1 and incompatibleApps as an empty list.
     */
    public DeviceDTO() {}

    /**
     * Returns null only when applicationKey or partNumber is absent. It throws JSONException when
     * deviceCategories is missing or not an array, or when deviceId is present but not a number.
     * Every other key is optional and falls back to a default.
     */
    @Nullable
    public static DeviceDTO fromJSONObject(final @NonNull JSONObject deviceJSONObject) throws JSONException {
        // The instance is created before the key check and is simply discarded on the early null
        // return.
        DeviceDTO deviceDTO = new DeviceDTO();
        // has() tests presence only, so a key whose value is JSON null still passes this check.
        if (!deviceJSONObject.has(APPLICATION_KEY) || !deviceJSONObject.has(PART_NUMBER)) {
            return null;
        }

        deviceDTO.setApplicationKey(deviceJSONObject.optString(APPLICATION_KEY));
        deviceDTO.setPartNumber(deviceJSONObject.optString(PART_NUMBER));
        // optString returns an empty string for a missing key, so after parsing deviceSettingsFile
        // is "" rather than null when the server sent none.
        deviceDTO.setDeviceSettingsFile(deviceJSONObject.optString(DEVICE_SETTINGS_FILE));
        // isNull is true both for a missing key and for an explicit JSON null, and either case
        // falls back to deviceSettingsFile. Example: {"deviceSettingsFile":"a.json"} with no
        // gcmSettingsFile leaves both fields as "a.json".
        deviceDTO.setGcmSettingsFile( !deviceJSONObject.isNull(GCM_SETTINGS_FILE) ? deviceJSONObject.optString(GCM_SETTINGS_FILE) : deviceJSONObject.optString(DEVICE_SETTINGS_FILE));

        // A missing name becomes "???". Only the exact mixed-case brand prefix followed by a space
        // is removed here, and only once. getProductDisplayName strips again on read and also
        // accepts the all-capitals form.
        String productDisplayName = deviceJSONObject.optString(PRODUCT_DISPLAY_NAME, "???");
        if (productDisplayName.startsWith("Zentra ")) {
            deviceDTO.setProductDisplayName(productDisplayName.replaceFirst("Zentra ", ""));
        } else {
 
            deviceDTO.setProductDisplayName(productDisplayName);
        }

        // getString is called only behind an isNull guard because it throws on a missing key. Each
        // optional string below therefore stays null when absent or JSON null.
        if (!deviceJSONObject.isNull(PRODUCT_SKU)) {
            deviceDTO.setProductSku(deviceJSONObject.getString(PRODUCT_SKU));
        }

        if (!deviceJSONObject.isNull(SERIAL_NUMBER)) {
            deviceDTO.setSerialNumber(deviceJSONObject.getString(SERIAL_NUMBER));
        }

        if (!deviceJSONObject.isNull(CURRENT_FIRMWARE_VERSION)) {
            deviceDTO.setCurrentFirmwareVersion(deviceJSONObject.getString(CURRENT_FIRMWARE_VERSION));
        }

        if (!deviceJSONObject.isNull(IMAGE_URL)) {
            deviceDTO.setImageUrl(deviceJSONObject.getString(IMAGE_URL));
        }

        if (!deviceJSONObject.isNull(DEVICE_EMBED_VIDEO_LINK)) {
            deviceDTO.setDeviceEmbedVideoLink(deviceJSONObject.getString(DEVICE_EMBED_VIDEO_LINK));
        }

        if (!deviceJSONObject.isNull(DEVICE_VIDEO_PAGE_LINK)) {
            deviceDTO.setDeviceVideoPageLink(deviceJSONObject.getString(DEVICE_VIDEO_PAGE_LINK));
        }

        // optBoolean returns false when a key is absent, so every flag read this way means "not
        // capable" unless the server says otherwise.
        deviceDTO.wifi = deviceJSONObject.optBoolean(WIFI);
        deviceDTO.setBluetoothClassic(deviceJSONObject.optBoolean(BLUETOOTH_CLASSIC_DEVICE));
        deviceDTO.setBle(deviceJSONObject.optBoolean(BLE_DEVICE));
        deviceDTO.wellness = deviceJSONObject.optBoolean(WELLNESS);
        deviceDTO.primary = deviceJSONObject.optBoolean(PRIMARY);
        // optInt gives 0 for a missing minimum version, and the same default applies to both
        // display orders below.
        deviceDTO.setMinGCMVersion(deviceJSONObject.optInt(MIN_GCM_VERSION));
        deviceDTO.segmentCapable = deviceJSONObject.optBoolean(SEGMENT_CAPABLE);
        deviceDTO.hybrid = deviceJSONObject.optBoolean(HYBRID);
        deviceDTO.setIntensityMinutesGoalCapable(deviceJSONObject.optBoolean(INTENSITY_MINUTES_GOAL_CAPABLE));
        deviceDTO.setFloorsClimbedGoalCapable(deviceJSONObject.optBoolean(FLOORS_CLIMBED_GOAL_CAPABLE));
        deviceDTO.setModerateIntensityMinutesGoalCapable(deviceJSONObject.optBoolean(MODERATE_INTENSITY_MINUTES_GOAL_CAPABLE));
        deviceDTO.setDisplayOrder(deviceJSONObject.optInt(DISPLAY_ORDER));
        deviceDTO.setGolfDisplayOrder(deviceJSONObject.optInt(GOLF_DISPLAY_ORDER));

        // The categories array is copied element by element with getString. An empty JSON array
        // gives a zero-length array, and isWellnessDevice then depends only on the partial part
        // number.
        JSONArray deviceCategoriesArray = deviceJSONObject.getJSONArray(DEVICE_CATEGORIES);
        String[] deviceCategories = new String[deviceCategoriesArray.length()];
        for (int i = 0; i < deviceCategoriesArray.length(); i++){
            deviceCategories[i] = deviceCategoriesArray.getString(i);
        }
        deviceDTO.setDeviceCategories(deviceCategories);

        if (!deviceJSONObject.isNull(INCLUDE_COUNTRIES)) {
            deviceDTO.setIncludeCountries(deviceJSONObject.getString(INCLUDE_COUNTRIES));
        }

        if (!deviceJSONObject.isNull(EXCLUDE_COUNTRIES)) {
            deviceDTO.setExcludeCountries(deviceJSONObject.getString(EXCLUDE_COUNTRIES));
        }

        // Overwrites the -1 default only when the key carries a non-null value.
        if (!deviceJSONObject.isNull(DEVICE_ID)) {
            deviceDTO.setDeviceId(deviceJSONObject.getLong(DEVICE_ID));
        }

        // optLong gives 0 when the product number is absent.
        deviceDTO.setFitProductNumber(deviceJSONObject.optLong(FIT_PRODUCT_NUMBER));
        deviceDTO.setGcj02CourseCapable(deviceJSONObject.optBoolean(GCJ02_COURSE_CAPABLE));
        // HR zones are supported only when the array is present and not empty
        if (deviceJSONObject.optJSONArray(SUPPORTED_HR_ZONES) != null) {
            deviceDTO.setSupportedHRZones(deviceJSONObject.optJSONArray(SUPPORTED_HR_ZONES).length() > 0);
        } else {
            deviceDTO.setSupportedHRZones(false);
        }
        deviceDTO.setActivityCourseCapable(deviceJSONObject.optBoolean(ACTIVITY_COURSE_CAPABLE));
        deviceDTO.activityWorkoutCapable = deviceJSONObject.optBoolean(WORKOUT_CAPABLE);
        deviceDTO.activityTrainingPlanCapable = deviceJSONObject.optBoolean((TRAINING_PLAN_CAPABLE));
        // Unlike the guarded strings above, displayName uses optString, so it is "" rather than
        // null when missing.
        deviceDTO.setDisplayName(deviceJSONObject.optString(DISPLAY_NAME));
        deviceDTO.mScheduleCapable = deviceJSONObject.optBoolean(SCHEDULE_CAPABLE);
        deviceDTO.mCustomWorkoutCapable = deviceJSONObject.optBoolean(CUSTOM_WORKOUT_CAPABLE);
        deviceDTO.mSwimWorkoutCapable = deviceJSONObject.optBoolean(SWIM_WORKOUT_CAPABLE);
        deviceDTO.mRunningWorkoutCapable = deviceJSONObject.optBoolean(RUNNING_WORKOUT_CAPABLE);
        deviceDTO.mCyclingWorkoutCapable = deviceJSONObject.optBoolean(CYCLING_WORKOUT_CAPABLE);
        deviceDTO.mAtpWorkoutCapable = deviceJSONObject.optBoolean(ATP_WORKOUT_CAPABLE);
        deviceDTO.mStrengthWorkoutCapable = deviceJSONObject.optBoolean(STRENGTH_WORKOUT_CAPABLE);
        deviceDTO.mCardioWorkoutCapable = deviceJSONObject.optBoolean(CARDIO_WORKOUT_CAPABLE);
        // The capability flag alone cannot tell a missing key from an explicit false.
        // customIntensityMinutesCapableExists, set two lines below, records which case occurred.
        deviceDTO.customIntensityMinutesCapable = deviceJSONObject.optBoolean(CUSTOM_INTENSITY_MINUTES_CAPABLE);
        // An empty string when absent, not null.
        deviceDTO.minCustomIntensityMinutesVersion = deviceJSONObject.optString(MIN_CUSTOM_INTENSITY_MINUTES_VER);
        // Key absent gives capable false and exists false. {"customIntensityMinutesCapable":
        // false} gives capable false and exists true. {"customIntensityMinutesCapable": true}
        // gives both true.
        deviceDTO.customIntensityMinutesCapableExists = !deviceJSONObject.isNull(CUSTOM_INTENSITY_MINUTES_CAPABLE);
        deviceDTO.mPrimaryActivityTrackerIndicator = deviceJSONObject.optBoolean(PRIMARY_ACTIVITY_TRACKER);
        deviceDTO.mPrimaryActivityTrackerSettingCapable = deviceJSONObject.optBoolean(PRIMARY_ACTIVITY_TRACKER_SETTING_CAPABLE);
        deviceDTO.mPrimaryTrainingCapable = deviceJSONObject.optBoolean(PRIMARY_TRAINING_CAPABLE);
        deviceDTO.mLhaBackupCapable = deviceJSONObject.optBoolean(LHA_BACKUP_CAPABLE);
        deviceDTO.mNfcCapable = deviceJSONObject.optBoolean(NFC_CAPABLE);
        deviceDTO.solarPanelUtilizationCapable = deviceJSONObject.optBoolean(SOLAR_PANEL_UTILIZATION_CAPABLE);
        // Passing true as the fallback means a record without isPrimaryUser reports
        // isPrimaryUser() as true.
        deviceDTO.setIsPrimaryUser(deviceJSONObject.optBoolean(IS_PRIMARY_USER, true));
        deviceDTO.setSupportsSecondaryUsers(deviceJSONObject.optBoolean(SUPPORTS_SECONDARY_USERS));
        deviceDTO.setLowHrAlertCapable(deviceJSONObject.optBoolean(LOW_HR_ALERT_CAPABLE));
        deviceDTO.setHighHrAlert(deviceJSONObject.optBoolean(HIGH_HR_ALERT_CAPABLE));
        deviceDTO.mSpectatorMessagingCapable = deviceJSONObject.optBoolean(SPECTATOR_MESSAGING_CAPABLE);
        deviceDTO.mTrainingStatusCapable = deviceJSONObject.optBoolean(TRAINING_STATUS_CAPABLE);
        deviceDTO.mTrainingStatusPauseCapable = deviceJSONObject.optBoolean(TRAINING_STATUS_PAUSE_CAPABLE);
        deviceDTO.setMeasurementUnitSetting(deviceJSONObject.optBoolean(MEASUREMENT_UNIT_SETTING_CAPABLE));
        deviceDTO.mPowerCurveCapable = deviceJSONObject.optBoolean(POWER_CURVE_CAPABLE);
        deviceDTO.mSecondaryWorkoutStepTargetCapable = deviceJSONObject.optBoolean(SECONDARY_WORKOUT_STEP_TARGET_CAPABLE);
        deviceDTO.mAssistancePlusCapable = deviceJSONObject.optBoolean(ASSISTANT_PLUS_CAPABLE);
        deviceDTO.mEmergencyCallingCapable = deviceJSONObject.optBoolean(EMERGENCY_CALLING_CAPABLE);
        deviceDTO.mSolarChargeCapable = deviceJSONObject.optBoolean(SOLAR_CHARGE_CAPABLE);
        deviceDTO.hasPowerButton = deviceJSONObject.optBoolean(HAS_POWER_BUTTON);
        deviceDTO.mDiveAppSyncCapable = deviceJSONObject.optBoolean(DIVE_APP_SYNC_CAPABLE);
        deviceDTO.dayOfWeekSleepWindowCapable = deviceJSONObject.optBoolean(DAY_OF_WEEK_SLEEP_WINDOW_CAPABLE);
        deviceDTO.golfAppSyncCapable = deviceJSONObject.optBoolean(GOLF_APP_SYNC_CAPABLE);
        deviceDTO.golfAppPairingCapable = deviceJSONObject.optBoolean(GOLF_APP_PAIRING_CAPABLE);
        deviceDTO.golfLiveScoringCapable = deviceJSONObject.optBoolean(GOLF_LIVE_SCORING_CAPABLE);
        // deviceTags stays null unless the key holds a non-null value.
        if (!deviceJSONObject.isNull(DEVICE_TAGS)) {
            deviceDTO.deviceTags = deviceJSONObject.getString(DEVICE_TAGS);
        }

        // optString yields "" when the key is missing, and that empty key is still passed to
        // PrimaryApp.fromKey.
        PrimaryApp primaryApp = PrimaryApp.fromKey(deviceJSONObject.optString(PRIMARY_APP));
        deviceDTO.primaryApp = primaryApp;

        // A fresh list is built on every parse. A missing or non-array incompatibleApplications
        // leaves it empty, which keeps the @NonNull contract on the field.
        List<PrimaryApp> incompatibleApps = new ArrayList<>();
        final JSONArray incompatibleAppsJSONArray = deviceJSONObject.optJSONArray(INCOMPATIBLE_APPS);
        if (incompatibleAppsJSONArray != null) {
            for (int i = 0; i < incompatibleAppsJSONArray.length(); i++) {
                final PrimaryApp incompatibleApp = PrimaryApp.fromKey(incompatibleAppsJSONArray.optString(i));
                // Keys that PrimaryApp.fromKey maps to UNSPECIFIED are skipped, so the stored list
                // never contains UNSPECIFIED.
                if (incompatibleApp != PrimaryApp.UNSPECIFIED) {
                    incompatibleApps.add(incompatibleApp);
                }
            }
        }
        deviceDTO.setIncompatibleApps(incompatibleApps);

        deviceDTO.wearableBackupRestoreCapable = deviceJSONObject.optBoolean(WEARABLE_BACKUP_CAPABLE);
        deviceDTO.hillScoreEnduranceScoreCapable = deviceJSONObject.optBoolean(HILLSCORE_ENDURANCESCORE_CAPABLE);
        deviceDTO.cyclingComputerBackupRestoreCapable = deviceJSONObject.optBoolean(CYCLING_COMPUTER_BACKUP_CAPABLE);
        deviceDTO.acuteChronicWorkloadRatioCapable = deviceJSONObject.optBoolean(ACUTE_CHRONIC_WORKLOAD_RATIO_CAPABLE);
        deviceDTO.bodyBatteryTrueUpCapable = deviceJSONObject.optBoolean(BODY_BATTERY_TRUE_UP_CAPABLE);

        // Every field not mentioned above keeps the value the default constructor gave it.
        return deviceDTO;
    }

    /**
     * All or nothing. If any element lacks applicationKey or partNumber, the whole result is null
     * and earlier parsed devices are discarded. Exceptions from getJSONObject on a non-object
     * element, or from fromJSONObject, propagate. An empty input gives a zero-length array, not
     * null. Example: three elements where the second lacks partNumber returns null.
     */
    @Nullable
    public static DeviceDTO[] fromJsonArray(final @NonNull JSONArray deviceJSONArray) throws JSONException {
        DeviceDTO[] devices = new DeviceDTO[deviceJSONArray.length()];
        for (int i = 0; i < deviceJSONArray.length(); i++) {
            DeviceDTO deviceDTO = DeviceDTO.fromJSONObject(deviceJSONArray.getJSONObject(i));
            if (deviceDTO == null) {
                return null;
            }

            // Output index equals input index, and a returned array never holds a null entry.
            devices[i] = deviceDTO;
        }

        return devices;
    }

	/*
     * Setter and Getter functions
	 */

    @Override
    public String getApplicationKey() {
        // The getters below mostly return their field as stored. The derived ones are called out
        // individually.
        return this.applicationKey;
    }

    public String getCurrentFirmwareVersion() {
        return this.currentFirmwareVersion;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's categories.
     */
    public String[] getDeviceCategories() {
        return this.deviceCategories;
    }

    /**
     * Joins the categories with "|" between entries and no trailing separator. Example:
     * ["WELLNESS", "FITNESS"] gives "WELLNESS|FITNESS". Null categories and a zero-length array
     * both give "".
     */
    public String getDeviceCategoriesPipeDelimited() {
        StringBuilder deviceCategoriesPipeDelimited = null;
        if(deviceCategories != null) {
            deviceCategoriesPipeDelimited = new StringBuilder();
            // The index is advanced inside the append, so the i < arrayLength check that follows
            // asks whether another element remains. That is what puts separators only between
            // elements.
            for (int i = 0, arrayLength = deviceCategories.length; i < arrayLength;) {
                deviceCategoriesPipeDelimited.append(deviceCategories[i++]);
                if (i < arrayLength) {
                    deviceCategoriesPipeDelimited.append("|");
                }
            }
        }
        return deviceCategoriesPipeDelimited != null ? deviceCategoriesPipeDelimited.toString() : "";
    }

    public String getDeviceEmbedVideoLink() {
        return this.deviceEmbedVideoLink;
    }

    @Override
    public long getDeviceId() {
        // INVALID_REMOTE_DEVICE_ID (-1) until a non-null deviceId is parsed or setDeviceId is
        // called.
        return this.deviceId;
    }

    @Nullable
    public String getDeviceSettingsFile() {
        // Null for placeholders and default-constructed objects, but "" rather than null after
        // fromJSONObject when the key was absent.
        return this.deviceSettingsFile;
    }

    @Nullable
    public String getDeviceTags() {
        return this.deviceTags;
    }

    public String getDeviceVideoPageLink() {
        return this.deviceVideoPageLink;
    }

    @Override
    public String getDisplayName() {
        return this.mDisplayName;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public String getExcludeCountries() {
        return this.excludeCountries;
    }

    public long getFitProductNumber() {
        return fitProductNumber;
    }

    @Nullable
    public String getGcmSettingsFile() {
        // After parsing, this holds the gcmSettingsFile value, or the deviceSettingsFile value
        // when that key was missing or null.
        return this.gcmSettingsFile;
    }

    public int getGolfDisplayOrder() {
        return mGolfDisplayOrder;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIncludeCountries() {
        return this.includeCountries;
    }

    @NonNull
    public List<PrimaryApp> getIncompatibleApps() {
        // Returns the live list. For parsed objects it is the list built in fromJSONObject, and
        // for unparcelled ones the list filled by readTypedList.
        return incompatibleApps;
    }

    public String getMinCustomIntensityMinutesVersion() {
        return this.minCustomIntensityMinutesVersion;
    }

    public int getMinGCMVersion() {
        // 0 for parsed records without the key, and DEFAULT_MIN_GCM_ANROID_VERSION for
        // placeholders.
        return this.minGCMVersion;
    }

    @Override
    public String getPartNumber() {
        return this.partNumber;
    }

    @Override
    public String getPartNumberPartial() {
        // Returns a four-character slice starting two characters after the first dash. Example:
        // "006-B1620-15" has its dash at index 3, so substring(5, 9) gives "1620". A part number
        // of exactly four characters is returned unchanged, and null gives null.
        if (partNumber != null) {
            // Use the four characters after the first dash and its following letter (ex. "006-B1620-15" = "1620")
            if (this.partNumber.length() == 4) {
                return this.partNumber;
            } else {
                try {
                    // With no dash, indexOf returns -1 and the slice starts at index 1. Example:
                    // "ABCDEFG" gives "BCDE".
                    int dash1 = this.partNumber.indexOf("-", 0);
                    return this.partNumber.substring(dash1 + 2, dash1 + 6);
                } catch (IndexOutOfBoundsException e) {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    public PrimaryApp getPrimaryApp() {
        return primaryApp;
    }

    /**
     * Strips either casing of the seven-character brand prefix, including its space, then trims
     * the rest. Example: a stored name with the all-capitals prefix followed by "  X1" comes back
     * as "X1". The parser removed only the mixed-case prefix, so this is the only place the
     * all-capitals form is removed.
     */
    @Override
    public String getProductDisplayName() {
        if (productDisplayName == null) {
            return null;
        }
        //strip out a leading brand prefix
        if (productDisplayName.startsWith("Zentra ") || productDisplayName.startsWith("ZENTRA ")) {
            return productDisplayName.substring(7, productDisplayName.length()).trim();
        }
        return productDisplayName;
    }

    @Override
    public String getProductSku() { return this.productSku; }

    @Override
    public String getSerialNumber() { return this.serialNumber; }

    /**
     * True only when the supportedHrZones array was present and non-empty in the JSON.
     */
    public boolean getSupportedHRZones() {
        return this.supportedHrZones;
    }

    public boolean hasPowerButton() {
        return hasPowerButton;
    }

    /**
     * False for a null part number, an empty one, or NON_PAIRABLE_PART_NUMBER. Every placeholder
     * from notFoundDevice therefore fails this check.
     */
    public boolean hasValidProductNumber() {
        return !TextUtils.isEmpty(this.partNumber) && !this.partNumber.equals(NON_PAIRABLE_PART_NUMBER);
    }

    public boolean isActivityCourseCapable() {
        return this.activityCourseCapable;
    }

    public boolean isActivityTrainingPlanCapable() {
        return this.activityTrainingPlanCapable;
    }

    public boolean isActivityWorkoutCapable() {
        return this.activityWorkoutCapable;
    }

    public boolean isAcuteChronicWorkloadRatioCapable() {
        return acuteChronicWorkloadRatioCapable;
    }

    public boolean isAssistancePlusCapable() {
        return this.mAssistancePlusCapable;
    }

    @Override
    public boolean isBle() {
        return this.ble;
    }

    @Override
    public boolean isBluetoothClassic() {
        return this.bluetoothClassic;
    }

    public boolean isBodyBatteryTrueUpCapable() {
        return bodyBatteryTrueUpCapable;
    }

    /**
     * Requires the schedule flag plus at least one workout flag. Example: schedule true and swim
     * true gives true; schedule false gives false whatever the workout flags say; schedule true
     * with every workout flag false gives false.
     */
    public boolean isCalendarSyncCapable() {
        return mScheduleCapable && (activityWorkoutCapable || mCustomWorkoutCapable || mSwimWorkoutCapable || mRunningWorkoutCapable || mCyclingWorkoutCapable || mAtpWorkoutCapable || mStrengthWorkoutCapable || mCardioWorkoutCapable);
    }

    /**
     * False both when the server sent false and when it sent nothing. Use
     * customIntensityMinutesCapableExists to tell the two apart.
     */
    public boolean isCustomIntensityMinutesCapable() {
        return this.customIntensityMinutesCapable;
    }

    public boolean isCyclingComputerBackupRestoreCapable() {
        return cyclingComputerBackupRestoreCapable;
    }

    public boolean isDayOfWeekSleepWindowCapable() {
        return this.dayOfWeekSleepWindowCapable;
    }

    public boolean isDiveAppSyncCapable() {
        return this.mDiveAppSyncCapable;
    }

    public boolean isEmergencyCallingCapable() {
        return this.mEmergencyCallingCapable;
    }

    public boolean isFloorsClimbedGoalCapable() {
        return this.floorsClimbedGoalCapable;
    }

    public boolean isGcj02CourseCapable() {
        return this.gcj02CourseCapable;
    }

    public boolean isGolfAppPairingCapable() {
        return this.golfAppPairingCapable;
    }

    public boolean isGolfAppSyncCapable() {
        return this.golfAppSyncCapable;
    }

    public boolean isGolfLiveScoringCapable() {
        return this.golfLiveScoringCapable;
    }

    public boolean isHighHrAlertCapable() {
        return this.highHrAlertCapable;
    }

    public boolean isHillScoreEnduranceScoreCapable() {
        return this.hillScoreEnduranceScoreCapable;
    }

    public boolean isHybrid() {
        return this.hybrid;
    }

    public boolean isIntensityMinutesGoalCapable() {
        return this.intensityMinutesGoalCapable;
    }

    public boolean isLhaBackupCapable() {
        return this.mLhaBackupCapable;
    }

    public boolean isLowHrAlertCapable() {
        return  this.lowHrAlertCapable;
    }

    public boolean isMeasurementUnitSettingCapable() {
        return measurementUnitSettingCapable;
    }

    public boolean isModerateIntensityMinutesGoalCapable() {
        return this.moderateIntensityMinutesGoalCapable;
    }

    public boolean isNfcCapable() {
        return this.mNfcCapable;
    }

    public boolean isPowerCurveCapable() {
        return this.mPowerCurveCapable;
    }

    /**
     * Returns the raw primary flag from JSON, which notFoundDevice forces to true.
     */
    public boolean isPrimary() {
        return this.primary;
    }

    public boolean isPrimaryActivityTracker() {
        return this.mPrimaryActivityTrackerIndicator;
    }

    public boolean isPrimaryActivityTrackerSettingCapable() {
        return this.mPrimaryActivityTrackerSettingCapable;
    }

    public boolean isPrimaryTrainingCapable() {
        return this.mPrimaryTrainingCapable;
    }

    public boolean isPrimaryUser() {
        return isPrimaryUser;
    }

    public boolean isSecondaryWorkoutStepTargetCapable() {
        return this.mSecondaryWorkoutStepTargetCapable;
    }

    public boolean isSegmentCapable() {
        return this.segmentCapable;
    }

    public boolean isSolarChargeCapable() {
        return this.mSolarChargeCapable;
    }

    public boolean isSolarPanelUtilizationCapable() {
        return solarPanelUtilizationCapable;
    }

    public boolean isSpectatorMessagingCapable() {
        return this.mSpectatorMessagingCapable;
    }

    public boolean isTrainingStatusCapable() {
        return this.mTrainingStatusCapable;
    }

    public boolean isTrainingStatusPauseCapable() {
        return this.mTrainingStatusPauseCapable;
    }

    /**
     * A code passes when it is not found in excludeCountries and either includeCountries is empty
     * or contains it. Both tests are substring searches on the raw strings. Examples: exclude
     * "US,CA" rejects "CA". Include "DE,FR" with an empty exclude accepts "DE" and rejects "US".
     * Both empty or null accepts any code.
     */
    public boolean isValidCountry(@NonNull final String countryCode) {
        if ((TextUtils.isEmpty(excludeCountries) || !excludeCountries.contains(countryCode)) && (TextUtils.isEmpty(includeCountries) || includeCountries.contains(countryCode))) {
            return true;
        }
        return false;
    }

    public boolean isWearableBackupRestoreCapable() {
        return wearableBackupRestoreCapable;
    }

    /**
     * Ignores the raw wellness field. The answer is true when any category equals WELLNESS
     * ignoring case, or when getPartNumberPartial returns null. Examples: part "006-B1620-15" with
     * ["FITNESS"] gives false; the same part with ["wellness"] gives true; a null part number
     * gives true whatever the categories.
     */
    @Override
    public boolean isWellnessDevice() {
        boolean isWearableDevice = false;
        if (this.deviceCategories != null && this.deviceCategories.length > 0) {
            ActivityCategory thisActivityCategory = ActivityCategory.NOTFOUND_CATEGORY;
            for (String category : this.deviceCategories) {
                if ("WELLNESS".equalsIgnoreCase(category)) {
                    isWearableDevice = true;
                    break;
                }
            }
        }
        // This check runs even after a category match and can only turn the answer to true. Null,
        // unsliceable and placeholder part numbers are all classed as wellness devices.
        if (getPartNumberPartial() == null) {
            isWearableDevice = true;
        }
        return isWearableDevice;
    }

    public boolean isWifi() {
        return this.wifi;
    }

    /**
     * Most setters are private, so those fields can be set only by the factories in this class.
     * The few public setters below are the only way outside code can change an instance.
     */
    private void setApplicationKey(final String applicationKey) {
        this.applicationKey = applicationKey;
    }

    private void setBle(final boolean ble) {
        this.ble = ble;
    }

    private void setBluetoothClassic(final boolean bluetoothClassic) {
        this.bluetoothClassic = bluetoothClassic;
    }

    public void setActivityCourseCapable(final boolean activityCourseCapable) {
        this.activityCourseCapable = activityCourseCapable;
    }

    private void setCurrentFirmwareVersion(final String currentFirmwareVersion) {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }

    private void setDeviceCategories(final String[] deviceCategories) {
        this.deviceCategories = deviceCategories;
    }

    private void setDeviceEmbedVideoLink(final String deviceEmbedVideoLink) {
        this.deviceEmbedVideoLink = deviceEmbedVideoLink;
    }

    /**
     * Public through the interface, so callers can replace the id parsed from JSON or the -1
     * default.
     */
    @Override
    public void setDeviceId(final long deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Accepts null, which is how notFoundDevice leaves it.
     */
    public void setDeviceSettingsFile(@Nullable final String deviceSettingsFile) {
        this.deviceSettingsFile = deviceSettingsFile;
    }

    private void setDeviceVideoPageLink(final String deviceVideoPageLink) {
        this.deviceVideoPageLink = deviceVideoPageLink;
    }

    private void setDisplayName(final String displayName) {
        this.mDisplayName = displayName;
    }

    public void setDisplayOrder(final int displayOrder) {
        this.mDisplayOrder = displayOrder;
    }

    private void setExcludeCountries(final String excludeCountries) {
        this.excludeCountries = excludeCountries;
    }

    public void setFitProductNumber(final long fitProductNumber) {
        this.fitProductNumber = fitProductNumber;
    }

    public void setGcj02CourseCapable(final boolean gcj02CourseCapable) {
        this.gcj02CourseCapable = gcj02CourseCapable;
    }

    /**
     * Setting this directly skips the fallback to deviceSettingsFile that fromJSONObject applies.
     */
    public void setGcmSettingsFile(@Nullable final String gcmSettingsFile) {
        this.gcmSettingsFile = gcmSettingsFile;
    }

    public void setGolfDisplayOrder(final int golfDisplayOrder) {
        this.mGolfDisplayOrder = golfDisplayOrder;
    }

    private void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setIncludeCountries(final String includeCountries) {
        this.includeCountries = includeCountries;
    }

    private void setIncompatibleApps(final List<PrimaryApp> incompatibleApps) {
        this.incompatibleApps = incompatibleApps;
    }

    private void setIsPrimaryUser(final boolean isPrimaryUser) {
        this.isPrimaryUser = isPrimaryUser;
    }

    public void setLowHrAlertCapable(final boolean lowHrAlertCapable){
        this.lowHrAlertCapable= lowHrAlertCapable;
    }

    private void setHighHrAlert(final boolean isHighHrAlertCapable){
        this.highHrAlertCapable= isHighHrAlertCapable;
    }

    private void setMeasurementUnitSetting(final boolean isMeasurementUnitSettingCapable) {
        this.measurementUnitSettingCapable = isMeasurementUnitSettingCapable;
    }

    private void setModerateIntensityMinutesGoalCapable(final boolean moderateIntensityMinutesGoalCapable) {
        this.moderateIntensityMinutesGoalCapable = moderateIntensityMinutesGoalCapable;
    }

    private void setFloorsClimbedGoalCapable(final boolean floorsClimbedGoalCapable) {
        this.floorsClimbedGoalCapable = floorsClimbedGoalCapable;
    }

    private void setIntensityMinutesGoalCapable(final boolean intensityMinutesGoalCapable) {
        this.intensityMinutesGoalCapable = intensityMinutesGoalCapable;
    }

    private void setMinGCMVersion(final int minGCMVersion) {
        this.minGCMVersion = minGCMVersion;
    }

    private void setPartNumber(final String partNumber) {
        this.partNumber = partNumber;
    }

    private void setProductDisplayName(final String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    private void setProductSku(final String productSku) { this.productSku = productSku; }

    private void setSerialNumber(final String serialNumber) { this.serialNumber = serialNumber; }

    private void setSupportedHRZones(final boolean supportedHrZones) {
        this.supportedHrZones = supportedHrZones;
    }

    /**
     * Named without an "is" prefix, unlike the other flag getters. It returns the raw
     * supportsSecondaryUsers value parsed from JSON.
     */
    public boolean supportsSecondaryUsers() {
        return this.supportsSecondaryUsers;
    }

    private void setSupportsSecondaryUsers(final boolean supportsSecondaryUsers) {
        this.supportsSecondaryUsers = supportsSecondaryUsers;
    }

    /**
     * Builds a multi-line dump with one "name:value" line per field, printing null strings as
     * "null". The raw wellness flag is labelled as not for use and shown next to the derived
     * isWellnessDevice() result. The last flag is handed with the builder to
     * Utils2.appendBooleanThenString instead of being concatenated.
     */
    @NonNull
    @Override
    public String toString() {
        return Utils2.appendBooleanThenString("\n", new StringBuilder("DeviceDTO:\n"
                + "deviceId:" + this.deviceId
                + "\n" + "applicationKey:" + (applicationKey == null ? "null" : applicationKey)
                + "\n" + "partNumber:" + (partNumber == null ? "null" : partNumber)
                + "\n" + "productDisplayName:" + (productDisplayName == null ? "null" : productDisplayName)
                + "\n" + "productSku:" + (productSku == null ? "null" : productSku)
                + "\n" + "serialNumber:" + (serialNumber == null ? "null" : serialNumber)
                + "\n" + "currentFirmwareVersion:" + (currentFirmwareVersion == null ? "null" : currentFirmwareVersion)
                + "\n" + "imageUrl:" + (imageUrl == null ? "null" : imageUrl)
                + "\n" + "deviceEmbedVideoLink:" + (deviceEmbedVideoLink == null ? "null" : deviceEmbedVideoLink)
                + "\n" + "deviceVideoPageLink:" + (deviceVideoPageLink == null ? "null" : deviceVideoPageLink)
                + "\n" + "wifi:" + this.wifi
                + "\n" + "bluetoothClassic:" + this.bluetoothClassic
                + "\n" + "ble:" + this.ble
                + "\n" + "segmentCapable:" + this.segmentCapable
                + "\n" + "wellness (do not use!):" + this.wellness
                + "\n" + "isWellnessDevice():" + this.isWellnessDevice()
                + "\n" + "primary:" + this.primary
                + "\n" + "minGCMVersion:" + this.minGCMVersion
                + "\n" + "deviceCategories:" + (deviceCategories == null ? "null" : Arrays.toString(deviceCategories))
                + "\n" + "includeCountries:" + (includeCountries == null ? "null" : includeCountries)
                + "\n" + "excludeCountries:" + (excludeCountries == null ? "null" : excludeCountries)
                + "\n" + "displayOrder:" + this.mDisplayOrder
                + "\n" + "golfDisplayOrder:" + this.mGolfDisplayOrder
                + "\n" + "fitProductNumber:" + this.fitProductNumber
                + "\n" + "gcj02CourseCapable:" + this.gcj02CourseCapable
                + "\n" + "supportedHRZones:" + this.supportedHrZones
                + "\n" + "activityCourseCapable:" + this.activityCourseCapable
                + "\n" + "customIntensityMinutesCapable:" + this.customIntensityMinutesCapable
                + "\n" + "minCustomIntensityMinutesVersion:" + this.minCustomIntensityMinutesVersion
                + "\n" + "workoutCapable:" + this.activityWorkoutCapable
                + "\n" + "scheduleCapable:" + this.mScheduleCapable
                + "\n" + "customWorkoutCapable:" + this.mCustomWorkoutCapable
                + "\n" + "swimWorkoutCapable:" + this.mSwimWorkoutCapable
                + "\n" + "runningWorkoutCapable:" + this.mRunningWorkoutCapable
                + "\n" + "cyclingWorkoutCapable:" + this.mCyclingWorkoutCapable
                + "\n" + "atpWorkoutCapable:" + this.mAtpWorkoutCapable
                + "\n" + "strengthWorkoutCapable:" + this.mStrengthWorkoutCapable
                + "\n" + "cardioWorkoutCapable:" + this.mCardioWorkoutCapable
                + "\n" + "primaryActivityTrackerIndicator:" + this.mPrimaryActivityTrackerIndicator
                + "\n" + "primaryActivityTrackerSettingCapable:" + this.mPrimaryActivityTrackerSettingCapable
                + "\n" + "primaryTrainingCapable:" + this.mPrimaryTrainingCapable
                + "\n" + "lhaBackupCapable:" + this.mLhaBackupCapable
                + "\n" + "nfcCapable:" + this.mNfcCapable
                + "\n" + "solarPanelUtilizationCapable:" + this.solarPanelUtilizationCapable
                + "\n" + "isPrimaryUser:" + this.isPrimaryUser
                + "\n" + "supportsSecondaryUsers:" + this.supportsSecondaryUsers
                + "\n" + "isLowHRAlarmCapable:" + this.lowHrAlertCapable
                + "\n" + "isHighHrAlertCapable:" + this.highHrAlertCapable
                + "\n" + "deviceSettingsFile:" + this.deviceSettingsFile
                + "\n" + "gcmSettingsFile:" + this.gcmSettingsFile
                + "\n" + "spectatorMessagingCapable" + this.mSpectatorMessagingCapable
                + "\n" + "trainingStatusCapable:" + this.mTrainingStatusCapable
                + "\n" + "trainingStatusPauseCapable:" + this.mTrainingStatusPauseCapable
                + "\n" + "measurementUnitSettingCapable:" + this.measurementUnitSettingCapable
                + "\n" + "powerCurveCapable:" + this.mPowerCurveCapable
                + "\n" + "secondaryWorkoutStepTargetCapable:" + this.mSecondaryWorkoutStepTargetCapable
                + "\n" + "assistancePlusCapable:" + this.mAssistancePlusCapable
                + "\n" + "emergencyCallingCapable:" + this.mEmergencyCallingCapable
                + "\n" + "solarChargeCapable:" + this.mSolarChargeCapable
                + "\n" + "hasPowerButton:" + this.hasPowerButton
                + "\n" + "diveAppSyncCapable:" + this.mDiveAppSyncCapable
                + "\n" + "dayOfWeekSleepWindowCapable:" + this.dayOfWeekSleepWindowCapable
                + "\n" + "golfAppSyncCapable:" + this.golfAppSyncCapable
                + "\n" + "golfAppPairingCapable:" + this.golfAppPairingCapable
                + "\n" + "golfLiveScoringCapable:" + this.golfLiveScoringCapable
                + "\n" + "deviceTags" + this.deviceTags
                + "\n" + "primaryApp:" + this.primaryApp
                + "\n" + "incompatibleApps: " + this.incompatibleApps
                + "\n" + "wearableBackupRestoreCapable:" + this.wearableBackupRestoreCapable
                + "\n" + "hillScoreEnduranceScoreCapable:" + this.hillScoreEnduranceScoreCapable
                + "\n" + "cyclingComputerBackupRestoreCapable:" + this.cyclingComputerBackupRestoreCapable
                + "\n" + "acuteChronicWorkloadRatioCapable:" + this.acuteChronicWorkloadRatioCapable
                + "\n" + "bodyBatteryTrueUpCapable:"), this.bodyBatteryTrueUpCapable);
    }

    /**
     * True when the JSON held a non-null customIntensityMinutesCapable value, whether true or
     * false. It survives parcelling because it is written and read beside the flag.
     */
    public boolean customIntensityMinutesCapableExists() {
        return this.customIntensityMinutesCapableExists;
    }

    /**
     * Writes, in order: strings and numbers, the categories, settings files, booleans as ints,
     * tags, the primary app, the incompatible apps, and five trailing flags. No version marker or
     * field count is written, so the read side relies purely on position. A new field must be
     * added at the same position in both this method and the Parcel constructor.
     */
    @Override
    public void writeToParcel(final @NonNull Parcel dest, final int flags) {
        dest.writeString(applicationKey);
        dest.writeString(partNumber);
        dest.writeString(productDisplayName);
        dest.writeString(productSku);
        dest.writeString(serialNumber);
        dest.writeString(currentFirmwareVersion);
        dest.writeString(imageUrl);
        dest.writeString(deviceEmbedVideoLink);
        dest.writeString(deviceVideoPageLink);
        dest.writeInt(minGCMVersion);
        dest.writeString(includeCountries);
        dest.writeString(excludeCountries);
        dest.writeString(mDisplayName);
        dest.writeLong(deviceId);
        // writeStringArray accepts a null array, and createStringArray on the read side returns
        // null for it, so null categories survive the round trip.
        dest.writeStringArray(deviceCategories);
        dest.writeString(minCustomIntensityMinutesVersion);
        dest.writeString(deviceSettingsFile);
        dest.writeString(gcmSettingsFile);
        // Booleans travel as ints, 1 for true and 0 for false; the constructor treats any nonzero
        // value as true.
        dest.writeInt(wifi ? 1 : 0);
        dest.writeInt(bluetoothClassic ? 1 : 0);
        dest.writeInt(ble ? 1 : 0);
        dest.writeInt(wellness ? 1 : 0);
        dest.writeInt(primary ? 1 : 0);
        dest.writeInt(segmentCapable ? 1 : 0);
        dest.writeInt(hybrid ? 1 : 0);
        dest.writeInt(intensityMinutesGoalCapable ? 1 : 0);
        dest.writeInt(floorsClimbedGoalCapable ? 1 : 0);
        dest.writeInt(moderateIntensityMinutesGoalCapable ? 1 : 0);
        dest.writeInt(customIntensityMinutesCapable ? 1 : 0);
        dest.writeInt(customIntensityMinutesCapableExists ? 1 : 0);
        dest.writeInt(mSpectatorMessagingCapable ? 1 : 0);
        dest.writeInt(mTrainingStatusCapable ? 1 : 0);
        dest.writeInt(mTrainingStatusPauseCapable ? 1 : 0);
        // Display orders and the fit product number sit among the boolean ints here, so they must
        // be read back with readInt and readLong at exactly these positions.
        dest.writeInt(mDisplayOrder);
        dest.writeInt(mGolfDisplayOrder);
        dest.writeLong(fitProductNumber);
        dest.writeInt(gcj02CourseCapable ? 1 : 0);
        dest.writeInt(supportedHrZones ? 1 : 0);
        dest.writeInt(activityCourseCapable ? 1 : 0);
        dest.writeInt(activityWorkoutCapable ? 1 : 0);
        dest.writeInt(activityTrainingPlanCapable ? 1 : 0);
        dest.writeInt(mScheduleCapable ? 1 : 0);
        dest.writeInt(mCustomWorkoutCapable ? 1 : 0);
        dest.writeInt(mSwimWorkoutCapable ? 1 : 0);
        dest.writeInt(mRunningWorkoutCapable ? 1 : 0);
        dest.writeInt(mCyclingWorkoutCapable ? 1 : 0);
        dest.writeInt(mAtpWorkoutCapable ? 1 : 0);
        dest.writeInt(mStrengthWorkoutCapable ? 1 : 0);
        dest.writeInt(mCardioWorkoutCapable ? 1 : 0);
        dest.writeInt(mPrimaryActivityTrackerIndicator ? 1 : 0);
        dest.writeInt(mPrimaryActivityTrackerSettingCapable ? 1 : 0);
        dest.writeInt(mPrimaryTrainingCapable ? 1 : 0);
        dest.writeInt(mLhaBackupCapable ? 1 : 0);
        dest.writeInt(mNfcCapable ? 1 : 0);
        dest.writeInt(solarPanelUtilizationCapable ? 1 : 0);
        dest.writeInt(isPrimaryUser ? 1 : 0);
        dest.writeInt(supportsSecondaryUsers ? 1 : 0);
        dest.writeInt(lowHrAlertCapable ? 1 : 0);
        dest.writeInt(highHrAlertCapable ? 1 : 0);
        dest.writeInt(measurementUnitSettingCapable ? 1 : 0);
        dest.writeInt(mPowerCurveCapable ? 1 : 0);
        dest.writeInt(mSecondaryWorkoutStepTargetCapable ? 1 : 0);
        dest.writeInt(mAssistancePlusCapable ? 1 : 0);
        dest.writeInt(mEmergencyCallingCapable ? 1 : 0);
        dest.writeInt(mSolarChargeCapable ? 1 : 0);
        dest.writeInt(hasPowerButton ? 1 : 0);
        dest.writeInt(mDiveAppSyncCapable ? 1 : 0);
        dest.writeInt(dayOfWeekSleepWindowCapable ? 1 : 0);
        dest.writeInt(golfAppSyncCapable ? 1 : 0);
        dest.writeInt(golfAppPairingCapable ? 1 : 0);
        dest.writeInt(golfLiveScoringCapable ? 1 : 0);
        dest.writeString(deviceTags);
        // The primary app is written as a Serializable, while the incompatible apps below use the
        // typed-list path with PrimaryApp.CREATOR. The read side must use readSerializable and
        // readTypedList at the matching positions.
        dest.writeSerializable(primaryApp);
        dest.writeTypedList(incompatibleApps);
        dest.writeInt(wearableBackupRestoreCapable ? 1 : 0);
        dest.writeInt(hillScoreEnduranceScoreCapable ? 1 : 0);
        dest.writeInt(cyclingComputerBackupRestoreCapable ? 1 : 0);
        dest.writeInt(acuteChronicWorkloadRatioCapable ? 1 : 0);
        // The last value written. Any field appended after it needs a matching read after
        // bodyBatteryTrueUpCapable in the constructor.
        dest.writeInt(bodyBatteryTrueUpCapable ? 1 : 0);
    }

    /**
     * Compares the stored productDisplayName, not getProductDisplayName, after lower-casing both
     * with the default locale. Both names must be non-null. Example: "alpha" against "Beta"
     * compares "alpha" with "beta" and is negative. A name with the all-capitals prefix, which the
     * parser leaves in place, sorts by that prefix.
     */
    @Override
    public int compareTo(@NonNull final DeviceDTO that) {
        return this.productDisplayName.toLowerCase().compareTo(that.productDisplayName.toLowerCase());
    }

    /**
     * Public entry point to the private parcel constructor.
     */
    public DeviceDTO(final Parcel in, final int flags) {
        // Ignores the flags argument and runs the same field-by-field read as the private
        // constructor.
        this(in);
    }

    /**
     * Reads every field in the order writeToParcel writes them. Fields with initializers are
     * reassigned here, so deviceId takes the parcelled value instead of -1.
     */
    private DeviceDTO(@NonNull final Parcel in) {
        this.applicationKey = in.readString();
        this.partNumber = in.readString();
        this.productDisplayName = in.readString();
        this.productSku = in.readString();
        this.serialNumber = in.readString();
        this.currentFirmwareVersion = in.readString();
        this.imageUrl = in.readString();
        this.deviceEmbedVideoLink = in.readString();
        this.deviceVideoPageLink = in.readString();
        this.minGCMVersion = in.readInt();
        this.includeCountries = in.readString();
        this.excludeCountries = in.readString();
        this.mDisplayName = in.readString();
        this.deviceId = in.readLong();
        // Returns null when a null array was written, matching the nullable categories field.
        this.deviceCategories = in.createStringArray();
        this.minCustomIntensityMinutesVersion = in.readString();
        this.deviceSettingsFile = in.readString();
        this.gcmSettingsFile = in.readString();
        this.wifi = in.readInt() != 0;
        this.bluetoothClassic = in.readInt() != 0;
        this.ble = in.readInt() != 0;
        this.wellness = in.readInt() != 0;
        this.primary = in.readInt() != 0;
        this.segmentCapable = in.readInt() != 0;
        this.hybrid = in.readInt() != 0;
        this.intensityMinutesGoalCapable = in.readInt() != 0;
        this.floorsClimbedGoalCapable = in.readInt() != 0;
        this.moderateIntensityMinutesGoalCapable = in.readInt() != 0;
        this.customIntensityMinutesCapable = in.readInt() != 0;
        this.customIntensityMinutesCapableExists = in.readInt() != 0;
        this.mSpectatorMessagingCapable = in.readInt() != 0;
        this.mTrainingStatusCapable = in.readInt() != 0;
        this.mTrainingStatusPauseCapable = in.readInt() != 0;
        this.mDisplayOrder = in.readInt();
        this.mGolfDisplayOrder = in.readInt();
        this.fitProductNumber = in.readLong();
        this.gcj02CourseCapable = in.readInt() != 0;
        this.supportedHrZones = in.readInt() != 0;
        this.activityCourseCapable = in.readInt() != 0;
        this.activityWorkoutCapable = in.readInt() != 0;
        this.activityTrainingPlanCapable = in.readInt() != 0;
        this.mScheduleCapable = in.readInt() != 0;
        this.mCustomWorkoutCapable = in.readInt() != 0;
        this.mSwimWorkoutCapable = in.readInt() != 0;
        this.mRunningWorkoutCapable = in.readInt() != 0;
        this.mCyclingWorkoutCapable = in.readInt() != 0;
        this.mAtpWorkoutCapable = in.readInt() != 0;
        this.mStrengthWorkoutCapable = in.readInt() != 0;
        this.mCardioWorkoutCapable = in.readInt() != 0;
        this.mPrimaryActivityTrackerIndicator = in.readInt() != 0;
        this.mPrimaryActivityTrackerSettingCapable = in.readInt() != 0;
        this.mPrimaryTrainingCapable = in.readInt() != 0;
        this.mLhaBackupCapable = in.readInt() != 0;
        this.mNfcCapable = in.readInt() != 0;
        this.solarPanelUtilizationCapable = in.readInt() != 0;
        this.isPrimaryUser = in.readInt() != 0;
        this.supportsSecondaryUsers = in.readInt() != 0;
        this.lowHrAlertCapable = in.readInt() != 0;
        this.highHrAlertCapable = in.readInt() !=0;
        this.measurementUnitSettingCapable= in.readInt()!=0;
        this.mPowerCurveCapable = in.readInt() != 0;
        this.mSecondaryWorkoutStepTargetCapable = in.readInt() != 0;
        this.mAssistancePlusCapable = in.readInt() != 0;
        this.mEmergencyCallingCapable = in.readInt() != 0;
        this.mSolarChargeCapable = in.readInt() != 0;
        this.hasPowerButton = in.readInt() != 0;
        this.mDiveAppSyncCapable = in.readInt() != 0;
        this.dayOfWeekSleepWindowCapable = in.readInt() != 0;
        this.golfAppSyncCapable = in.readInt() != 0;
        this.golfAppPairingCapable = in.readInt() != 0;
        this.golfLiveScoringCapable = in.readInt() != 0;
        this.deviceTags = in.readString();
        // The cast depends on the writer having stored a PrimaryApp with writeSerializable at this
        // same position. A null written there comes back as null.
        this.primaryApp = (PrimaryApp) in.readSerializable();
        // readTypedList fills an existing list rather than returning one, so a fresh list is
        // created first. This also keeps incompatibleApps non-null after unparcelling.
        this.incompatibleApps = new ArrayList<>();
        in.readTypedList(this.incompatibleApps, PrimaryApp.CREATOR);
        this.wearableBackupRestoreCapable = in.readInt() != 0;
        this.hillScoreEnduranceScoreCapable = in.readInt() != 0;
        this.cyclingComputerBackupRestoreCapable = in.readInt() != 0;
        this.acuteChronicWorkloadRatioCapable = in.readInt() != 0;
        // The last read must match the last write in writeToParcel, or later fields would shift.
        this.bodyBatteryTrueUpCapable = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }
}
