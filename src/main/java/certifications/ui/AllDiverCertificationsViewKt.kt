/*
 * Builds the diver-certifications screen: the main composable remembers a saveable long state, a
 * saveable sheet flag, a card slot, a nullable image flag, a coroutine scope and an Animatable. It
 * hands these, with the certification list and the caller's callbacks, to AlertItem, whose result
 * becomes the content of ChartScaffold.scaffold. The caller owns the selected id; while the sheet
 * flag is true, each composition copies the matching certification into the card slot. The other
 * three composables share none of that state: an empty-state prompt, a notes box clamped to four
 * lines, and a merged title/subtitle row.
 */
@file:JvmName("AllDiverCertificationsViewKt")

package certifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.badges.UiLambdas
import app.diagnostic.support.SwitchedSupplier
import app.onboarding3.addSpacerHeight
import app.ui.compose.ChartScaffold
import app.ui.lambda2.StateSetterAction
import wifisettings.ui.compose.StateUpdater
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.TertiaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import typography.AppTypography
import theme2.ThemeTextStyles
import theme2.getColors

@Composable
fun AllDiverCertificationsView(
    diverCertifications: List<DiverMiviVelDataObject>,
    selectedCertificationId: MutableState<Long?>,
    view: LegacyCarouselView?,
    showEmpty: Boolean,
    didPressViewDives: () -> Unit,
    didPressAddCertification: () -> Unit,
    didPressVisitLink: (String) -> Unit,
) {
    // The cast of selectedCertificationId is unchecked and erased, so it never fails at runtime.
    // The cast of the result to MutableLongState is checked and would throw on the first
    // composition if it did not hold. rememberSaveable runs the initializer only when there is no
    // saved value.
    @Suppress("UNCHECKED_CAST")
    val delete = rememberSaveable { StateSetterAction(selectedCertificationId as MutableState<Any?>, 13)() as MutableLongState }
    // Plain remember, so this is lost when the screen is recreated, unlike the two saveable
    // states. The lookup below refills it on the next composition while the sheet flag is still
    // true.
    val cardForDelete = remember { mutableStateOf<DiverMiviVelDataObject?>(null) }
    @Suppress("UNCHECKED_CAST")
    val sheetVisable = rememberSaveable { StateSetterAction(selectedCertificationId as MutableState<Any?>, 14)() as MutableState<Boolean> }
    // Starts as null, a third value besides true and false. It is only passed down from here.
    val isSheetImage = remember { mutableStateOf<Boolean?>(null) }
    val coroutineScopeForSheet = rememberCoroutineScope()
    // Starts at -10f and is kept across recompositions. Nothing in this file animates it.
    val animatedContentOffset = remember { Animatable(-10f) }
    // While the sheet is shown, resolve the selected id to its certification card
    if (sheetVisable.value && selectedCertificationId.value != null) {
        // This runs on every composition of the body. With ids [3, 7] and 7 selected, card 7 is
        // stored. With 9 selected, nothing matches and the previously stored card is kept rather
        // than cleared.
        diverCertifications.firstOrNull { it.id == selectedCertificationId.value }
            ?.let { card ->
                cardForDelete.value = card
            }
    }
    // showEmpty is only forwarded here. EmptyDiverCertsView is not called from this function.
    ChartScaffold.scaffold(
        content = AlertItem(
            dive = diverCertifications,
            animatedContentOffset = animatedContentOffset,
            saveableSheetCallback = delete,
            selectedCertificationId = selectedCertificationId,
            coroutineScopeForSheet = coroutineScopeForSheet,
            sheetVisable = sheetVisable,
            didPressVisitLink = didPressVisitLink,
            view = view,
            didPressViewDives = didPressViewDives,
            showEmpty = showEmpty,
            didPressAddCertification = didPressAddCertification,
            cardForDelete = cardForDelete,
            isSheetImage = isSheetImage
        )
    )
}

