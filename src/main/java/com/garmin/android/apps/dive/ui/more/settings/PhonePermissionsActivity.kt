/*
 * Shows a settings screen that reports, row by row, whether the app's phone permissions are
 * granted. onCreate inflates the layout, collects its fourteen child views into a binding held in
 * mBinding, and fills the static help text, app name and button handler. onResume rebuilds every
 * status row from live permission checks, so the rows always describe the current grants. The two
 * status helpers turn a set of permission checks into a single enabled or disabled string.
 * onResume depends on onCreate having assigned mBinding first, which the activity lifecycle
 * ensures.
 */
package com.garmin.android.apps.dive.ui.more.settings

import app.valmerel.PhonePermissionsAction
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.android.apps.dive.util.permissions.PermissionGroup
import com.garmin.android.gncs.GNCSListenerService
import app.binding.ConstraintRowsBinding
import views.onClick
import views.setVisible
import app.adapters.AppHelpers
import java.util.Locale

class PhonePermissionsActivity : BaseActivity() {

    /**
     * Assigned once in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ConstraintRowsBinding

    /**
     * Reports enabled only when every permission in the group is granted, so one denied member
     * shows the whole group as disabled; an empty permission list reports enabled because all() is
     * true on an empty collection.
     */
    fun getGroupPermissionStatus(group: PermissionGroup): String {
        val allOk = group.permissionList.all { perm ->
                ContextCompat.checkSelfPermission(
                    this,
                    perm.permissionManifestName
                ) == PackageManager.PERMISSION_GRANTED
            }
        return getString(if (allOk) R.string.common_enabled else R.string.common_disabled)
    }

    /**
     * Uses the same all-granted rule as the group variant, but over the permissions passed in;
     * with no arguments it reports enabled.
     */
    fun getPermissionsStatus(vararg permissions: AndroidPermission): String {
        val allOk = permissions.all { perm ->
            ContextCompat.checkSelfPermission(
                this,
                perm.permissionManifestName
            ) == PackageManager.PERMISSION_GRANTED
        }
        return getString(if (allOk) R.string.common_enabled else R.string.common_disabled)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned root view is later cast to ConstraintLayout, so a layout with a different
        // root type fails with ClassCastException.
        val view = setContentLayout(R.layout.settings_permissions_layout)

        // Finds a required child view, failing with its resource name when it is absent
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws if its ID is missing, so a layout lacking any of these views fails
        // here rather than at a later use; the argument order must match the binding constructor's
        // parameter order.
        mBinding = ConstraintRowsBinding(
            view as ConstraintLayout,
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_1),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_2),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_3),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_4),
            requireView<TextView>(R.id.phone_permissions_view_5),
            requireView<TextView>(R.id.phone_permissions_view_6),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_7),
            requireView<Button>(R.id.phone_permissions_view_8),
            requireView<TextView>(R.id.phone_permissions_view_9),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_10),
            requireView<TextView>(R.id.phone_permissions_view_11),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_12),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_13),
            requireView<TitleSubtitleRow>(R.id.phone_permissions_view_14)
        )
        title = getString(R.string.settings_permissions)

        val helpDesc = getString(R.string.settings_phone_permissions_access_help_description)
        // The lazy delegate builds the addendum only when the Korean branch below reads it, so
        // other locales never compute it.
        val koreanAddendum by lazy(PhonePermissionsAction(this, 0))
        // Korean locale gets an extra line appended to the help text
        val description = if (Locale.getDefault().language == Locale.KOREAN.language) "$helpDesc\n${koreanAddendum as String}" else helpDesc

        mBinding.textH.text = description
        mBinding.buttonJ.onClick(PhonePermissionsAction(this, 1))
        val context: Context = DiveApp.appContext
        // The full_app_name format string takes the name returned by AppHelpers as its argument.
        val appName = getString(R.string.full_app_name, AppHelpers.getAppName())
        (mBinding.textR as TextView).text = appName
    }

    /**
     * Rows are rebuilt on every resume rather than once in onCreate, so a permission granted or
     * revoked in system settings shows up when the user returns to this screen.
     */
    public override fun onResume() {
        super.onResume()
        (mBinding.rowG as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.common_calendar),
                getPermissionsStatus(
                    AndroidPermission.ReadCalendar
                )
            )
        )
        (mBinding.rowL as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.settings_call_log),
                getGroupPermissionStatus(
                    PermissionGroup.CALL_LOG
                )
            )
        )
        (mBinding.rowM as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.common_camera),
                getPermissionsStatus(
                    AndroidPermission.Camera
                )
            )
        )
        (mBinding.rowN as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.common_contacts),
                getPermissionsStatus(
                    AndroidPermission.Contacts
                )
            )
        )
        // From API 31 the nearby devices row needs both Bluetooth scan and connect to read as
        // enabled, and it is shown with its explanation text; on older versions the row and text
        // are hidden and the location explanation is used instead.
        if (Build.VERSION.SDK_INT >= 31) {
            (mBinding.rowQ as TitleSubtitleRow).setupConfig(
                ItemConfig(
                    getString(R.string.settings_nearby_devices),
                    getPermissionsStatus(
                        AndroidPermission.BluetoothScan,
                        AndroidPermission.BluetoothConnect
                    )
                )
            )
            mBinding.rowQ.setVisible(true)
            mBinding.textP.setVisible(true)
            mBinding.textI.text = getString(R.string.settings_permission_why_needed_nearby_devices_description)
        } else {
            mBinding.rowQ.setVisible(false)
            mBinding.textP.setVisible(false)
            mBinding.textI.text = getString(R.string.settings_permission_why_needed_location_description)
        }

        // Location has three states: for example, on API 30 with fine granted and background
        // denied it shows foreground only; with neither fine nor coarse it shows disallowed
        // whatever the background state; below API 29 any foreground grant shows allowed.
        val grantedFineOrCoarse = listOf(
            AndroidPermission.FineLocation,
            AndroidPermission.CoarseLocation
        ).any { perm ->
            ContextCompat.checkSelfPermission(
                this,
                perm.permissionManifestName
            ) == PackageManager.PERMISSION_GRANTED
        }
        // Before API 29 there is no separate background location permission
        val grantedAllLocation = if (Build.VERSION.SDK_INT < 29) grantedFineOrCoarse else ContextCompat.checkSelfPermission(
            this,
            AndroidPermission.BackgroundLocation.permissionManifestName
        ) == 0

        (mBinding.rowO as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.settings_location),
                getString(if (grantedFineOrCoarse) if (grantedAllLocation) R.string.common_allowed else R.string.common_foreground_only else R.string.common_disallowed)
            )
        )
        (mBinding.rowT as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.settings_phone),
                getGroupPermissionStatus(
                    PermissionGroup.PHONE
                )
            )
        )
        (mBinding.rowU as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.settings_sms),
                getGroupPermissionStatus(
                    PermissionGroup.SMS
                )
            )
        )
        (mBinding.rowS as TitleSubtitleRow).setupConfig(
            ItemConfig(
                getString(R.string.settings_notifications),
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    // This uses the app-level notification switch from NotificationManagerCompat,
                    // not a runtime permission check.
                    getString(R.string.common_enabled)
                } else {
                    getString(R.string.common_disabled)
                }
            )
        )
        
        // Runs on each resume after the rows are updated, so the phone call listener refresh
        // happens every time this screen returns to the foreground.
        GNCSListenerService.refreshPhoneCallListener()
    }
}
