/*
 * Keeps the device-upload switch and the consent view model in step. With alpha 0 it takes the
 * toggled Boolean and posts DeviceUploadToggled into the view model's dialogData. With any other
 * alpha it takes view states and sets the switch's checked state, its visibility and the progress
 * bar.
 */
package app.consent.ui

import android.view.View
import com.garmin.android.consent.ui.DeviceUploadViewFragment
import app.ui.helper.DiveUtils
import org.apache.commons.lang3.StringUtils

/**
 * alpha为0时处理设备上传开关切换，否则处理ConsentViewState。
 */
class DeviceUploadStateObserver(val fragment0:DeviceUploadViewFragment,val alpha:Int):(Any?)->Unit{
    override fun invoke(it:Any?){
        // Each state is logged first. Any state other than the four handled below leaves the view
        // unchanged.
        if(alpha!=0){
            val consentViewState=(it as ConsentViewState)
            val message="consentViewState = $consentViewState"
            if(!StringUtils.isBlank("DeviceUploadViewFragment")&&
                !StringUtils.isBlank(message)){
                DiveUtils.getRollingFileLogger("GConsentLib").debug("DeviceUploadViewFragment - $message")
            }
            if(consentViewState is ShowDeviceUploadConsent){
                fragment0.deviceUploadView.setDeviceUploadChecked(consentViewState.deviceUploadEnabled)
            }else if(consentViewState is DeviceUploadConsentUpdateSuccess){
                // Once the update succeeds, the switch is shown again and the progress bar is
                // hidden.
                fragment0.deviceUploadView.ensureDeviceUploadSwitch()
                fragment0.deviceUploadView.deviceUploadSwitch.visibility=View.VISIBLE
                fragment0.deviceUploadView.progressBar.visibility=View.GONE
            }else if(consentViewState is ConsentUpdateSuccess){
                // The switch is checked only when the result is ENABLED. Any other result unchecks
                // it.
                fragment0.deviceUploadView.setDeviceUploadChecked(consentViewState.deviceUploadResult==DeviceUploadResult.ENABLED)
            }else if(consentViewState is ConsentError){
                // A device-upload fetch error restores the switch in place. Update errors and
                // consent fetch errors go through showUploadSwitch, and any other error type does
                // nothing.
                when(consentViewState.consentErrorType){
                    is DeviceUploadConsentFetchError->{
                        fragment0.deviceUploadView.ensureDeviceUploadSwitch()
                        fragment0.deviceUploadView.deviceUploadSwitch.visibility=View.VISIBLE
                        fragment0.deviceUploadView.progressBar.visibility=View.GONE
                    }
                    is DeviceUploadConsentUpdateError->
                        fragment0.showUploadSwitch()
                    is ConsentFetchError->
                        fragment0.showUploadSwitch()
                }
            }
        }else{
            // The cast throws for null or for any value that is not a Boolean.
            val isChecked=(it as Boolean)
            fragment0.viewModel.dialogData.value=DeviceUploadToggled(isChecked)
        }
    }
}
