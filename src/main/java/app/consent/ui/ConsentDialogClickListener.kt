/*
 * Turns a click on either button of the upload-disabled dialog into an opt-in for the fragment's
 * consent type. Alpha 0 passes true as the last argument to updateConsent, and any other alpha
 * passes false.
 */
package app.consent.ui

import android.content.DialogInterface
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentFeatureFragment
import consent.repository.ConsentUserOption

class ConsentDialogClickListener(
    val fragment:ConsentFeatureFragment,
    val consentText:ConsentTextDTO,
    val alpha:Int):DialogInterface.OnClickListener{
    override fun onClick(dialog:DialogInterface?,which:Int){
        if(alpha!=0){
            fragment.viewModel.updateConsent(fragment.consentTypeId,ConsentUserOption.OPT_IN,consentText,false)
            return
        }
        fragment.viewModel.updateConsent(fragment.consentTypeId,ConsentUserOption.OPT_IN,consentText,true)
    }
}
