/*
 * Abstract wizard step that hosts a Compose QR scanning view and drives it through shared state
 * flows. The view observes resultFlow for the strings it shows and scanningState, derived from
 * stateFlow, for whether scanning is on. QrScanCallback and QrScanClickHandler objects feed view
 * events back into these flows. Actions written to actionFlow are consumed by an ActionCollector
 * started on each resume. Subclasses supply the scanner configuration, QR resolution, and the
 * camera-ready, dismiss and error hooks.
 */
package com.garmin.android.apps.dive.ui.common.qr

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.ComposeConstraintBinding
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import app.dive.util3.DiveUtil
import app.qrscan.QRCodeScanningView
import app.qrscan.QrScanConfig
import app.qrscan.ScannerStrings
import app.ui.compose.ChartScaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * This is a view to display the camera and to read QR codes until
 * one can be read.
 */
abstract class BaseQrScanCameraFragment<QrData> : WizardFragment() {
    private lateinit var mBinding: ComposeConstraintBinding
    private val maxScanCount: Int = 1
    /**
     * Starts null and is read by the composable as a nullable ScannerStrings; QrScanCallback
     * writes QrScanStrings or an error value here.
     */
    val resultFlow = MutableStateFlow<Any?>(null)
    /**
     * Null until updateScanAction or stopScanning writes it; as a StateFlow it drops a write equal
     * to the current value, so repeating the same action reaches the collector once.
     */
    val actionFlow = MutableStateFlow<Action?>(null)
    /**
     * Starts Stopped; QrScanCallback and startScanning move it between Stopped and Scanning.
     */
    val stateFlow = MutableStateFlow(State.Stopped)
    val permissionGranted = MutableStateFlow<Boolean?>(false)
    /**
     * Eagerly shared in the fragment's lifecycleScope, so it follows stateFlow from construction;
     * its initial value is taken from stateFlow at that moment, false for the Stopped start.
     */
    val scanningState = stateFlow.map{it == State.Scanning}.stateIn(lifecycleScope, SharingStarted.Eagerly,stateFlow.value==State.Scanning)
    /**
     * Fetched once when the fragment is built; QrScanCallback treats text starting with any
     * config's non-null qrCodeScanPath as a device code.
     */
    val cachedDevices = DiveUtil.getNewDeviceConfigs()
    val cameraPermissionRequestCode: Int = RequestCodeGenerator.nextRequestCode()
    private var actionCollectorJob: Job? = null

    //region Lifecycle
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // onCreateView is final, so subclasses cannot swap the layout; mBinding is assigned here
        // and onViewCreated reads it, so this callback must come first.
        mBinding = ComposeConstraintBinding.bind(
            layoutInflater.inflate(
                R.layout.compose_constraint,
                null,
                false
            )
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scanned text goes to callback 0 and the permission result to callback 1; the
        // buttons dismiss (0), run the primary action (1) or the secondary action (2).
        mBinding.composeView.setContent {
            ChartScaffold.Scaffold(true) {
                // Collecting both flows here recomposes the scanning view whenever the strings or
                // the scanning flag change.
                val strings by resultFlow.collectAsState()
                val scanning by scanningState.collectAsState()
                QRCodeScanningView(
                    createScanner(),
                    strings as ScannerStrings?,
                    scanning,
                    QrScanCallback(this, 0),
                    QrScanCallback(this, 1),
                    QrScanClickHandler(this, 0),
                    QrScanClickHandler(this, 1),
                    QrScanClickHandler(this, 2)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A collector starts on each resume, replacing the previous one, and is cancelled with the
        // view lifecycle.
        actionCollectorJob?.cancel()
        actionCollectorJob = viewLifecycleOwner.lifecycleScope.launch {
            actionFlow.collect(ActionCollector(this@BaseQrScanCameraFragment))
        }
    }
    //endregion

    //region QrScan
    abstract fun onCameraReady()

    abstract fun onDismiss()

    abstract fun createScanner(): QrScanConfig

    fun hasCameraPermission(): Boolean {
        // With one element in the array this returns whether CAMERA is granted; requireContext
        // throws if the fragment is detached.
        val context = requireContext()
        // Every requested permission type must be granted
        return arrayOf(AndroidPermission.Camera).all {
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun updateScanAction(isAllowed: Boolean)
    {
        // CheckPermissionsAndStartScan is sticky against false: from null, false gives
        // StartScanIfAllowed, then true gives CheckPermissionsAndStartScan, and a later false
        // leaves it unchanged; Stop is overwritten by either.
        if(actionFlow.value!=Action.CheckPermissionsAndStartScan)
            actionFlow.value =
                if(isAllowed) Action.CheckPermissionsAndStartScan else Action.StartScanIfAllowed
    }

    fun startScanning() {
        // Without camera permission nothing changes; with it, stateFlow becomes Scanning, which
        // scanningState reports to the view as true.
        if(hasCameraPermission())
        {
            val state = State.Scanning
            if(stateFlow.value !in listOf(state))
                stateFlow.value = state
        }
    }

    fun stopScanning() {
        // Only records Stop in actionFlow; stateFlow is not changed here.
        actionFlow.value = Action.Stop
    }

    /**
     * QrScanCallback calls this for text that matches no device scan path, passing a callback in
     * mode 2 that expects a QrScanBase back.
     */
    abstract fun resolveQrCode(qrData: String, callback: QrScanCallback<*>)
    //endregion

    //region Error handling
    abstract fun onScanError()
    //endregion

    //region helper class and types
    enum class Action {
        CheckPermissionsAndStartScan,
        StartScanIfAllowed,
        Stop
    }

    enum class State {
        Stopped,
        RequestingPermission,
        Scanning
    }
    //endregion
}
