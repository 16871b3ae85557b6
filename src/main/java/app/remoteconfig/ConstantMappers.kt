/*
 * Converts between numeric codes and their names, messages, Android resource ids and URLs for
 * sync, legal, controls-menu and remote-config code, and adds small helpers for parcels, string
 * builders, logging and view inflation. Most lookups are a single when over fixed numbers starting
 * at 1. Name-to-number parsers reject a null name with NullPointerException and an unknown name
 * with IllegalArgumentException. Number lookups throw NullPointerException on an unlisted number,
 * except the stage and source name functions, which return the text "null". Several tables share
 * one numbering and must stay aligned, and the ConstantMappers object re-exposes many functions as
 * @JvmStatic members so that Java calls them as static methods.
 */
package app.remoteconfig

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dive.helpers.DiveHelpers
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.legal.LocaleTag
import com.airbnb.lottie.IntEnumHelpers
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Intrinsics

/**
 * Maps a stage number from 1 to 6 to its name. Any other number makes the when yield null, and
 * null.toString() returns the text "null", so 7 gives "null" instead of throwing.
 */
fun getStageName(stage: Int): String {
    val stageName = when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> null
    }

    return stageName.toString()
}

/**
 * Inverse of getLegacyGfdiFailureName: each name maps to the number that function turns back into
 * it, so "REMOTE_DEVICE_CRC_ERROR" gives 7 and 7 gives the same name back. Matching is exact and
 * case-sensitive, so a name in another case or with surrounding blanks reaches the
 * IllegalArgumentException branch.
 */
fun parseLegacyGfdiFailure(name: String?): Int {
    // The null check runs before the when, so a null name fails with NullPointerException and its
    // own message instead of reaching the unknown-name branch.
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "FILE_NOT_FOUND" -> 1
        "FILE_IO_EXCEPTION" -> 2
        "CAN_NOT_READ_FROM_FILE" -> 3
        "FILE_DATA_TRANSFER_FAILED" -> 4
        "REMOTE_DEVICE_DISCONNECTED" -> 5
        "REMOTE_DEVICE_ABORT_FILE_TRANSFER" -> 6
        "REMOTE_DEVICE_CRC_ERROR" -> 7
        "REMOTE_DEVICE_NOT_ENOUGH_SPACE" -> 8
        "REMOTE_DEVICE_CAN_NOT_CREATE_FILE" -> 9
        "REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE" -> 10
        "REMOTE_DEVICE_NOT_READY" -> 11
        "REMOTE_DEVICE_INVALID_REQUEST" -> 12
        "REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE" -> 13
        "REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE" -> 14
        "REMOTE_DEVICE_SILENT_SYNC_PAUSED" -> 15
        "DEFAULT_FAILURE" -> 16
        else -> throw IllegalArgumentException(
            "No enum constant com.garmin.android.lib.connectdevicesync.DeviceSync.LegacyGfdiFailure.$name"
        )
    }
}

/**
 * Turns a sync request status name into a number from 1 to 6, and
 * ConstantMappers.syncRequestStatusOf exposes it. A null name throws NullPointerException and an
 * unknown name throws IllegalArgumentException.
 */
fun parseSyncRequestStatus(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED" -> 1
        "DENIED_SYNC_CURRENTLY_IN_PROGRESS" -> 2
        "DENIED_INVALID_USER_CREDENTIAL" -> 3
        "DENIED_DEVICE_NOT_CONNECTED" -> 4
        "DENIED_NO_INTERNET_CONNECTIVITY" -> 5
        "DENIED_APP_WILL_HANDLE_SYNC" -> 6
        else -> throw IllegalArgumentException(
            "No enum constant com.garmin.android.lib.connectdevicesync.DeviceSync.SyncRequestStatus.$name"
        )
    }
}

/**
 * The numbers 1–15 are the ones getFailureMessage reads, so "SYNC_CANCELLED" gives 14, which gives
 * "Sync cancelled". "UNABLE_TO_COMPLETE_OPERATION_2" gives 11, whose message holds a %d
 * placeholder.
 */
fun parseFailureText(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "AUTO_UPLOAD_FALSE" -> 1
        "NO_SERVER_ENDPOINTS" -> 2
        "NO_SUPPORTED_ITEM_UPLOADABLE" -> 3
        "INVALID_DOWNLOAD_BIT_MASK" -> 4
        "NO_DOWNLOADABLE_ITEM_FOUND" -> 5
        "NO_FAILURE_INFO_AVAILABLE" -> 6
        "NO_ITEM_TO_PROCESS" -> 7
        "REMOTE_DEVICE_NOT_AVAILABLE" -> 8
        "REMOTE_DEVICE_DISCONNECTED" -> 9
        "UNABLE_TO_COMPLETE_OPERATION" -> 10
        "UNABLE_TO_COMPLETE_OPERATION_2" -> 11
        "INVALID_USER_CREDENTIAL" -> 12
        "TIMED_OUT_WAITING_FOR_RESPONSE" -> 13
        "SYNC_CANCELLED" -> 14
        "ERROR_PRIOR_TO_EXECUTE" -> 15
        else -> throw IllegalArgumentException(
            "No enum constant com.garmin.android.lib.connectdevicesync.DeviceSyncOperation.FailureText.$name"
        )
    }
}

