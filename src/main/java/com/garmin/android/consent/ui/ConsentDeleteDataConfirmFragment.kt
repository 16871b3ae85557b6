/*
 * Renders a delete-data confirmation screen inside the shared consent layout and reports the
 * user's choice to the activity-scoped ConsentViewModel. onCreate copies the argument bundle into
 * fields. The headline, body blocks, button labels and links come from the confirm-revoke text,
 * while the separate consent text is only forwarded with button actions. onViewCreated fills
 * ConsentScreenView from those fields and shows a confirmation label built from the email address.
 * It also wires both buttons to fixed confirm and cancel actions and observes the view model's
 * dialog and text data through ConsentDeleteDataConfirmListener. onStart tags the view model with
 * the delete-data confirmation screen type.
 */
package com.garmin.android.consent.ui

import app.consent.ui.ConsentDeleteDataConfirmListener
import app.consent.ui.ConsentViewModelFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView.ScaleType
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.garmin.android.consent.data.api.model.ConsentBodyBlock
import com.garmin.android.consent.data.api.model.ConsentTermAndPolicy
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.view.ConsentScreenView
import app.consent.ui.ActionType
import app.consent.ui.DeviceUploadScreenType

/**
 * Confirmation screen for deleting data, built from fragment arguments.
 */
class ConsentDeleteDataConfirmFragment : Fragment() {

    /**
     * Argument bundle keys; whoever builds this fragment must use the same strings, since onCreate
     * reads each value back only by these keys.
     */
    companion object {
        private const val EXTRA_CONFIRM_REVOKE_TEXT_DTO_PARCELABLE =
            "extra_confirm_revoke_text_dto"
        private const val EXTRA_CONSENT_TEXT_DTO_PARCELABLE = "extra_consent_text_dto"
        private const val EXTRA_TOP_IMAGE_URI_PARCELABLE = "extra_top_image_uri"
        private const val EXTRA_TOP_IMAGE_SCALE_TYPE = "extra_top_image_scale_type"
        private const val EXTRA_EMAIL_ADDRESS = "extra_email_address"
    }