@Composable
fun EmptyDiverCertsView(
    didPressAddCertification: () -> Unit
) {
    // The background comes before the padding, so its color also fills the 16dp padded band.
    // verticalScroll lets the content scroll when it is taller than the space it gets.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(getColors().background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // The 48dp circle's TopStart alignment is overridden for the icon by its own
        // align(Alignment.Center), which places the 24dp icon 12dp in from each edge.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(getColors().backgroundSecondary, CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // A null contentDescription makes the icon decorative, so accessibility services skip
            // it.
            Icon(
                painter = painterResource(R.drawable.ic_badge),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = getColors().textPrimary
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.all_diver_certs_empty_state_title),
            style = ThemeTextStyles.defaultColor(ThemeTextStyles.mediumWeight(AppTypography.e)),
            textAlign = TextAlign.Center
        )
        addSpacerHeight(8f, Modifier)
        Text(
            text = stringResource(R.string.all_diver_certs_empty_state_description),
            style = ThemeTextStyles.defaultColor(AppTypography.f),
            textAlign = TextAlign.Center
        )
        // This gap is 24f, three times the 8f gap between title and description.
        addSpacerHeight(24f, Modifier)
        PrimaryButton(
            stringResource(R.string.title_add_certification),
            { didPressAddCertification() },
            style = ButtonStyle.Utility,
        )
    }
}

/**
 * The default buttonText and backgroundColor are read during composition, so they follow the
 * current resources and theme.
 */
@Composable
fun ExpandableNotesTextDisplayBox(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = ThemeTextStyles.defaultColor(style = AppTypography.f),
    buttonText: String = stringResource(R.string.show_more),
    backgroundColor: Color = getColors().listRowBackground
) {
    // Saveable, so the expanded state survives recreation; the checked cast to
    // MutableState<Boolean> must hold. hasOverflow is plain remember and is derived again from
    // each text layout.
    @Suppress("UNCHECKED_CAST")
    val isExpanded = rememberSaveable { SwitchedSupplier(22)() as MutableState<Boolean> }
    val hasOverflow = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Collapsed, the text shows at most 4 lines; expanded, maxLines is Int.MAX_VALUE, so there
        // is no limit. Each layout result is passed, with hasOverflow, to StateUpdater.
        Text(
            text = text,
            style = textStyle,
            modifier = Modifier,
            maxLines = if (isExpanded.value) Int.MAX_VALUE else 4,
            onTextLayout = { StateUpdater(hasOverflow, 5)(it) },
        )
        // The button only exists while hasOverflow is true.
        if (hasOverflow.value) {
            // The label stays buttonText whatever the expansion state. Clicks run
            // StateSetterAction on isExpanded. Zero contentPadding with start alignment keeps the
            // label flush with the notes text above.
            TertiaryButton(
                buttonText,
                { StateSetterAction(isExpanded as MutableState<Any?>, 15).invoke() },
                style = ButtonStyle.Large,
                contentPadding = PaddingValues(),
                vertical = Alignment.Top,
                textAlign = TextAlign.Start,
                textStyle = ThemeTextStyles.actionColor(style = AppTypography.f)
            )
        }
    }
}

@Composable
fun TitleAndTextVerticalDisplayRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    titleStyle: TextStyle = ThemeTextStyles.defaultColor(style = AppTypography.e),
    subtitleStyle: TextStyle = ThemeTextStyles.secondaryColor(style = AppTypography.g),
    color: Color = getColors().listRowBackground,
) {
    // mergeDescendants makes screen readers treat the title and subtitle as one node. The
    // remaining properties are set by UiLambdas(2), applied to the semantics receiver. As above,
    // the background is drawn under the 16dp padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .padding(16.dp)
            .semantics(
                mergeDescendants = true,
                properties = { UiLambdas(2)(this) }
            ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = titleStyle
        )
        Text(
            text = subtitle,
            style = subtitleStyle
        )
    }
}
