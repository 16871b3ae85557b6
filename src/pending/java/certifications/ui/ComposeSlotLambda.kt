/*
 * Composable slot content is packaged here as classes whose invoke operator takes a layout scope,
 * so a caller can hand a captured instance to a list item, menu or text-field decoration. Each
 * instance holds the state and callbacks it needs from its creator. The three menu slots share one
 * pattern: they receive the menu's expanded flag and set it to false after an entry's action runs,
 * which closes the menu. The other slots draw a fading card, a hint over a text field, and the
 * discipline row of a pool apnea interval sheet.
 */
package certifications.ui

import app.ui.components.ListRow
import app.ui.components.TitleBarMenuItem
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayName
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import kotlinx.collections.immutable.ImmutableList
import app.explore.model.PelsaLin2
import mivivel.DiverMiviVelDataObject
import theme.appColors

internal class SlotLambda10(
    private val visible: MutableState<Boolean>,
    private val card: DiverMiviVelDataObject,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Toggling visible fades the card in or out over 500 ms, and the card stays composed until
        // the fade-out ends.
        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500)),
        ) {
            MiviVelItem(cardData = card, onClick = onClick)
        }
    }
}

internal class SlotLambda11(
    private val items: ImmutableList<TitleBarMenuItem>,
    private val expanded: MutableState<Boolean>,
    private val onItemClick: (TitleBarMenuItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        items.forEach { item ->
            // Disabled entries are drawn with half-transparent text
            val textColor = if (item.enabled) appColors().text.primary else appColors().text.primary.copy(alpha = 0.5f)
            // The item's own callback runs before the menu closes, and passing enabled through
            // means disabled entries ignore clicks.
            DropdownMenuItem(
                text = { Text(item.label, color = textColor) },
                onClick = {
                    onItemClick(item)
                    expanded.value = false
                },
                enabled = item.enabled
            )
        }
    }
}

internal class SlotLambda12(
    private val card: PelsaLin2,
    private val expanded: MutableState<Boolean>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val lat = card.location.latitude
        val lon = card.location.longitude
        // For example, lat 12.5, lon -3.25 and name "Reef A" give
        // geo:12.5,-3.25?q=12.5,-3.25(Reef%20A), with the name encoded so that spaces cannot break
        // the query.
        val geoUri = Uri.parse("geo:$lat,$lon?q=$lat,$lon(${Uri.encode(card.name)})")

        val mapIntent = Intent(Intent.ACTION_VIEW, geoUri)
        // Only offered when some app can handle the geo intent
        val canLaunchMap = remember { mapIntent.resolveActivity(context.packageManager) != null }

        if (canLaunchMap) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.open_map_label)) },
                onClick = {
                    context.startActivity(mapIntent)
                    expanded.value = false
                },
            )
        }

        // This entry only closes the menu and is shown whether or not a map app exists.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.dive_site_action_label)) },
            onClick = { expanded.value = false },
        )
    }
}

internal class SlotLambda13(
    private val viewModel: EditReviewViewModel,
    private val expanded: MutableState<Boolean>,
    private val photoIndex: MutableIntState,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.remove_photo_label)) },
            onClick = {
                viewModel.removePhoto(photoIndex.intValue)
                expanded.value = false
            },
        )
    }

}

internal class SlotLambda14(
    private val hint: String?,
    private val value: MutableState<CharSequence?>,
    private val textStyle: TextStyle,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.TopStart) {
            // The hint shows when the value is null or empty, because null?.isEmpty() gives null
            // and null != false is true; a value of "a" hides it.
            if (hint != null && (value.value?.isEmpty() != false)) {
                Text(
                    text = hint,
                    style = textStyle,
                )
            }
            // The field is drawn after the hint, so within the Box it sits on top of the hint.
            innerTextField()
        }
    }
}

internal class SlotLambda8(
    private val disciplinesList: List<FreeDiveType>,
    private val state: EditPoolApneaIntervalSheet,
    private val onDisciplineClick: (EditPoolApneaIntervalSheet) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val selectedDiscipline = state.selectedDiscipline.value

        // A selected discipline always wins. With nothing selected and a list of, say, 3
        // disciplines, the row shows the all-disciplines label. With exactly 1 discipline, or when
        // the selected flag is set but the value is null, it shows the select prompt.
        val value = when {
            selectedDiscipline != null -> selectedDiscipline.displayName(LocalContext.current)
            !state.hasSelectedDiscipline.value && disciplinesList.size != 1 -> stringResource(R.string.all_disciplines_label)
            else -> stringResource(R.string.select_discipline_label)
        }

        ListRow.TwoLine(
            topLine = stringResource(id = R.string.discipline),
            bottomLine = value,
            onClick = { onDisciplineClick(state) },
        )
    }
}
