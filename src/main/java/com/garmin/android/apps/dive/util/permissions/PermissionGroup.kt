/*
 * Defines the groups of Android permissions that the app presents together. Each group carries
 * string and drawable resources for its own request page and for the manage list, a request code,
 * and the AndroidPermission entries it covers. A group is parcelled by its constant name alone,
 * and CREATOR rebuilds it through valueOf. The parcel therefore carries no resource values, and a
 * renamed constant cannot be read back from a parcel written under the old name.
 */
package com.garmin.android.apps.dive.util.permissions

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.R

/**
 * requestId values differ across the four groups (10, 11, 15, 16), so a request code identifies at
 * most one group. A new group needs an id distinct from these.
 */
enum class PermissionGroup(
    @androidx.annotation.StringRes val displayNameResId: Int,
    @androidx.annotation.StringRes val individualPageTitle: Int,
    @androidx.annotation.StringRes val individualPageDescription: Int,
    @androidx.annotation.StringRes val settingsPageDescription: Int,
    @androidx.annotation.StringRes val individualPageAllowButtonText: Int,
    @androidx.annotation.DrawableRes val individualPageIconResId: Int,
    @androidx.annotation.DrawableRes val managePageIconResId: Int,

    val requestId: Int,
    val permissionList: List<AndroidPermission>
): Parcelable {
    CALENDAR(
        displayNameResId = R.string.accessibility_calender,
        individualPageTitle = R.string.calendar_permission_screen_title,
        individualPageDescription = R.string.adaptive_notifications_permission_screen_body,
        settingsPageDescription = R.string.manual_permission_denial_screen_android_body,
        individualPageAllowButtonText = R.string.settings_ux_button_allow_access,
        individualPageIconResId = R.drawable.calendar_permission_large,
        managePageIconResId = R.drawable.calendar_permission_small,
        requestId = 10,
        permissionList = listOf(AndroidPermission.ReadCalendar)
    ),
    CALL_LOG(
        displayNameResId = R.string.call_log,
        individualPageTitle = R.string.call_log_permission_screen_title,
        individualPageDescription = R.string.call_log_permission_screen_body,
        settingsPageDescription = R.string.manage_permissions_list_item_description_recent_calls,
        individualPageAllowButtonText = R.string.settings_ux_button_allow_call_log_access,
        individualPageIconResId = R.drawable.calllog_permission_large,
        managePageIconResId = R.drawable.calllog_permission_small,
        requestId = 11,
        permissionList = listOf(AndroidPermission.ReadCallLog)
    ),
    /**
     * PHONE is the only group covering more than one permission; each of the other groups holds
     * exactly one.
     */
    PHONE(
        displayNameResId = R.string.phone,
        individualPageTitle = R.string.phone_permission_screen_title,
        individualPageDescription = R.string.on_device_device_notification_allow_screen_view_2_body,
        settingsPageDescription = R.string.manage_permissions_description_phone_android,
        individualPageAllowButtonText = R.string.settings_ux_button_allow_phone_access,
        individualPageIconResId = R.drawable.phonecall_permission_large,
        managePageIconResId = R.drawable.phonecall_permission_small,
        requestId = 15,
        permissionList = arrayListOf(
            AndroidPermission.ReadPhoneState,
            AndroidPermission.CallPhone,
            AndroidPermission.AnswerPhoneCalls
        )
    ),
    SMS(
        displayNameResId = R.string.sms,
        individualPageTitle = R.string.sms_permission_screen_title,
        individualPageDescription = R.string.sms_permission_screen_body,
        settingsPageDescription = R.string.sms_permission_settings_screen_body,
        individualPageAllowButtonText = R.string.enable_text_messaging,
        individualPageIconResId = R.drawable.text_permission_large,
        managePageIconResId = R.drawable.text_permission_small,
        requestId = 16,
        permissionList = listOf(AndroidPermission.SendSMS)
    );


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, since the constant itself already holds every resource id and
        // its permission list.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PermissionGroup> = object : Parcelable.Creator<PermissionGroup> {
            // readString()!! throws on a null name, and valueOf throws IllegalArgumentException on
            // a name that no constant has.
            override fun createFromParcel(parcel: Parcel): PermissionGroup = valueOf(parcel.readString()!!)

            // Parcel uses this to allocate arrays when reading a list of groups.
            override fun newArray(size: Int): Array<PermissionGroup?> = arrayOfNulls(size)
        }
    }
}
