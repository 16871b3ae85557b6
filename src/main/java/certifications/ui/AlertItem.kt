package certifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mivivel.DiverMiviVelDataObject

/**
 * The content of AllDiverCertificationsView, as plain Material 3: the empty state when there are
 * no certifications (and [showEmpty] is set), else the carousel over one row per certification.
 * Tapping a row selects it and shows its sheet, whose content slides in from
 * [animatedContentOffset]; the sheet shows [cardForDelete], the card of the selected id.
 */
internal fun AlertItem(
    dive: List<DiverMiviVelDataObject>,
    animatedContentOffset: Animatable<Float, AnimationVector1D>,
    saveableSheetCallback: MutableLongState,
    selectedCertificationId: MutableState<Long?>,
    coroutineScopeForSheet: CoroutineScope,
    sheetVisable: MutableState<Boolean>,
    didPressVisitLink: (String) -> Unit,
    view: LegacyCarouselView?,
    didPressViewDives: () -> Unit,
    showEmpty: Boolean,
    didPressAddCertification: () -> Unit,
    cardForDelete: MutableState<DiverMiviVelDataObject?>,
    isSheetImage: MutableState<Boolean?>,
): @Composable () -> Unit = {
    if (dive.isEmpty()) {
        if (showEmpty) {
            EmptyDiverCertsView(didPressAddCertification)
        }
    } else {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (view != null) {
                item {
                    AndroidView(
                        factory = { view },
                        modifier = Modifier.fillMaxWidth().height(if (dive.size == 1) 260.dp else 284.dp),
                    )
                }
            }
            items(dive, key = { it.id }) { card ->
                ListItem(
                    headlineContent = { Text(card.certificationName) },
                    supportingContent = card.getCertification()?.certificationAgency?.let { { Text(it) } },
                    modifier = Modifier.clickable {
                        selectedCertificationId.value = card.id
                        saveableSheetCallback.longValue = card.id
                        isSheetImage.value = !card.gearItem?.media?.images.isNullOrEmpty()
                        sheetVisable.value = true
                        coroutineScopeForSheet.launch {
                            animatedContentOffset.snapTo(-10f)
                            animatedContentOffset.animateTo(0f)
                        }
                    },
                )
            }
        }
    }

    val card = cardForDelete.value
    if (sheetVisable.value && card != null) {
        val dismiss = {
            sheetVisable.value = false
            selectedCertificationId.value = null
            saveableSheetCallback.longValue = -1L
        }
        val website = card.getCertification()?.diveShopWebsite
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(card.certificationName) },
            text = {
                Column(modifier = Modifier.offset(y = animatedContentOffset.value.dp)) {
                    card.getCertification()?.certificationAgency?.let { Text(it) }
                    TextButton(onClick = didPressViewDives, modifier = Modifier.padding(top = 8.dp)) {
                        Text(stringResource(R.string.dives))
                    }
                    if (!website.isNullOrEmpty()) {
                        TextButton(onClick = { didPressVisitLink(website) }) {
                            Text(stringResource(R.string.website))
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = dismiss) { Text(stringResource(R.string.close)) }
            },
        )
    }
}
