package app.consent.ui

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import app.ui.helper.DiveUtils
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewFragment

/**
 * A consent screen for the given text, with its two buttons and screen type, under the argument
 * keys that ConsentViewFragment reads. The scale type is stored as its ordinal.
 */
internal fun DiveUtils.newConsentFragment(
    consentTextDTO: ConsentTextDTO,
    topImageUri: Uri,
    actionPrimary: ActionType,
    actionSecondary: ActionType,
    consentScreen: DeviceUploadScreenType,
    topImageScaleType: ImageView.ScaleType
): ConsentViewFragment {
    val arguments = Bundle()
    arguments.putParcelable("extra_consent_text_dto", consentTextDTO)
    arguments.putParcelable("extra_top_image_uri", topImageUri)
    arguments.putInt("extra_top_image_scale_type", topImageScaleType.ordinal)
    arguments.putSerializable("extra_action_primary", actionPrimary)
    arguments.putSerializable("extra_action_secondary", actionSecondary)
    arguments.putSerializable("extra_consent_screen", consentScreen)
    val fragment = ConsentViewFragment()
    fragment.arguments = arguments
    return fragment
}
