/*
 * Lays out a certification card's text in a single column. The column shows the diver name,
 * certifying agency, id and date labels, certification id and an animated QR code button. Every
 * value is read through getCertification, and missing values fall back to the localized
 * not-available text.
 */
package mivivel

import theme2.ThemeTextStyles
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import typography.AppTypography
import theme2.textOnColor

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an AnimatedVisibility
 * content block.
 */
@Composable
private fun AnimatedVisibilityScope.MiviVelContent(
    cardData: DiverMiviVelDataObject,
    showQrCode: Boolean,
    qrCodeState: State<ImageBitmap?>,
    qrOnClick: () -> Unit

) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        (if (cardData.getCertification() != null) {
            cardData.getCertification()!!.diverName
        } else {
            null
        })?.let {
            // When there is no certification or its diverName is null, both the name text and its
            // 16dp spacer are skipped.
            Text(
                text = it,
                style = ThemeTextStyles.textOnColor(AppTypography.nameStyle)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Falls back in order: agency acronym, then the full agency name, then the not-available
        // string. For example, a null acronym with agency "X" shows "X".
        val acr = cardData.getCertification()?.agencyAcronym ?: cardData.getCertification()?.certificationAgency ?: LocalContext.current.getString(R.string.not_available)
        topBottomLabelView(
            topLine = acr, stringResource(
                R.string.tts_backup_certifying_agency
            ), null, null
        )
        Spacer(modifier = Modifier.height(32.dp))

        // Below a font scale of 1.5 the labels sit side by side; at 1.5 or larger they stack. For
        // example, 1.3 picks the Row and 1.5 picks the Column.
        if(LocalDensity.current.fontScale < 1.5f){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Modifier.weight exists only in RowScope, which is why the weighted modifier is
                // built inside this Row and handed down.
                diverIdDateLabels(
                    modifier = Modifier.weight(1f),
                    spacerModifier = Modifier.width(16.dp),
                    certificationData = cardData
                )
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A plain Modifier is passed because weight is unavailable in a Column, and the
                // 16dp gap becomes vertical.
                diverIdDateLabels(
                    modifier = Modifier,
                    spacerModifier = Modifier.height(16.dp),
                    certificationData = cardData
                )
            }
        }


        Spacer(modifier = Modifier.height(32.dp))

        // Falls back to the "not available" text when no certification id is present
        val id = cardData.getCertification()?.certificationId ?: LocalContext.current.getString(R.string.not_available)
        topBottomLabelView(
            topLine = id, stringResource(R.string.tts_backup_certification_id), null, null
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Certification QR code button section
        val animatedEnter = expandVertically(
            animationSpec = tween(500),
            expandFrom = Alignment.Top
        ) + fadeIn(
            initialAlpha = 0f
        )
        // Mirrors the enter transition: it shrinks toward the top over 500 ms while fading out.
        val animatedExit = shrinkVertically(
            animationSpec = tween(500),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            targetAlpha = 0f
        )

        // A missing QR string is mapped to empty text, so the single comparison below covers both
        // null and empty.
        val qrCode = cardData.getCertification()?.certificationQRCode ?: ""
        // The button appears only when the caller asks for it and the certification actually
        // carries a QR code.
        AnimatedVisibility(
            visible = showQrCode && qrCode != "",
            enter = animatedEnter,
            exit = animatedExit
        ) {
            QRCodeButton(
                qrCodeBitmap = qrCodeState,
                onClick = { qrOnClick() }
            )
        }
    }
}