/**
 * Inverse of getLegalDocumentName over 1–21, and the result is the documentName that buildLegalUrl
 * expects; for example, "APP_EULA" gives 3.
 */
fun parseLegalDocument(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "ACTIVITY_TRACKING_ACCURACY_DISCLAIMER" -> 1
        "APP_COPYRIGHT" -> 2
        "APP_EULA" -> 3
        "BETA_TERMS" -> 4
        "GARMIN_CLIPBOARD_PRIVACY_POLICY" -> 5
        "GARMIN_CONNECT_PRIVACY_POLICY" -> 6
        "GARMIN_CONSUMER_AUTO_PRIVACY_POLICY" -> 7
        "GARMIN_DIVE_PRIVACY_POLICY" -> 8
        "GARMIN_GOLF_GDPR_PRIVACY_POLICY" -> 9
        "GARMIN_GOLF_PRIVACY_POLICY" -> 10
        "GARMIN_MARINE_PRIVACY_POLICY" -> 11
        "GARMIN_OUTDOOR_PRIVACY_POLICY" -> 12
        "GARMIN_PAY_PRIVACY_POLICY" -> 13
        "GARMIN_PAY_TERMS_AND_CONDITIONS" -> 14
        "GARMIN_PRIVACY_POLICY" -> 15
        "GARMIN_PRIVACY_POLICY_GLOBAL" -> 16
        "GARMIN_SECURITY_POLICY" -> 17
        "GARMIN_TACX_PRIVACY_POLICY" -> 18
        "LIVETRACK_EULA" -> 19
        "LIVETRACK_PRIVACY_POLICY" -> 20
        "MOBILE_CORE_TEST" -> 21
        else -> throw IllegalArgumentException(
            "No enum constant com.garmin.android.lib.legal.LegalDocumentEnum.$name"
        )
    }
}

/**
 * Returns the URL of a legal document, formatted with the locale tag that the document uses.
 *
 * @param documentName The number of the document, as listed by [getLegalDocumentName].
 * @param localeTag The locale whose tags are used in the URL.
 * @param isChina Whether the China hosts are used.
 * @return The formatted URL of the document.
 */
