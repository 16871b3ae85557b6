/*
 * Draws a clickable row at the end edge of its container, showing the privacy level's description
 * in uppercase followed by a 12dp tinted icon. A null key falls back to Private. The clickable
 * inner row gets its semantics from a DaoAction2 built for the key and context. The text and the
 * icon each replace their own semantics with a remembered DatabaseQuery block.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey
import app.database3.DaoAction2
import app.database3.DatabaseQuery
import app.explore.report.ActionWrapper
import typography.AppTypography
import theme2.ThemeTextStyles
import theme2.getColors

@Composable
internal fun PrivacyLockView(
    modifier: Modifier,
    key: PrivacyTypeKey?,
    onClick: () -> Unit,
) {
    // The lock is shown as private when no key is passed
    val privacyKey = key ?: PrivacyTypeKey.Private
    // Needed both for the description text and for the row's semantics block. Because the
    // semantics block is remembered with context as a key, it is rebuilt when the context changes.
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f takes all leftover width, which pushes the clickable row to the end.
        Spacer(modifier = Modifier.weight(1f))
        // The semantics block is cast to a receiver lambda and fails at runtime if it is not one.
        // The padding comes after clickable, so the 8dp around the content is part of the touch
        // target.
        Row(
            modifier =
            Modifier.semantics(properties = remember(privacyKey, context) { DaoAction2(19, privacyKey, context) } as SemanticsPropertyReceiver.() -> Unit)
                .clickable(onClick = remember(onClick) { ActionWrapper(onClick, 27) })
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Kotlin's uppercase() is locale-invariant. For example, with key null the Private
            // description is shown in capitals.
            Text(
                modifier =
                Modifier.clearAndSetSemantics(
                    remember { DatabaseQuery(14) } as SemanticsPropertyReceiver.() -> Unit,
                ),
                text = privacyKey.getDescription(context).uppercase(),
                style = ThemeTextStyles.defaultColor(AppTypography.h),
            )
            // The icon is tinted with the theme's textPrimary whatever colors the drawable has.
            // Its empty content description and cleared semantics leave it out of the
            // accessibility text.
            Image(
                modifier =
                Modifier
                    .size(12.dp)
                    .clearAndSetSemantics(remember { DatabaseQuery(15) } as SemanticsPropertyReceiver.() -> Unit),
                painter = painterResource(privacyKey.getIconRes()),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = getColors().textPrimary),
            )
        }
    }
}
