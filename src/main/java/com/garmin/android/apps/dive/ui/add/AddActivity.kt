/*
 * Screen for logging a dive: onCreate binds the layout, wires five rows to AddActivityLauncher
 * with indices 0 to 4, then runs a connectivity check on the shared AppScope.appScope. Three
 * result launchers, registered at construction, pass results to AddActivityResultCallback with
 * indices 0 to 2. Results that arrive through onActivityResult with the manual or import request
 * code become this screen's result, and the screen finishes.
 */
package com.garmin.android.apps.dive.ui.add

import app.ui.add.AddActivityLauncher
import app.ui.add.AddActivityResultCallback
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import databinding.AddActivityBinding
import kotlinx.coroutines.launch
import launcher.ResultLauncher
import app.dive.util3.ConnectivityCheckRunner
import app.dive.util3.SettingsClickHandler
import app.notification2.AppScope
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import views.setClickAction

class AddActivity : BaseActivity() {
    private lateinit var mBinding: AddActivityBinding

    /**
     * Codes are drawn once per process and matched in onActivityResult, so a re-created activity
     * still matches them.
     */
    val requestManualEntry: Int = REQUEST_MANUAL_ENTRY
    val requestImportEntry: Int = REQUEST_IMPORT_ENTRY

    /**
     * Launchers are registered as fields, before the activity starts; AndroidX throws if
     * registration happens once the lifecycle has reached STARTED.
     */
    val manualLauncher: ResultLauncher = ResultLauncher(
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AddActivityResultCallback(this, 0)
        )
    )
    val importLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AddActivityResultCallback(this, 1)
    )
    val sharedDeviceLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AddActivityResultCallback(this, 2)
    )

    /**
     * Only the two generated codes are handled, and any other code gets just the base handling.
     * For example, a manual-entry result with RESULT_OK becomes this screen's result with the same
     * data, and the screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestManualEntry || requestCode == requestImportEntry) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.add_activity, ActionBarHomeType.Close)
        mBinding = AddActivityBinding.bind(view)
        setTitle(getString(R.string.log_dive))

        mBinding.crAddLogManual.setClickAction(AddActivityLauncher(this, 0))
        mBinding.crAddLogImport.setClickAction(AddActivityLauncher(this, 1))

        mBinding.crAddLogFile.setClickAction(AddActivityLauncher(this, 2))
        mBinding.crAddLogSharedDevice.setClickAction(AddActivityLauncher(this, 3))
        mBinding.crAddLogCheckForUpdate.setClickAction(AddActivityLauncher(this, 4))

        // Checks the connection on the shared coroutine scope; offline, the screen shows its
        // offline banner.
        val task = SettingsClickHandler(this, 0)
        AppScope.appScope.launch {
            ConnectivityCheckRunner(task, null).invoke(this)
        }
    }

    /**
     * Each nextRequestCode call runs once when the companion initialises, so the manual code is
     * drawn before the import code and both stay fixed for the process.
     */
    companion object {
        private val REQUEST_MANUAL_ENTRY = RequestCodeGenerator.nextRequestCode()
        private val REQUEST_IMPORT_ENTRY = RequestCodeGenerator.nextRequestCode()
    }
}