fun buildLegalUrl(documentName: Int, localeTag: LocaleTag, isChina: Boolean): String {
    // The locale choice branches on the value IntEnumHelpers.a returns, not on documentName, so its branch
    // numbers (including 0) do not line up with the URL tables below.
    var selectedLocale: String? = localeTag.primaryTag
    // fallbackTag is read once here and reused by several branches and as the else value of the
    // ordinal table below.
    val fallbackTag = localeTag.fallbackTag
    // Each branch leaves in selectedLocale the text that fills the URL's %1$s slot. Branches 2 and
    // 20 keep primaryTag, and the ?: defaults in branches 3, 5, 11 and 16 keep those branches from
    // yielding null. A value with no branch throws NoWhenBranchMatchedException before any URL is
    // chosen.
    when (IntEnumHelpers.a(documentName)) {
        0 -> selectedLocale = localeTag.alternateTag
        // An empty string fills the %1$s slot with nothing.
        1 -> selectedLocale = ""
        2, 20 -> {
        }
        3 -> selectedLocale = localeTag.languageTag ?: "en"
        4, 6, 7, 8, 9, 10, 12, 13, 14, 15, 17 -> selectedLocale = fallbackTag
        5 -> selectedLocale = localeTag.regionTag ?: "en-US"
        11 -> {
            // Some locales are redirected to another site locale; the rest fall back to en-US
            selectedLocale = when (localeTag.ordinal) {
                18, 84, 88 -> "ar-AE"
                95 -> null
                99 -> "ro-RO"
                128 -> "ar-AE"
                132 -> "rs-RS"
                140 -> "en-SG"
                161 -> "vi-VN"
                72 -> "ar-AE"
                73 -> null
                else -> fallbackTag
            } ?: "en-US"
        }
        16 -> selectedLocale = localeTag.scriptTag ?: "en-US"
        // omtTag and liveTrackTag get no default here. If either is null, String.format writes the
        // text "null" into the slot.
        18 -> selectedLocale = localeTag.omtTag
        19 -> selectedLocale = localeTag.liveTrackTag
        else -> throw NoWhenBranchMatchedException()
    }

    // isChina picks the host table, and documentName itself (1–21) picks the pattern, not the
    // branch value above; the trailing format then fills %1$s with selectedLocale. For example,
    // documentName 12 with isChina false and selectedLocale "en-GB" gives the outdoor privacy
    // pattern with "en-GB" in its locale segment. Format ignores unused arguments, so a pattern
    // with no slot comes back unchanged.
    return when (isChina) {
        true -> when (documentName) {
            1 -> "https://www.brand-cn.example/%1\$s/legal/atdisclaimer"
            // Documents 2, 3 and 4 are app asset files in both tables. Document 2 has no slot, so
            // the locale does not change it.
            2 -> "file:///android_asset/copyrights.html"
            // The EULA bundled with the app is used for every locale.
            3 -> "file:///android_asset/eula/eula-%1\$s.html"
            4 -> "file:///android_asset/beta/beta-terms-%1\$s.html"
            5 -> "https://www.brand.example/%1\$s/privacy/clipboard/policy/"
            6 -> "https://www.brand-cn.example/%1\$s/privacy/connect/"
            7 -> "https://www.brand-cn.example/%1\$s/privacy/consumerauto/"
            8 -> "https://www.brand-cn.example/%1\$s/privacy/dive"
            9 -> "https://www.brand-cn.example/%1\$s/privacy/golf"
            10 -> "https://www.brand-cn.example/%1\$s/legal/golf-privacy-statement"
            11 -> "https://www.brand-cn.example/%1\$s/privacy/marine/"
            12 -> "https://www.brand-cn.example/%1\$s/privacy/outdoor/"
            13 -> "https://www.brand-cn.example/%1\$s/privacy/brandpay/policy"
            14 -> "https://www.brand-cn.example/%1\$s/legal/brand-pay/terms"
            // Document 17 sits before 15 and 16 in this table. Order has no effect in a when over
            // distinct constants.
            17 -> "https://www.brand-cn.example/%1\$s/legal/security"
            15 -> "https://www.brand-cn.example/%1\$s/privacy/global/policy/"
            16 -> "https://www.brand-cn.example/%1\$s/privacy/global/"
            18 -> "https://www.brand-cn.example/%1\$s/privacy/trainer"
            19 -> "https://static.brand-cn.example/livetrack/%1\$s/LiveTrack_tou.htm"
            20 -> "https://static.brand-cn.example/livetrack/%1\$s/LiveTrack_privacy.htm"
            // In the China table, document 21 is an empty string, so the call returns "".
            21 -> ""
            else -> {
                // Reached only when documentName is outside 1–21 and its branch value still passed
                // the when above.
                throw NullPointerException()
            }
        }
        false -> when (documentName) {
            1 -> "https://www.brand.example/%1\$s/legal/atdisclaimer"
            2 -> "file:///android_asset/copyrights.html"
            3 -> "file:///android_asset/eula/eula-%1\$s.html"
            4 -> "file:///android_asset/beta/beta-terms-%1\$s.html"
            5 -> "https://www.brand.example/%1\$s/privacy/clipboard/policy/"
            6 -> "https://www.brand.example/%1\$s/privacy/connect/"
            7 -> "https://www.brand.example/%1\$s/privacy/consumerauto/"
            8 -> "https://www.brand.example/%1\$s/privacy/dive"
            9 -> "https://www.brand.example/%1\$s/privacy/golf"
            10 -> "https://www.brand.example/%1\$s/legal/golf-privacy-statement"
            11 -> "https://www.brand.example/%1\$s/privacy/marine/"
            12 -> "https://www.brand.example/%1\$s/privacy/outdoor/"
            13 -> "https://www.brand.example/%1\$s/privacy/brandpay/policy"
            14 -> "https://www.brand.example/%1\$s/legal/brand-pay/terms"
            17 -> "https://www.brand.example/%1\$s/legal/security"
            15 -> "https://www.brand.example/%1\$s/privacy/global/policy/"
            16 -> "https://www.brand.example/%1\$s/privacy/global/"
            18 -> "https://www.brand.example/%1\$s/privacy/trainer"
            // The LiveTrack documents (19 and 20) use a separate static host in each table.
            19 -> "https://static.brandcdn.example/livetrack/%1\$s/LiveTrack_tou.htm"
            20 -> "https://static.brandcdn.example/livetrack/%1\$s/LiveTrack_privacy.htm"
            21 -> "https://yellow.brand.example/mobileapps/mobcore_legal_doc_test.html"
            else -> {
                throw NullPointerException()
            }
        }
    }.format(selectedLocale)
}

