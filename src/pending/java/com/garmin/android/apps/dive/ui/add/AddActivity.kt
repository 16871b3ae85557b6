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
import util.ActivityTask
import util.ActivityTaskCoroutine
import util.AppScope
import views.bind

class AddActivity : BaseActivity() {
    private lateinit var mBinding: AddActivityBinding

    /**
     * Codes are drawn per instance and matched in onActivityResult.
     */
    val requestManualEntry: Int = randomNonZeroInt()
    val requestImportEntry: Int = randomNonZeroInt()

    /**
     * Registered in property initializers, so registration happens before the activity reaches
     * STARTED, as AndroidX requires.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two request codes above are forwarded. The result and data go back to this
        // screen's caller, which then closes. Other codes fall through to super only.
        if (requestCode == requestManualEntry || requestCode == requestImportEntry) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(2131558429, ActionBarHomeType.Close)
        mBinding = AddActivityBinding.bind(view)
        setTitle(getString(R.string.log_dive))

        mBinding.crAddLogManual.bind(AddActivityLauncher(this, 0))
        mBinding.crAddLogImport.bind(AddActivityLauncher(this, 1))

        mBinding.crAddLogFile.bind(AddActivityLauncher(this, 2))
        mBinding.crAddLogSharedDevice.bind(AddActivityLauncher(this, 3))
        mBinding.crAddLogCheckForUpdate.bind(AddActivityLauncher(this, 4))

        // Run the activity task on the shared coroutine scope
        val task = ActivityTask(this, 0)
        AppScope.scope.launch {
            ActivityTaskCoroutine(task).invoke()
        }
    }
}
