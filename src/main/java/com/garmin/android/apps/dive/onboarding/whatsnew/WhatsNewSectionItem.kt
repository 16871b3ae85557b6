/*
 * Defines one listed section: two string resource ids that WhatsNewSection shows and an icon
 * painter obtained during composition.
 */
package com.garmin.android.apps.dive.onboarding.whatsnew

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

interface WhatsNewSectionItem : Parcelable {
    @get:StringRes
    val titleId: Int
    @get:StringRes
    val subtitleId: Int
    @Composable
    fun painterResource(): Painter
}