/**
 * Valid input is 1–34, and anything else throws NullPointerException.
 */
fun getStringResId(feature: Int): Int {
    // Numbers 1–34 are shared with getDrawableResId and getFeatureName, so one feature number
    // gives a label, an icon and a control id. For example, 7 gives the bluetooth string, the
    // phone-controls drawable and "BLUETOOTH".
    return when (feature) {
        1 -> R.string.device_settings_controls_menu_airplane_mode
        2 -> R.string.device_setting_alarms
        3 -> R.string.controls_menu_altimeter
        4 -> R.string.social_available
        5 -> R.string.controls_menu_barometer
        6 -> R.string.controls_menu_batterysaver
        7 -> R.string.bluetooth
        8 -> R.string.controls_menu_brightness
        9 -> R.string.settings_controls_broadcast_heart_rate
        10 -> R.string.controls_menu_compass
        11 -> R.string.device_settings_do_not_disturb
        12 -> R.string.fmp_notification_title
        13 -> R.string.controls_menu_flashlight
        // At number 14 the label and icon are the add entries, while getFeatureName gives
        // "INVALID" for the same number.
        14 -> R.string.common_button_add
        15 -> R.string.settings_controls_in_reach
        16 -> R.string.settings_lock_keys
        17 -> R.string.device_settings_lte
        18 -> R.string.controls_menu_music_control
        // Numbers 19–23 are the payment entries. The wallet_concept label at 23 pairs with the
        // name "PAYMENTS".
        19 -> R.string.controls_menu_alipay
        20 -> R.string.controls_menu_wechat_pay
        21 -> R.string.controls_menu_easycard
        22 -> R.string.controls_menu_ipass
        23 -> R.string.wallet_concept
        24 -> R.string.controls_menu_power_off
        25 -> R.string.settings_save_location
        26 -> R.string.controls_menu_set_time_with_gps
        27 -> R.string.controls_menu_assistance
        28 -> R.string.controls_menu_stopwatch
        29 -> R.string.settings_controls_sunrise_sunset
        30 -> R.string.device_action_sync
        31 -> R.string.settings_timers_controls_menu
        32 -> R.string.settings_controls_menu_time_zones
        33 -> R.string.settings_virb_title
        34 -> R.string.common_wifi
        else -> {
            throw NullPointerException()
        }
    }
}

/**
 * Icon numbers 1–14 are shared with getIconName; for example, 12 gives the sync header drawable
 * and the name "sync". Any other number throws NullPointerException.
 */
fun getIconResId(icon: Int): Int {
    return when (icon) {
        1 -> R.drawable.icon_settings_bic_setup_music
        2 -> R.drawable.icon_settings_garmin_pay
        3 -> R.drawable.icon_settings_category_text_response
        4 -> R.drawable.icon_lte
        5 -> R.drawable.icon_settings_activities_app
        6 -> R.drawable.icon_settings_appearance
        7 -> R.drawable.icon_settings_sounds_alerts
        8 -> R.drawable.icon_settings_activity_options
        9 -> R.drawable.icon_settings_activity_tracking
        10 -> R.drawable.icon_settings_user_settings
        11 -> R.drawable.icon_settings_general
        12 -> R.drawable.icon_settings_sync_header
        13 -> R.drawable.icon_settings_solar_intensity
        14 -> R.drawable.icon_settings_hand_alignment
        else -> {
            throw NullPointerException()
        }
    }
}

/**
 * Uses the same numbering as getStringResId, and any number outside 1–34 throws
 * NullPointerException.
 */
fun getDrawableResId(feature: Int): Int {
    return when (feature) {
        1 -> R.drawable.control_icon_airplane_on
        2 -> R.drawable.control_icon_alarm
        3 -> R.drawable.control_icon_altimeter
        // Feature 4 ("AVAILABLE") has no drawable, and the function returns 0, which Android never
        // assigns as a resource id.
        4 -> 0
        5 -> R.drawable.control_icon_barometer
        6 -> R.drawable.controls_battery_saver_transparent
        7 -> R.drawable.control_icon_phonecontrols
        8 -> R.drawable.control_icon_brightness
        9 -> R.drawable.control_icon_heartrate
        10 -> R.drawable.controls_compass
        11 -> R.drawable.control_icon_donotdisturb
        12 -> R.drawable.control_icon_findphone
        13 -> R.drawable.control_icon_flashlight
        14 -> R.drawable.add_icon
        15 -> R.drawable.control_icon_inreach
        16 -> R.drawable.control_icon_lock
        17 -> R.drawable.controls_icon_lte
        18 -> R.drawable.control_icon_music
        19 -> R.drawable.control_icon_alipay
        20 -> R.drawable.control_icon_wechat_pay
        21 -> R.drawable.control_icon_easycard
        22 -> R.drawable.control_icon_ipass
        23 -> R.drawable.control_icon_wallet
        24 -> R.drawable.control_icon_power
        25 -> R.drawable.control_icon_location
        26 -> R.drawable.control_icon_alttimezone
        27 -> R.drawable.control_icon_assistance
        28 -> R.drawable.control_icon_stopwatch
        29 -> R.drawable.control_icon_sunrise
        30 -> R.drawable.control_icon_sync
        31 -> R.drawable.control_icon_timer
        32 -> R.drawable.control_icon_timezones
        33 -> R.drawable.control_icon_virb
        34 -> R.drawable.control_icon_wifi
        else -> {
            throw NullPointerException()
        }
    }
}

