/*
 * Handles the consent screen's values in one of two ways, chosen by alpha. With alpha 0 it renders
 * each ConsentViewState, either by replacing the child fragment in fragment_container_view or by
 * posting FinishConsent. With any other alpha it maps each clicked ConsentAction to a view model
 * call, a dialog or a back press. Both paths first write the value to the GConsentLib rolling file
 * log. The tag set when ShowDeleteNotConfirmed is shown is what the DO_NOT_AGREE action later
 * checks, so the two paths share child fragment state. A value of the wrong type for the alpha
 * makes the cast throw.
 */
package app.consent.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.garmin.android.apps.dive.R
import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment
import com.garmin.android.consent.ui.ConsentFeatureFragment
import app.consent2.ConsentRepository
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import app.ui.helper.DiveUtils
import org.apache.commons.lang3.StringUtils

/**
 * alpha为0时处理ConsentViewState，否则处理ConsentAction。
 */
class ConsentFeatureCallback(val fragment:ConsentFeatureFragment,val alpha:Int):(Any?)->Unit{
    override fun invoke(value:Any?){
        // Any non-zero alpha takes the action path. The return at its end keeps it from reaching
        // the view-state cast.
        if(alpha!=0){
            // The screens clear the action to null before they observe it; null is only logged.
            val consentAction=value as ConsentAction?
            val message1="consentAction = $consentAction"
            // Writes a debug line to the GConsentLib rolling file log, prefixed with the screen
            // name.
            if(!StringUtils.isBlank("ConsentFeatureFragment")&&
                !StringUtils.isBlank(message1)){
                DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentFeatureFragment - $message1")
            }
            // Only ConsentActionClicked is acted on. Null and any other action stop after the log
            // line.
            if(consentAction is ConsentActionClicked){
                val h=consentAction.consentViewAction
                val h1=consentAction.consentTextDTO
                // h is the clicked action type and h1 is the shown consent text, which every
                // update and revoke call passes on.
                when(h){
                    ActionType.AGREE->{
                        val h2=fragment.consentTypeId
                        // Only the device-upload consent type consults deviceUploadAction. Every
                        // other type opts in directly, with null as the last argument.
                        if(h2===ConsentTypeId.DI_CONNECT_UPLOAD){
                            when(fragment.deviceUploadAction){
                                // Asking shows a dialog, which cannot be cancelled. The positive
                                // button sends the opt-in with true and the negative one with
                                // false, so the user must choose before anything is sent.
                                DeviceUploadAction.ASK_FOR_DEVICE_UPLOAD->{
                                    AlertDialog.Builder(fragment.requireContext())
                                        .setCancelable(false)
                                        .setTitle(R.string.consent_upload_disabled_title_p17)
                                        .setMessage(fragment.getString(R.string.consent_upload_disabled_message_p17))
                                        .setPositiveButton(fragment.getString(R.string.consent_upload_disabled_positive_p17),ConsentDialogClickListener(fragment,h1,0))
                                        .setNegativeButton(fragment.getString(R.string.consent_upload_disabled_negative_p17),ConsentDialogClickListener(fragment,h1,1))
                                        .create()
                                        .show()
                                }
                                // Builds the same dialog and listeners as ASK_FOR_DEVICE_UPLOAD,
                                // so both actions lead to the same two choices.
                                DeviceUploadAction.OPT_OUT_DISABLED->AlertDialog.Builder(fragment.requireContext())
                                        .setCancelable(false)
                                        .setTitle(R.string.consent_upload_disabled_title_p17)
                                        .setMessage(fragment.getString(R.string.consent_upload_disabled_message_p17))
                                        .setPositiveButton(fragment.getString(R.string.consent_upload_disabled_positive_p17),ConsentDialogClickListener(fragment,h1,0))
                                        .setNegativeButton(fragment.getString(R.string.consent_upload_disabled_negative_p17),ConsentDialogClickListener(fragment,h1,1))
                                        .create()
                                        .show()
                                // Automatically: opts in with true as the last argument without
                                // asking.
                                DeviceUploadAction.UPDATE_DEVICE_UPLOAD_AUTOMATICALLY->fragment.viewModel.updateConsent(fragment.consentTypeId,ConsentUserOption.OPT_IN,h1,true)
                                // NO_ACTION opts in with null, just like a non-upload consent
                                // type. Any other deviceUploadAction does nothing.
                                DeviceUploadAction.NO_ACTION->fragment.viewModel.updateConsent(fragment.consentTypeId,ConsentUserOption.OPT_IN,h1,null)
                                else->{}
                            }
                        }else
                            fragment.viewModel.updateConsent(fragment.consentTypeId,ConsentUserOption.OPT_IN,h1,null)
                    }
                    // Cancel only goes back through the activity's back dispatcher and changes no
                    // consent.
                    ActionType.CANCEL->fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    // Fetches the text again; true here, false for GO_TO_OPT_OUT.
                    ActionType.GO_TO_OPT_IN->fragment.viewModel.fetchConsentText(fragment.consentTypeId,true)
                    // GO_TO_OPT_OUT is passed false, so the fetch is made for the opt-out side.
                    ActionType.GO_TO_OPT_OUT->fragment.viewModel.fetchConsentText(fragment.consentTypeId,false)
                    ActionType.CONFIRM_DELETE_DATA->{
                    }
                    // This tag is set only when ShowDeleteNotConfirmed fills the container. While
                    // that screen exists, DO_NOT_AGREE only goes back and never calls
                    // confirmOptOut.
                    ActionType.DO_NOT_AGREE->if(fragment.childFragmentManager.findFragmentByTag("REVOKED_NOT_CONFIRMED")!=null)
                            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                        else{
                            // Logs the call under the ConsentFeatureViewModel prefix before
                            // revoking.
                            val model=fragment.viewModel
                            val h2=fragment.consentTypeId
                            val message2="doNotAgreeConsent($h2 , $h1)"
                            if(!StringUtils.isBlank("ConsentFeatureViewModel")&&!StringUtils.isBlank(
                                    message2
                                )){
                                DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentFeatureViewModel - $message2")
                            }
                            // The second argument is false here and true in the OPT_OUT branch,
                            // which keeps the two revocations apart.
                            model.confirmOptOut(h2,false,h1)
                        }
                    // Logs in the same way as DO_NOT_AGREE, then branches on the consent type.
                    ActionType.OPT_OUT->{
                        val model=fragment.viewModel
                        val h2=fragment.consentTypeId
                        val message2="optOutConsent($h2 , $h1)"
                        if(!StringUtils.isBlank("ConsentFeatureViewModel")&&!StringUtils.isBlank(
                                message2
                            )){
                            DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentFeatureViewModel - $message2")
                        }
                        // Opting out of device upload first fetches the delete-data confirmation
                        // text instead of calling confirmOptOut.
                        if(h2===ConsentTypeId.DI_CONNECT_UPLOAD)
                            model.fetchDeleteDataConfirmationText(h1)
                        else
                            model.confirmOptOut(h2,true,h1)
                    }
                    // Cancelling the delete-data confirmation only goes back. No consent or data
                    // call is made.
                    ActionType.CONFIRM_DELETE_DATA_CANCEL->fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    else->{}
                }
            }
            return
        }
        // The view-state path casts without a null check, so null or a value that is not a
        // ConsentViewState throws here.
        val consentViewState=value as ConsentViewState
        val message2=("consentViewState = $consentViewState")
        if(!StringUtils.isBlank("ConsentFeatureFragment")&&
            !StringUtils.isBlank(message2)){
            DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentFeatureFragment - $message2")
        }
        // Only the four states below change anything. Any other state is only logged.
        if(consentViewState is ShowConsent){
            // showRequireConsent chooses the screen. True gives AGREE and DO_NOT_AGREE on an
            // opting-in screen, and false gives OPT_OUT and CANCEL on an opting-out screen.
            val h=consentViewState.showRequireConsent
            val h1=ConsentRepository.consentAppDelegate
            val h2=fragment.requireContext()
            val h3=fragment.consentTypeId
            // The top image URI comes from the app delegate for this fragment's consent type and
            // is shown center-cropped.
            val h4=h1.getConsentUri(h2,h3)
            val h5=ConsentRepository.consentAppDelegate
            val h6=fragment.consentTypeId
            val h7=ImageView.ScaleType.CENTER_CROP
            val h8=DiveUtils.newConsentFragment(consentViewState.consentTextDTO,h4,
                if(h)
                    ActionType.AGREE
                else
                    ActionType.OPT_OUT, if(h)
                    ActionType.DO_NOT_AGREE
                else
                    ActionType.CANCEL, if(h)
                    DeviceUploadScreenType.CONSENT_OPTING_IN
                else
                    DeviceUploadScreenType.CONSENT_OPTING_OUT,h7)
            val h9=fragment.childFragmentManager
            val h10=h9.beginTransaction()
            val h11=fragment.childFragmentManager.findFragmentById(R.id.fragment_container_view)
            // A back-stack entry is added only when a visible screen is already in the container.
            // Replacing an empty or hidden container is therefore not undone by a back press.
            if(h11!=null&&h11.isVisible)
                h10.addToBackStack(null)
            h10.replace(R.id.fragment_container_view,h8)
            // commit throws IllegalStateException once the child fragment manager has saved its
            // state.
            h10.commit()
        }else if(consentViewState is ShowDeleteDataConfirmation){
            val h=consentViewState.confirmDeleteDataTextDTO
            val h1=ConsentRepository.consentAppDelegate
            val h2=fragment.requireContext()
            val h3=fragment.consentTypeId
            // The image URI uses the fragment's own consent type, while both texts come from the
            // state.
            val h4=h1.getConsentUri(h2,h3)
            val h5=ConsentRepository.consentAppDelegate
            val h6=fragment.consentTypeId
            val h7=ImageView.ScaleType.CENTER_CROP
            val h8=consentViewState.consentOptOutTextDTO
            // Passes the image URI, the confirm-revoke text, the opt-out text, the user's email
            // and the scale type as fragment arguments. The scale type is stored as its enum
            // ordinal.
            val h9=Bundle()
            val h10=ConsentDeleteDataConfirmFragment()
            h9.putParcelable("extra_top_image_uri",h4)
            h9.putParcelable("extra_confirm_revoke_text_dto",h)
            h9.putParcelable("extra_consent_text_dto",h8)
            h9.putInt("extra_top_image_scale_type",h7.ordinal)
            h9.putString("extra_email_address",consentViewState.userEmailAddress)
            h10.arguments=h9
            val h11=fragment.childFragmentManager
            val h12=h11.beginTransaction()
            // Unlike the other screens, this one is always put on the back stack, so a back press
            // returns to the screen it replaced.
            h12.addToBackStack(null)
            h12.replace(R.id.fragment_container_view,h10)
            h12.commit()
        }else if(consentViewState is ShowDeleteNotConfirmed){
            val h=ConsentRepository.consentAppDelegate
            val h1=fragment.requireContext()
            // The image is always the device-upload one here, whatever the fragment's consent
            // type.
            val h2=h.getConsentUri(h1,ConsentTypeId.DI_CONNECT_UPLOAD)
            val h3=ConsentRepository.consentAppDelegate
            val h4=fragment.consentTypeId
            val h5=ImageView.ScaleType.CENTER_CROP
            // This screen offers GO_TO_OPT_IN and GO_TO_OPT_OUT, and the action path turns either
            // click into a fresh fetch of the consent text.
            val h6=DiveUtils.newConsentFragment(
                consentViewState.consentTextDTO
                ,h2
                ,ActionType.GO_TO_OPT_IN
                ,ActionType.GO_TO_OPT_OUT
                ,DeviceUploadScreenType.REVOKED_NOT_CONFIRMED,h5)
            val h7=fragment.childFragmentManager
            val h8=h7.beginTransaction()
            val h10=fragment.childFragmentManager.findFragmentById(R.id.fragment_container_view)
            if(h10!=null&&h10.isVisible)
                h8.addToBackStack(null)
            // The DO_NOT_AGREE branch looks up this tag to detect this screen.
            h8.replace(R.id.fragment_container_view,h6,"REVOKED_NOT_CONFIRMED")
            h8.commit()
        }else if(consentViewState is ConsentUpdateSuccess){
            // Success does not change the screen here. It is passed on as FinishConsent through
            // the view model's dialogData, with the type, option and upload result copied from the
            // state.
            val h=consentViewState.consentTypeId
            val h1=consentViewState.userOption
            val h2=consentViewState.deviceUploadResult
            fragment.viewModel.dialogData.value=FinishConsent(h,h1,h2)
        }
    }
}
