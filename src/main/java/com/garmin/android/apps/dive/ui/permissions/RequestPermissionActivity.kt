package com.garmin.android.apps.dive.ui.permissions

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.garmin.android.apps.dive.util.permissions.AndroidPermission

/**
 * Asks the user for the one permission named by the "permissionKey" extra (an [AndroidPermission])
 * and closes once the user has answered. The calendar permission notification opens it.
 */
class RequestPermissionActivity : ComponentActivity() {

    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permission = intent.getSerializableExtra("permissionKey") as AndroidPermission?
        if (permission == null || permission.permissionManifestName.isEmpty()) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            request.launch(permission.permissionManifestName)
        }
    }
}
