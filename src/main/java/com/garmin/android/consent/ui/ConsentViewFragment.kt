/*
 * Displays one consent text in either grant or revoke form inside the shared consent layout and
 * forwards button and link taps to the activity-scoped ConsentViewModel. onCreate reads the text,
 * the image settings, two action types and a screen type from the arguments. It then uses the
 * primary action to choose between the text's revoke fields and its grant fields. onViewCreated
 * draws the chosen headline, body, buttons and links, and onStart publishes the screen type to the
 * view model on each start.
 */
package com.garmin.android.consent.ui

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
 * Shows the consent or revoke text passed in the fragment arguments.
 */
class ConsentViewFragment : Fragment() {

    /**
     * Kept whole so both buttons can pass it to onConsentAction, besides supplying the displayed
     * fields.
     */
    internal var consentText: ConsentTextDTO? = null
    private var topImageUri: Uri? = null
    private var topImageScaleType: ScaleType = ScaleType.CENTER_CROP
    private var headline: String? = null
    private val copyBlocks = mutableListOf<ConsentBodyBlock>()
    private var confirmButton: String? = null
    private var cancelButton: String? = null
    private var consentLinks: List<ConsentTermAndPolicy?>? = null
    /**
     * Assigned only inside the arguments block of onCreate; the text mapping there and the buttons
     * in onViewCreated both read these.
     */
    internal lateinit var actionPrimary: ActionType
    internal lateinit var actionSecondary: ActionType
    private var consentScreen: DeviceUploadScreenType? = null

    internal val viewModel: ConsentViewModel by activityViewModels { ConsentViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            consentText = it.getParcelable<ConsentTextDTO>("extra_consent_text_dto")
            topImageUri = it.getParcelable<Uri>("extra_top_image_uri")
            // Ordinal of the ImageView scale type; a missing key yields CENTER_CROP.
            topImageScaleType = ScaleType.values()[
                it.getInt("extra_top_image_scale_type", ScaleType.CENTER_CROP.ordinal)
            ]
            // Missing action keys default to OPT_OUT and CANCEL, so a bundle without them renders
            // the revoke form.
            actionPrimary = (it.getSerializable("extra_action_primary") as ActionType?)
                ?: ActionType.OPT_OUT
            actionSecondary = (it.getSerializable("extra_action_secondary") as ActionType?)
                ?: ActionType.CANCEL
            // The as? cast turns a missing or differently typed value into null, which onStart
            // then publishes as is.
            consentScreen = it.getSerializable("extra_consent_screen") as? DeviceUploadScreenType
        }
        consentText?.let {
            // The revoke form is chosen for OPT_OUT or GO_TO_OPT_OUT. For example, GO_TO_OPT_OUT
            // picks revokeHeadline, revokeCopyBlocks, revokeConsentButton, revokeCancelButton and
            // revokeLinks, while any other primary action picks headline, consentCopyBlocks,
            // grantButton, rejectButton and consentLinks.
            val revoke =
                actionPrimary == ActionType.OPT_OUT || actionPrimary == ActionType.GO_TO_OPT_OUT
            headline = if (revoke) it.revokeHeadline else it.headline
            (if (revoke) it.revokeCopyBlocks else it.consentCopyBlocks)
                ?.takeIf { blocks -> blocks.isNotEmpty() }
                ?.let { blocks -> copyBlocks.addAll(blocks) }
            confirmButton = if (revoke) it.revokeConsentButton else it.grantButton
            cancelButton = if (revoke) it.revokeCancelButton else it.rejectButton
            consentLinks = if (revoke) it.revokeLinks else it.consentLinks
        }
        // Required for onCreateOptionsMenu, which empties the menu, to be called.
        setHasOptionsMenu(true)
    }

    /** Inflates nothing */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_consent, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this fragment re-publishes its screen type to the
        // shared view model.
        viewModel.consentTypeData.value = consentScreen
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
                    // Blocks with null copy are skipped; each kept one carries the text's consent
                    // type id and its own emphasis flag.
                    block.copy?.let {
                        addBodyText(it, consentText?.consentTypeId, block.isEmphasis())
                    }
                }
            }
        }
        // set primary action data
        consentScreenView.setPrimaryButton(
            actionPrimary, confirmButton) { viewModel.onConsentAction(actionPrimary, consentText) }
        // set secondary action data
        consentScreenView.setSecondaryButton(
            actionSecondary, cancelButton) { viewModel.onConsentAction(actionSecondary, consentText) }
        // render an optional set of hyperlinks
        consentLinks?.let {
            // Null entries and entries missing text or url are skipped; a tap on a kept link sends
            // both values to onConsentLinkClick.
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