/**
 * Names follow the numbering of getIconResId, so both functions accept the same 1–14 range.
 */
fun getIconName(tag: Int): String {
    val iconName = when (tag) {
        1 -> "musicIcon"
        2 -> "garminPayIcon"
        3 -> "textResponses"
        4 -> "lteIcon"
        5 -> "activitiesAppsIcon"
        6 -> "appearanceIcon"
        7 -> "soundsAlertsIcon"
        8 -> "activityOptionsIcon"
        9 -> "activityTrackingIcon"
        10 -> "userSettingsIcon"
        11 -> "generalIcon"
        12 -> "sync"
        13 -> "solarIcon"
        14 -> "handAlignmentIcon"
        else -> throw NullPointerException()
    }

    return iconName
}

/**
 * Returns the control id strings, also reached through ConstantMappers.getControlId. Number 14 is
 * "INVALID", although its label and icon are the add entries.
 */
fun getFeatureName(tag: Int): String {
    val featureName = when (tag) {
        1 -> "AIRPLANE_MODE"
        2 -> "ALARMS"
        3 -> "ALTIMETER"
        4 -> "AVAILABLE"
        5 -> "BAROMETER"
        6 -> "BATTERY_SAVER"
        7 -> "BLUETOOTH"
        8 -> "BRIGHTNESS"
        9 -> "BROADCAST_HR"
        10 -> "COMPASS"
        11 -> "DO_NOT_DISTURB"
        12 -> "FIND_MY_PHONE"
        13 -> "FLASHLIGHT"
        14 -> "INVALID"
        15 -> "INREACH"
        16 -> "LOCK_DEVICE"
        17 -> "LTE"
        18 -> "MUSIC_CONTROLS"
        19 -> "ALIPAY"
        20 -> "WECHAT_PAY"
        21 -> "EASYCARD"
        22 -> "IPASS"
        23 -> "PAYMENTS"
        24 -> "POWER_OFF"
        25 -> "SAVE_LOCATION"
        26 -> "SET_TIME"
        27 -> "SOS"
        28 -> "STOPWATCH"
        29 -> "SUNRISE_SUNSET"
        30 -> "SYNC"
        31 -> "TIMER"
        32 -> "TIME_ZONES"
        33 -> "VIRB"
        34 -> "WIFI"
        else -> throw NullPointerException()
    }

    return featureName
}

/**
 * Statuses 3 and 4 count as final, while 1 and 2 do not. Any other number, including 0, throws
 * NullPointerException.
 */
