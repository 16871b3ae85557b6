/*
 * Draws the parts of a diver certification card in Compose: a header image faded into the
 * certification type's colour, diver-id and date labels with a "not provided" fallback, a QR code
 * with a download button, and an entry composable. The entry composable `miviVel` collects the
 * data object's state and turns the gear item's due indicator into two flags. It then hands
 * everything to `DiverMiviVelContent` inside `ChartScaffold.Container`. `cardBackground` needs the
 * caller's `BoxScope`, so it can only be called from inside a `Box` content lambda.
 */
package mivivel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.DueIndicator
import com.garmin.android.apps.dive.ui.common.compose.components.ReversedPrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import dates.formatDateFromMillis
import app.ui.compose.ChartScaffold
import theme2.ThemeTextStyles
import theme2.getColors
import typography.AppTypography

@Composable
fun cardBackground(instance: BoxScope, certificationData: DiverMiviVelDataObject) {
val imageHeight = 300.dp

// `matchParentSize` comes from the passed `BoxScope`, so this box takes the parent box's size
// without affecting how that parent measures itself.
Box(modifier = with(instance) { Modifier.matchParentSize() }, contentAlignment = Alignment.TopStart) {
    val backgroundColor = certificationData.certificationType.backgroundColor()

    // The -40dp offset and unbounded `wrapContentSize` let the image spill past its 300dp slot.
    // Offscreen compositing makes the `SrcAtop` gradient below blend only with the image's own
    // pixels and not with whatever lies beneath it.
    Image(
        painter = painterResource(2131231676),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight)
            .offset(y = (-40).dp)
            .wrapContentSize(Alignment.TopCenter, unbounded = true)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            // Blends the image into the card's background colour
            .drawWithContent {
                // The image must be drawn first so that `SrcAtop` has destination pixels to paint
                // onto.
                drawContent()
                // The gradient shows only where the image has pixels. It is transparent at the top
                // and reaches the full background colour at 300dp (`endY` in px), so halfway down,
                // at 150dp, the image is about half tinted.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, backgroundColor),
                        endY = imageHeight.toPx()
                    ),
                    blendMode = BlendMode.SrcAtop
                )
            },
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.FillWidth
    )
}
}

@Composable
fun miviVel(
    modifier: Modifier,
    certificationData: DiverMiviVelDataObject,
    collapsed: Boolean,
    highlighted: Boolean,
    didPressViewLink: () -> Unit
) {
    // This passes the `State` object rather than its value, so content that reads it recomposes
    // whenever the flow emits.
    val state = certificationData.state.collectAsState()
    val gearItem = certificationData.gearItem
    
    // A null gear item makes both flags false. Because a single indicator is compared, `notes` and
    // `details` are never true together.
    val notes = (gearItem?.dueIndicator == DueIndicator.Approaching)
    val details = (gearItem?.dueIndicator == DueIndicator.PastDue)
    ChartScaffold.Container(true) {
        DiverMiviVelContent(modifier, certificationData, collapsed, notes, details, highlighted, state, didPressViewLink)
    }
}

@Composable
fun diverIdDateLabels(modifier: Modifier, spacerModifier: Modifier, certificationData: DiverMiviVelDataObject) {
    Column(modifier, Arrangement.Top, Alignment.Start) {
        // A missing certification or diver id falls back to the localized "not provided" text.
        var diverId = certificationData.certification?.diverId
        if (diverId == null) {
            diverId = LocalContext.current.getString(R.string.not_provided_missing_row_title)
        }

        topBottomLabelView(
            topText = diverId,
            bottomText = stringResource(2131952658)
        )
    }


    // This function emits its column, spacer and column straight into the caller's layout, so the
    // caller's `Row` or `Column` decides how they are arranged.
    Spacer(spacerModifier)

    // The date is formatted from epoch millis. A null certification or a null date both end up at
    // the same fallback text below.
    var dateString = certificationData.certification?.certificationDate?.let { formatDateFromMillis(
        it.millis
    ) }
    if (dateString == null) {
        dateString = LocalContext.current.getString(R.string.not_provided_missing_row_title)
    }

    Column(modifier, Arrangement.Top, Alignment.Start) {
        topBottomLabelView(
            topText = dateString,
            bottomText = stringResource(R.string.card_dive_date)
        )
    }
}

@Composable
fun qrCode(
    bitmap: ImageBitmap?,
    onClick: () -> Unit
) {
    Column(
        Modifier.Companion.fillMaxWidth(),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // When there is no bitmap, a 180dp spacer keeps the button at the same vertical position.
        if (bitmap != null) {
            Image(
                bitmap,
                stringResource(R.string.app_name_dive)
            )
        } else {
            // Keeps the room of the missing QR code
            Spacer(Modifier.height(180.dp))
        }

        Spacer(Modifier.height(16.dp))

        val text = stringResource(R.string.card_download_certification_button)
        val buttonStyle = ButtonStyle.Utility

        // A transparent fill with a border and text in the action colour gives the button an
        // outlined look.
        val backgroundColor = Color.Transparent
        val btnBorderColor = getColors().action
        val textColor = getColors().action

        // Keying `remember` on `onClick` keeps the same lambda instance across recompositions and
        // replaces it only when the caller passes a new callback.
        val invoker: () -> Unit = remember(onClick) { { onClick() } }

        ReversedPrimaryButton(
            text,
            invoker,
            style = buttonStyle,
            containerColor = backgroundColor,
            borderColor = btnBorderColor,
            contentColor = textColor
        )
    }
}

@Composable
fun topBottomLabelView(
    topText: String?,
    bottomText: String,
    topTextStyle: TextStyle = ThemeTextStyles.textOnColor(AppTypography.primaryLabel),
    bottomTextStyle: TextStyle = ThemeTextStyles.textOnColor(AppTypography.secondaryLabel)
) {
    ChartScaffold.Container {
        Column {
            // A null `topText` is shown as empty text instead of failing.
            BasicText(text = topText.orEmpty(), style = topTextStyle)
            BasicText(text = bottomText, style = bottomTextStyle)
        }
    }
}
