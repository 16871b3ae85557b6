/*
 * A parcelable card description gives the image by resource or URL, plus an optional animation,
 * texts, button labels and layout flags. Only the title is required.
 */
package com.garmin.android.apps.dive.ui.home.cards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardConfig(
    val imageResId: Int? = null,
    val imageUrl: String? = null,
    val imageContentDescriptionOverride: String? = null,
    val imageTint: Int? = null,
    val animationResId: Int? = null,
    val title: String,
    val description: String? = null,
    val buttonTitle: String? = null,
    val secondaryButtonTitle: String? = null,
    val autoPlayAnimation: Boolean = false,
    val showImageAsFullWidth: Boolean = false,
    val clearBackground: Boolean = false,
    val bulletStrings: List<String?>? = null
) : Parcelable {

    /**
     * Returns 0, so no special content such as file descriptors is flagged.
     */
    override fun describeContents(): Int = 0
}
