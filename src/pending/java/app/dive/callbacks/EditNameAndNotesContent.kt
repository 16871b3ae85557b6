/*
 * Builds the save sheet for editing a dive's name and notes, wiring the fragment's view model and
 * providers into BottomSaveSheet. The hasChanges flow is collected as state, so the sheet
 * recomposes whenever the view model reports edits. Save and dismiss are EditNameAndNotesProvider
 * instances of kinds 2 and 3.
 */
package app.dive.callbacks

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSaveSheet
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment

@Composable
internal fun EditNameAndNotesContent(fragment: EditNameAndNotesFragment) {
    val hasChanges = fragment.viewModel.hasChangesFlow.collectAsState()
    // The title depends only on whether the arguments hold an ApneaDive under MiniDiveKey. No
    // arguments or no entry gives the plain title, and an entry gives the variant.
    val sheetTitle = stringResource(
        id = if (
            fragment.arguments?.let {
                BundleCompat.getParcelable(
                    it,
                    "MiniDiveKey",
                    ApneaDive::class.java,
                )
            } == null
        ) {
            R.string.bottom_save_sheet_title
        } else {
            R.string.bottom_save_sheet_title_with
        },
    )
    val sheetModifier = Modifier.fillMaxHeight()
    val expandedState = fragment.getSheetState().expandedState
    val hasChangesValue = hasChanges.value
    // remember, keyed on the fragment, keeps the same handler objects across recompositions.
    val onSave = remember(fragment) { EditNameAndNotesProvider(fragment, 2) }
    val onDismiss = remember(fragment) { EditNameAndNotesProvider(fragment, 3) }

    BottomSaveSheet(
        sheetModifier,
        sheetTitle,
        false,
        onSaveClicked = onSave,
        onBackPressed = onDismiss,
        hasChanges = hasChangesValue,
        expandedState = expandedState,
    ) {
        EditNameAndNotesFields(fragment)
    }
    // This call runs on every composition, after the sheet content has been declared.
    fragment.onSheetComposed()
}
