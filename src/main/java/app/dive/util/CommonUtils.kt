package app.dive.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.android.apps.dive.util.permissions.PermissionGroup
import common.showPermissionRationale
import com.garmin.android.apps.dive.util.permissions.PermissionGroupStatus
import kotlinx.coroutines.launch

/** Checks shared by the app's list items and models. */
object CommonUtils {
    /** When the app last asked the system for permissions, in epoch milliseconds; -1 before any. */
    @JvmStatic
    var lastRequestTimeMillis: Long = -1L

    /**
     * Reads the results of a permission request. A denial that arrives within 350 ms of the
     * request was given by the system without a dialog, so it counts as "don't ask again"; empty
     * results (an interrupted request) count as a plain denial.
     */
    @JvmStatic
    fun verifyPermissionResults(grantResults: IntArray): PermissionGroupStatus {
        if (grantResults.isEmpty()) return PermissionGroupStatus.DENIED
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return PermissionGroupStatus.ALLOWED
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) return PermissionGroupStatus.PARTIALLY_ALLOWED
        val requestTimeMillis = lastRequestTimeMillis
        return if (requestTimeMillis != -1L && System.currentTimeMillis() - requestTimeMillis < 350L) {
            PermissionGroupStatus.DENIED_DONT_ASK_AGAIN
        } else {
            PermissionGroupStatus.DENIED
        }
    }

    /**
     * The groups of [groups] that still have at least one runtime permission not granted, in
     * their given order.
     */
    @JvmStatic
    fun getDeniedPermissions(context: Context, groups: List<PermissionGroup>): MutableList<PermissionGroup> =
        groups.filterTo(ArrayList()) { group ->
            group.permissionList.any {
                ContextCompat.checkSelfPermission(context, it.permissionManifestName) !=
                    PackageManager.PERMISSION_GRANTED
            }
        }

    /**
     * Asks for [permissions] with [requestCode], so the result comes back to [fragment]. When the
     * system asks for a rationale first, the transmitter's rationale is shown under [deviceName]
     * and the request follows its button. [shortName] is the device's short name.
     */
    @JvmStatic
    fun requestPermissions(
        fragment: Fragment,
        permissions: List<AndroidPermission>,
        requestCode: Int,
        shortName: String,
        deviceName: String
    ) {
        val names = permissions.map { it.permissionManifestName }.toTypedArray()
        val rationalePermission = permissions.firstOrNull {
            fragment.shouldShowRequestPermissionRationale(it.permissionManifestName)
        }
        lastRequestTimeMillis = System.currentTimeMillis()
        if (rationalePermission != null) {
            val message = fragment.getString(R.string.prereqs_permission_rationale_tsb)
            showPermissionRationale(fragment.requireContext(), rationalePermission, message, deviceName) {
                lastRequestTimeMillis = System.currentTimeMillis()
                fragment.requestPermissions(names, requestCode)
            }
        } else {
            fragment.requestPermissions(names, requestCode)
        }
    }

    /**
     * Checks the two items that a diff callback compares: neither may be null.
     */
    @JvmStatic
    fun checkDiffItems(oldItem: Any?, newItem: Any?) {
        if (oldItem == null) throw NullPointerException("oldItem must not be null")
        if (newItem == null) throw NullPointerException("newItem must not be null")
    }

    /**
     * Collects [flow] into [collector] while the fragment's view is started; collection stops
     * when the view stops and ends with the view.
     */
    @JvmStatic
    fun <T> launchInViewLifecycle(fragment: Fragment, flow: Flow<T>, collector: FlowCollector<T>): Job {
        val owner = fragment.viewLifecycleOwner
        return owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(collector)
            }
        }
    }
}
