/*
 * Pairs each Android runtime permission string with a string resource that names it for the user,
 * and PermissionGroup bundles these entries into the groups the app requests together.
 */
package com.garmin.android.apps.dive.util.permissions

import android.Manifest
import com.garmin.android.apps.dive.R

/**
 * localizedNameKey is not unique. The three location entries share one key, as do the two
 * incoming-call entries and the two outgoing-call entries, so a key cannot be mapped back to a
 * single permission.
 */
enum class AndroidPermission(val localizedNameKey: Int, val permissionManifestName: String) {
    /**
     * Unknown has an empty manifest name, so it matches no real permission string.
     */
    Unknown(R.string.error, ""), //This is a placeholder

    //Location
    BackgroundLocation(R.string.place_name_label, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
    Camera(R.string.accessibility_activity_filter_camera, Manifest.permission.CAMERA),
    CoarseLocation(R.string.place_name_label, Manifest.permission.ACCESS_COARSE_LOCATION),
    Contacts(R.string.button_label_select_contact, Manifest.permission.READ_CONTACTS),
    FineLocation(R.string.place_name_label, Manifest.permission.ACCESS_FINE_LOCATION),

    //Calendar
    ReadCalendar(R.string.accessibility_calender, Manifest.permission.READ_CALENDAR),

    //IncomingCalls
    ReadCallLog(R.string.incoming_call_label, Manifest.permission.READ_CALL_LOG),
    ReadPhoneState(R.string.incoming_call_label, Manifest.permission.READ_PHONE_STATE),

    //OutgoingCalls and end call
    CallPhone(R.string.composer_label_title, Manifest.permission.CALL_PHONE),
    AnswerPhoneCalls(R.string.composer_label_title, Manifest.permission.ANSWER_PHONE_CALLS),

    //Messages
    SendSMS(R.string.string_text_message, Manifest.permission.SEND_SMS),

    BluetoothScan(R.string.bluetooth_scan_permission_title, Manifest.permission.BLUETOOTH_SCAN),
    BluetoothConnect(R.string.bluetooth_connect_permission_title, Manifest.permission.BLUETOOTH_CONNECT),

    PostNotifications(R.string.notification, Manifest.permission.POST_NOTIFICATIONS)

}