    /**
     * Passed unchanged to onConsentAction by either button; nothing drawn on screen comes from it.
     */
    internal var consentTextDto: ConsentTextDTO? = null
    private var confirmRevokeTextDto: ConsentTextDTO? = null
    private var topImageUri: Uri? = null
    private var topImageScaleType: ScaleType = ScaleType.CENTER_CROP
    private var headline: String? = null
    /**
     * Filled once in onCreate and only when the confirm-revoke text has at least one block, so a
     * null or empty list leaves it empty.
     */
    private val copyBlocks = mutableListOf<ConsentBodyBlock>()
    private var grantButton: String? = null
    private var rejectButton: String? = null
    private var consentLinks: List<ConsentTermAndPolicy?>? = null
    private var emailAddress: String? = null
    /**
     * Fixed actions: unlike ConsentViewFragment, this screen takes no action types from its
     * arguments.
     */
    private val primaryAction = ActionType.CONFIRM_DELETE_DATA
    private val secondaryAction = ActionType.CONFIRM_DELETE_DATA_CANCEL
    /**
     * Scoped to the activity, so its LiveData and status table are shared with the other consent
     * fragments that activity hosts.
     */
    internal val viewModel: ConsentViewModel by activityViewModels { ConsentViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            confirmRevokeTextDto =
                it.getParcelable<ConsentTextDTO>(EXTRA_CONFIRM_REVOKE_TEXT_DTO_PARCELABLE)
            consentTextDto = it.getParcelable<ConsentTextDTO>(EXTRA_CONSENT_TEXT_DTO_PARCELABLE)
            topImageUri = it.getParcelable<Uri>(EXTRA_TOP_IMAGE_URI_PARCELABLE)
            // The scale type travels as an enum ordinal; a missing key falls back to CENTER_CROP's
            // ordinal, so the field keeps its default.
            topImageScaleType = ScaleType.values()[
                it.getInt(EXTRA_TOP_IMAGE_SCALE_TYPE, ScaleType.CENTER_CROP.ordinal)
            ]
            emailAddress = it.getString(EXTRA_EMAIL_ADDRESS)
        }
        // Only the confirm-revoke text feeds the visible fields; if it is absent, headline,
        // buttons and links stay null and the body stays empty.
        confirmRevokeTextDto?.let {
            headline = it.headline
            it.consentCopyBlocks
                ?.takeIf { blocks -> blocks.isNotEmpty() }
                ?.let { blocks -> copyBlocks.addAll(blocks) }
            grantButton = it.grantButton
            rejectButton = it.rejectButton
            consentLinks = it.consentLinks
        }
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
    }

    /** Inflates nothing */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears whatever items the host put in the menu, so this screen shows none.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_consent, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, not once, so returning to this fragment restores its screen type in
        // the shared view model.
        viewModel.consentTypeData.value = DeviceUploadScreenType.DELETE_DATA_CONFIRMATION
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val consentScreenView = view.findViewById<ConsentScreenView>(R.id.consentScreenView)
        with(consentScreenView) {
            setTopImageScaleType(topImageScaleType)
            Glide.with(consentScreenView)
                .asDrawable()
                .load(topImageUri)
                .into(topImageView)
            setHeadlineText(headline)
            if (copyBlocks.isNotEmpty()) {
                for (block in copyBlocks) {
                    // Blocks without copy text are skipped; each kept block is tagged with the
                    // confirm-revoke text's consent type id and its own emphasis flag.
                    block.copy?.let {
                        addBodyText(it, confirmRevokeTextDto?.consentTypeId, block.isEmphasis())
                    }
                }
            }
        }
        // A new listener is built for each emitted value; dialog data passes selector 0 and text
        // data passes 1 to the same listener type.
        viewModel.dialogData.observe(viewLifecycleOwner) {
            ConsentDeleteDataConfirmListener(
                this@ConsentDeleteDataConfirmFragment, consentScreenView, 0)(it)
        }
        viewModel.textData.observe(viewLifecycleOwner) {
            ConsentDeleteDataConfirmListener(
                this@ConsentDeleteDataConfirmFragment, consentScreenView, 1)(it)
        }
        // render the inline confirmation text
        val confirmationLabel = getString(
            R.string.str_consent_delete_data_confirmation_label, emailAddress)
        // Among these fragments only this one makes the typed-input and label views visible;
        // ConsentViewFragment leaves them as the layout sets them.
        consentScreenView.confirmationInputView.visibility = View.VISIBLE
        consentScreenView.confirmationTextView.visibility = View.VISIBLE
        with (consentScreenView.confirmationTextView) {
            text = confirmationLabel
            val spacing = consentScreenView.bodyLineHeight
            // A negative body line height leaves the label's own line height; for example -1 skips
            // setLineHeight, while 24 gives the label the same line height of 24 as the body text.
            if (spacing >= 0) {
                setLineHeight(spacing)
            }
        }
        // set primary action data (confirm delete data)
        consentScreenView.setPrimaryButton(
            primaryAction, grantButton) { viewModel.onConsentAction(primaryAction, consentTextDto) }
        // set secondary action data (cancel)
        consentScreenView.setSecondaryButton(
            secondaryAction, rejectButton) { viewModel.onConsentAction(secondaryAction, consentTextDto) }
        // render an optional set of hyperlinks
        consentLinks?.let {
            // Entries that are null, or lack text or url, are dropped without notice; a tap on a
            // kept link passes both values to onConsentLinkClick.
            for (link in it) {
                if (link != null) {
                    val text = link.text
                    val url = link.url
                    if (text != null && url != null) {
                        consentScreenView.addTermsLink(text) {
                            viewModel.onConsentLinkClick(text, url)
                        }
                    }
                }
            }
        }
    }
}