fun isFinalStatus(fcStatus: Int): Boolean {
    return when (fcStatus) {
        1 -> false
        2 -> false
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Covers statuses 1–3 only. Status 4, which isFinalStatus accepts, throws NullPointerException
 * here.
 */
fun getResultLabel(fcStatus: Int): String {
    return when (fcStatus) {
        1 -> "Success"
        2 -> "Failure"
        3 -> "Abort"
        else -> throw NullPointerException()
    }
}

/**
 * Maps event numbers 1–5 to their names, and any other number throws NullPointerException.
 */
fun getEventName(tag: Int): String {
    val event = when (tag) {
        1 -> "ConnectMobileDeviceSync"
        2 -> "ConnectMobileHandshake"
        3 -> "ConnectMobileDevicePair"
        4 -> "ConnectMobileDeviceDisconnect"
        5 -> "FileTransferEventDetails"
        else -> throw NullPointerException()
    }

    return event
}

/**
 * Environments 2 and 3 return the same base URL. Every base URL ends with a slash.
 */
fun getOmtBaseUrl(omtEnv: Int): String {
    return when (omtEnv) {
        1 -> "https://omt.brand.example/"
        2 -> "https://omt.brand-cn.example/"
        3 -> "https://omt.brand-cn.example/"
        4 -> "https://omtstg.brand.example/"
        else -> throw NullPointerException()
    }
}

/**
 * Uses the numbering of parseFailureText. Message 11 holds %d and is returned unformatted, so the
 * caller must format it with an integer to fill it.
 */
fun getFailureMessage(failure: Int): String {
    val failureMessage = when (failure) {
        1 -> "The Auto Upload option is set to FALSE for this remote device"
        2 -> "Unable to get the server endpoints for this remote device"
        3 -> "No supported items by this remote device is uploadable"
        4 -> "Invalid download bit mask"
        5 -> "No downloadable items found for the supplied bit mask"
        6 -> "No failure information available"
        7 -> "No item to process"
        8 -> "Software update interrupted to have normal sync"
        9 -> "Remote device disconnected"
        10 -> "Unable to complete operation"
        11 -> "Unable to complete operation for device %d"
        12 -> "Invalid user credential"
        13 -> "Timed out waiting for response"
        14 -> "Sync cancelled"
        15 -> "ERROR PRIOR TO EXECUTE"
        else -> throw NullPointerException()
    }

    return failureMessage
}

/**
 * Reads one item with creator, appends it to list, and returns base + increment; for example, base
 * 2 and increment 1 give 3, so a caller can use the result as its next count. A null parcel is
 * passed to createFromParcel as it is.
 */
fun <T> addFromParcel(creator: Parcelable.Creator<T>, parcel: Parcel?, list: ArrayList<T>, base: Int, increment: Int): Int {
    list.add(creator.createFromParcel(parcel))
    return base + increment
}

/**
 * A missing key or a null value gives null, whose toString() is "null". That text, or the value's
 * own toString(), is what DiveHelpers.parseInt receives.
 */
fun parseIntFromMap(key: String?, map: Map<String?, *>): Int {
    return DiveHelpers.parseInt(map[key].toString())
}

fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean, expression: String): View {
    // parent only supplies the Context. root and attachToRoot go to inflate unchanged, so parent
    // and root may be different groups.
    val view = LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)
    // Throws NullPointerException with a message that names expression if inflate returned null.
    // Otherwise the view is returned as it is.
    Intrinsics.checkNotNullExpressionValue(view, expression)
    return view
}

// target is only required to be non-null. code is the default-argument mask: with bit 2 set,
// isComplete keeps its default (complete once a result or an error is set).
fun <T> createResponse(value: T?, exception: Throwable?, flag: Boolean, code: Int, target: MutableStateFlow<*>?): ServerResponse<T> {
    // ConstantMappers.createResult passes a default mask of 29 (binary 11101), so 29 and 4 equals
    // 4, the two-argument constructor runs, and flag is dropped. A mask such as 1 gives 0, so flag
    // is passed through.
    val response = if (code and 4 != 0) ServerResponse(value, exception) else ServerResponse(value, exception, flag)
    return response
}

/**
 * Appends in argument order, so ("id=", 5, "a", null) builds "id=5anull"; a null string appends as
 * "null". The caller keeps appending to the returned builder.
 */
fun builderWithNumberAfterPrefix(prefix: String, number: Long, first: String?, second: String?): StringBuilder {
    return StringBuilder(prefix).append(number).append(first).append(second)
}

/**
 * Appends the same pieces with the number last, so ("x", "a", "b", 7) builds "xab7".
 * ConstantMappers exposes this function as buildStringTrailingLong.
 */
fun builderWithNumberAtEnd(prefix: String, first: String?, second: String?, number: Long): StringBuilder {
    return StringBuilder(prefix).append(first).append(second).append(number)
}

// Writes the header value and the list size, then hands back an iterator over the list
fun <T> writeListHeader(parcel: Parcel, header: Int, list: List<T>): Iterator<T> {
    // A reader must take the header and then the size, in that order, before the items. The caller
    // writes each item from the returned iterator after these two ints.
    parcel.writeInt(header)
    parcel.writeInt(list.size)
    return list.iterator()
}

fun logException(prefix: String, exception: Throwable?, tag: String?, throwable: Throwable?) {
    // The message is prefix followed by exception's toString(), which is "null" when exception is
    // null. throwable goes to AppLogger.error separately, so the exception in the text and the
    // attached throwable can differ.
    AppLogger.error(tag, StringBuilder(prefix).append(exception).toString(), throwable)
}

/**
 * Appends the four values in order and adds nothing of its own. A null Boolean appends "null", so
 * (true, ", ", null, ")") adds "true, null)".
 */
fun appendBooleans(builder: StringBuilder, first: Boolean?, separator: String?, second: Boolean?, suffix: String?) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
    builder.append(suffix)
}

