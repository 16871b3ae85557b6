/*
 * Renders the helpful-vote control's content inside a row: an icon followed by a label, both
 * driven by whether the caller already marked the review helpful. That flag switches between the
 * filled and outlined icon and between the vote and undo-vote content descriptions. The label
 * picks one of three strings from the flag and the helpful count.
 */
package app.reviews

import android.icu.text.NumberFormat
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import theme2.ThemeTextStyles
import theme.AppTheme

@Composable
fun RowScope.HelpfulButtonContent(review: ReviewData) {
    val iconRes = if (review.callerMarkedHelpful) R.drawable.fitf_issue_fill else R.drawable.fitf_issue_outline
    val contentDescription = if (review.callerMarkedHelpful) {
        stringResource(id = R.string.undo_vote_helpful_content_description)
    } else {
        stringResource(id = R.string.vote_helpful_content_description)
    }
    Icon(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        tint = AppTheme.colors.primary
    )
    // There are three cases. If the review is marked, the count is shown in one string. If it is
    // unmarked with 0 votes, a prompt with no number is shown. If it is unmarked with, say, 1234
    // votes, the count goes through the locale's integer format (for example "1,234" in English).
    val text = if (review.callerMarkedHelpful) {
        stringResource(id = R.string.user_found_review_helpful, NumberFormat.getIntegerInstance().format(review.helpfulCount))
    } else {
        if (review.helpfulCount == 0) {
            stringResource(id = R.string.found_review_helpful)
        } else {
            stringResource(id = R.string.count_user_found_review_helpful, NumberFormat.getIntegerInstance().format(review.helpfulCount))
        }
    }
    Text(
        text = text,
        modifier = Modifier.padding(start = 8.dp),
        style = ThemeTextStyles.mediumWeight(AppTheme.typography.labelStyle)
    )
}
