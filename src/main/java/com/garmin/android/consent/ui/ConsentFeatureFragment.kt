/*
 * Serves as the entry fragment for a consent type. It seeds the activity-scoped ConsentViewModel
 * from its arguments and then picks which text to load. Rendering is left to
 * ConsentFeatureCallback, which it invokes for each text and dialog value. onAttach makes Back
 * finish the whole activity, and onCreate resolves the consent type, any passed status and the
 * upload action. onViewCreated then chooses between loading the delete-data text, showing the
 * passed text directly, or fetching text with or without the status.
 */
package com.garmin.android.consent.ui

import app.consent.ui.ConsentFeatureCallback
import app.consent.ui.ConsentViewModelFactory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import consent.repository.ConsentStatusHolder
import consent.repository.isConsentRequired
import app.consent.ui.DeviceUploadAction
import app.consent.ui.ShowConsent

/**
 * Shows the consent text for a consent type, or fetches the delete-data text when an
 * upload opt-out still waits for its data deletion.
 */
class ConsentFeatureFragment : Fragment() {

    internal var deviceUploadAction = DeviceUploadAction.NO_ACTION
    internal lateinit var consentTypeId: ConsentTypeId
    internal val viewModel: ConsentViewModel by activityViewModels { ConsentViewModelFactory() }
    internal lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // handle the Back key in this fragment
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        // Registered with this fragment as lifecycle owner, so Back finishes the activity only
        // while the fragment is started, and the callback is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle and a missing key both resolve to DI_CONNECT_UPLOAD; this must run
        // before the status seeding below, which is keyed by it.
        consentTypeId = arguments?.let {
            it.getSerializable("extra_consent_type_id") as ConsentTypeId?
                ?: ConsentTypeId.DI_CONNECT_UPLOAD
        } ?: ConsentTypeId.DI_CONNECT_UPLOAD
        // seed the view model with the consent status passed in the arguments
        arguments?.let {
            // A passed status overwrites any entry already in the shared table for this type;
            // without one, the table keeps what it had.
            it.getParcelable<ConsentStatus>("extra_consent_status")?.let { status ->
                viewModel.consentStatuses[consentTypeId] = status
            }
        }
        // Same fallback rule as the type id: NO_ACTION when the bundle or key is absent.
        deviceUploadAction = arguments?.let {
            it.getSerializable("extra_device_upload_action") as DeviceUploadAction?
                ?: DeviceUploadAction.NO_ACTION
        } ?: DeviceUploadAction.NO_ACTION
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_consent_feature, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted value goes to a fresh ConsentFeatureCallback; text data uses selector 0 and
        // dialog data selector 1.
        viewModel.textData.observe(viewLifecycleOwner) {
            ConsentFeatureCallback(this, 0)(it)
        }
        // Cleared before observing because LiveData hands its current value to a new observer, so
        // a dialog left from an earlier screen would otherwise reach the callback at once.
        viewModel.dialogData.value = null // clear the dialog data
        viewModel.dialogData.observe(viewLifecycleOwner) {
            ConsentFeatureCallback(this, 1)(it)
        }
        // an upload opt-out whose data deletion is still pending needs the delete-data text
        val deleteDataStatusHolder =
            viewModel.consentStatuses[consentTypeId]?.deleteStatus
        val deleteDataConsentUserOption =
            viewModel.consentStatuses[consentTypeId]?.userOption
        // Example: DI_CONNECT_UPLOAD with OPT_OUT and LOCATION_CHANGED loads the delete-data text;
        // any other user option, or OPT_OUT with another delete status, falls through to the
        // normal consent text.
        when {
            (consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD
                && deleteDataConsentUserOption == ConsentUserOption.OPT_OUT
                && (deleteDataStatusHolder == ConsentStatusHolder.NOT_CONFIRMED
                    || deleteDataStatusHolder == ConsentStatusHolder.LOCATION_CHANGED
                    || deleteDataStatusHolder == ConsentStatusHolder.PASSWORD_CHECK_FAILED)
            ) -> viewModel.fetchDeleteDataText()
            else -> {
                val consentText =
                    arguments?.getParcelable<ConsentTextDTO>("extra_consent_text_dto")
                val status = viewModel.consentStatuses[consentTypeId]
                // Only with both status and text passed in can textData be set at once; the
                // status's isConsentRequired decides whether consent is shown as required.
                if (status != null && consentText != null) {
                    // both status and text are known: show them right away
                    viewModel.textData.value = ShowConsent(
                        showRequireConsent = status.isConsentRequired(),
                        consentTextDTO = consentText
                    )
                } else if (status != null) {
                    // With a status but no text, only the text is fetched, carrying the known
                    // requirement flag.
                    viewModel.fetchConsentText2(
                        consentTypeId = consentTypeId,
                        requiresConsent = status.isConsentRequired()
                    )
                } else {
                    // With no status at all, status and text are fetched together for the type.
                    viewModel.fetchConsentWithText(consentTypeId)
                }
            }
        }
    }
}