/**
 * Each add follows the set's own rules, so a value repeated among the four is stored once. A null
 * is added like any other value if the set accepts nulls.
 */
fun addStrings(set: MutableSet<in String?>, first: String?, second: String?, third: String?, fourth: String?) {
    set.add(first)
    set.add(second)
    set.add(third)
    set.add(fourth)
}

/**
 * Maps transfer states 1–17 to their names, and ConstantMappers.getSyncStateName exposes it. Any
 * other number throws NullPointerException.
 */
fun getTransferStateName(state: Int): String {
    return when (state) {
        1 -> "LISTING"
        2 -> "LISTED"
        3 -> "EXTRACTING"
        4 -> "EXTRACTED"
        5 -> "POSTING"
        6 -> "POSTED"
        7 -> "POSTED_AWAITING_PROCESSING"
        8 -> "ARCHIVING"
        9 -> "ARCHIVED"
        10 -> "BROWSING"
        11 -> "BROWSED"
        12 -> "DOWNLOADING"
        13 -> "DOWNLOADED"
        14 -> "SAVING"
        15 -> "SAVED"
        16 -> "ACKNOWLEDGING"
        17 -> "ACKED"
        else -> throw NullPointerException()
    }
}

/**
 * Inverse of parseLegacyGfdiFailure. An unknown number here throws NullPointerException, not
 * IllegalArgumentException.
 */
fun getLegacyGfdiFailureName(failure: Int): String {
    return when (failure) {
        1 -> "FILE_NOT_FOUND"
        2 -> "FILE_IO_EXCEPTION"
        3 -> "CAN_NOT_READ_FROM_FILE"
        4 -> "FILE_DATA_TRANSFER_FAILED"
        5 -> "REMOTE_DEVICE_DISCONNECTED"
        6 -> "REMOTE_DEVICE_ABORT_FILE_TRANSFER"
        7 -> "REMOTE_DEVICE_CRC_ERROR"
        8 -> "REMOTE_DEVICE_NOT_ENOUGH_SPACE"
        9 -> "REMOTE_DEVICE_CAN_NOT_CREATE_FILE"
        10 -> "REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE"
        11 -> "REMOTE_DEVICE_NOT_READY"
        12 -> "REMOTE_DEVICE_INVALID_REQUEST"
        13 -> "REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE"
        14 -> "REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE"
        15 -> "REMOTE_DEVICE_SILENT_SYNC_PAUSED"
        16 -> "DEFAULT_FAILURE"
        else -> throw NullPointerException()
    }
}

/**
 * Inverse of parseLegalDocument, giving the names for the documentName numbers that buildLegalUrl
 * takes.
 */
fun getLegalDocumentName(documentName: Int): String {
    return when (documentName) {
        1 -> "ACTIVITY_TRACKING_ACCURACY_DISCLAIMER"
        2 -> "APP_COPYRIGHT"
        3 -> "APP_EULA"
        4 -> "BETA_TERMS"
        5 -> "GARMIN_CLIPBOARD_PRIVACY_POLICY"
        6 -> "GARMIN_CONNECT_PRIVACY_POLICY"
        7 -> "GARMIN_CONSUMER_AUTO_PRIVACY_POLICY"
        8 -> "GARMIN_DIVE_PRIVACY_POLICY"
        9 -> "GARMIN_GOLF_GDPR_PRIVACY_POLICY"
        10 -> "GARMIN_GOLF_PRIVACY_POLICY"
        11 -> "GARMIN_MARINE_PRIVACY_POLICY"
        12 -> "GARMIN_OUTDOOR_PRIVACY_POLICY"
        13 -> "GARMIN_PAY_PRIVACY_POLICY"
        14 -> "GARMIN_PAY_TERMS_AND_CONDITIONS"
        15 -> "GARMIN_PRIVACY_POLICY"
        16 -> "GARMIN_PRIVACY_POLICY_GLOBAL"
        17 -> "GARMIN_SECURITY_POLICY"
        18 -> "GARMIN_TACX_PRIVACY_POLICY"
        19 -> "LIVETRACK_EULA"
        20 -> "LIVETRACK_PRIVACY_POLICY"
        21 -> "MOBILE_CORE_TEST"
        else -> throw NullPointerException()
    }
}

/**
 * An unknown source returns "null" through null.toString(); for example, 0 gives "null". Both
 * getSourceName and sourceName reach this function.
 */
fun getConfigSourceName(source: Int): String {
    val sourceName = when (source) {
        1 -> "Firebase"
        2 -> "GarminConnect"
        3 -> "Local"
        4 -> "Custom"
        else -> null
    }

    return sourceName.toString()
}

/**
 * Uses its own numbering from 1 to 5, separate from getConfigSourceName, and has the same "null"
 * result for unknown numbers.
 */
