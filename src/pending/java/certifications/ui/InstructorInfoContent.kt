/*
 * Shows an instructor header followed by two vertical title-and-text rows that hold the
 * certification's instructor name and instructor id. When the certification or one of those fields
 * is null, the row shows a fixed string resource instead.
 */
package certifications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.R
import ui.components.HeaderRow

@Composable
fun InstructorInfoContent(
    certificationSource: DiverMiviVelDataObject,
) {
    Column {
        HeaderRow(title = stringResource(R.string.instructor_header))
        // Both rows pass the same null, null, null and 0L positional arguments, and differ only in
        // their label and value.
        TitleAndTextVerticalDisplayRow(
            null,
            stringResource(R.string.instructor_name_label),
            certificationSource.certification?.instructorName ?: LocalContext.current.getString(R.string.try_calculating_bottom_time_title),
            null,
            null,
            0L
        )
        TitleAndTextVerticalDisplayRow(
            null,
            stringResource(R.string.instructor_number_label),
            certificationSource.certification?.instructorId ?: LocalContext.current.getString(R.string.try_calculating_bottom_time_title),
            null,
            null,
            0L
        )
    }
}
