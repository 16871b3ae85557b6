/*
 * Row content drawn behind a backup row while it is swiped to dismiss. It is a box filling the
 * row's full width and height in the theme's error colour. The stop label sits centred vertically
 * at the box's end edge, in the matching on-error text colour.
 */
package backupui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppTheme

/**
 * Background shown behind a backup row while it is swiped to dismiss: a filled box with a
 * label aligned to its end.
 */
@OptIn(ExperimentalComposeUiApi::class)
val SwipeDismissBackgroundLambda: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(AppTheme.colors.error)
    ) {
        // invisibleToUser hides the label from accessibility services, so screen readers skip it;
        // padding keeps it 12 dp in from the end edge.
        Text(
            text = stringResource(R.string.stop),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp)
                .semantics { invisibleToUser() },
            style = AppTheme.typography.body.copy(color = AppTheme.colors.onError)
        )
    }
}