fun getDataSourceName(source: Int): String {
    val sourceName = when (source) {
        1 -> "LOCAL"
        2 -> "REMOTE"
        3 -> "DATA_DISK_CACHE"
        4 -> "RESOURCE_DISK_CACHE"
        5 -> "MEMORY_CACHE"
        else -> null
    }

    return sourceName.toString()
}

/**
 * The names the callers use for the functions above, as one object that Kotlin and Java reach
 * alike.
 */
object ConstantMappers {
    /**
     * logError and logFailure both forward unchanged to logException, so they make identical log
     * calls.
     */
    @JvmStatic fun logError(prefix: String, exception: Throwable?, tag: String?, throwable: Throwable?) = logException(prefix, exception, tag, throwable)
    @JvmStatic fun logFailure(prefix: String, exception: Throwable?, tag: String?, throwable: Throwable?) = logException(prefix, exception, tag, throwable)
    @JvmStatic fun <T> createResult(result: T? = null, error: Throwable? = null, flag: Boolean = false, mask: Int = 29, target: MutableStateFlow<*>? = null): ServerResponse<T> =
        createResponse(result, error, flag, mask, target)
    /**
     * The package-qualified name is required: inside the object, an unqualified inflateView call
     * resolves to this member and would call itself. The forwarders to parseFailureText,
     * getFailureMessage and the other same-named functions below qualify for the same reason.
     */
    @JvmStatic fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean, expression: String): View =
        app.remoteconfig.inflateView(parent, layoutRes, root, attachToRoot, expression)
    @JvmStatic fun <T> readItemFromParcel(creator: Parcelable.Creator<T>, parcel: Parcel?, list: ArrayList<T>, base: Int, increment: Int): Int =
        addFromParcel(creator, parcel, list, base, increment)
    /**
     * Forwards to parseIntFromMap, where a missing key reaches DiveHelpers.parseInt as the text
     * "null".
     */
    @JvmStatic fun getInt(key: String?, map: Map<String?, *>): Int = parseIntFromMap(key, map)
    @JvmStatic fun buildStringTrailingLong(prefix: String, first: String?, second: String?, number: Long): StringBuilder =
        builderWithNumberAtEnd(prefix, first, second, number)
    @JvmStatic fun addAll(set: MutableSet<in String?>, first: String?, second: String?, third: String?, fourth: String?) =
        addStrings(set, first, second, third, fourth)
    /**
     * Sync state names come from the transfer-state table for 1–17.
     */
    @JvmStatic fun getSyncStateName(state: Int): String = getTransferStateName(state)
    /** An app install status for the sync result: the tree names no install statuses, so the message is the code. */
    @JvmStatic fun getFailureName(status: Int): String = status.toString()
    /**
     * A null name throws NullPointerException and an unknown name throws IllegalArgumentException,
     * both from parseSyncRequestStatus.
     */
    @JvmStatic fun syncRequestStatusOf(name: String?): Int = parseSyncRequestStatus(name)
    /** The app install failure reason as the broadcast names it, without surrounding blanks. */
    @JvmStatic fun appInstallFailureReasonOf(name: String): String = name.trim()
    @JvmStatic fun parseFailureText(name: String?): Int = app.remoteconfig.parseFailureText(name)
    @JvmStatic fun getFailureMessage(failure: Int): String = app.remoteconfig.getFailureMessage(failure)
    @JvmStatic fun parseLegalDocument(name: String?): Int = app.remoteconfig.parseLegalDocument(name)
    @JvmStatic fun getStringResId(feature: Int): Int = app.remoteconfig.getStringResId(feature)
    /**
     * getFeatureDrawable and getControlId use the shared 1–34 feature numbering of
     * getDrawableResId and getFeatureName.
     */
    @JvmStatic fun getFeatureDrawable(feature: Int): Int = getDrawableResId(feature)
    @JvmStatic fun getControlId(feature: Int): String = getFeatureName(feature)
    @JvmStatic fun getIconResId(icon: Int): Int = app.remoteconfig.getIconResId(icon)
    @JvmStatic fun getIconName(tag: Int): String = app.remoteconfig.getIconName(tag)
    @JvmStatic fun getEventName(tag: Int): String = app.remoteconfig.getEventName(tag)
    @JvmStatic fun getResultLabel(fcStatus: Int): String = app.remoteconfig.getResultLabel(fcStatus)
    /**
     * getSourceName and sourceName both return the config source name, including "null" for an
     * unknown number.
     */
    @JvmStatic fun getSourceName(source: Int): String = getConfigSourceName(source)
    @JvmStatic fun sourceName(source: Int): String = getConfigSourceName(source)
}
