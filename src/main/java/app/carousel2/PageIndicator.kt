/*
 * Draws a small pill label showing the pager's position as current page over page count, in
 * inverse colors on a 60% translucent rounded background.
 */
package app.carousel2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.font.Theme
import app.ui.font.Typography
import com.garmin.android.apps.dive.R

@Composable
fun AnimatedVisibilityScope.PageIndicator(
    pagerState: PagerState,
) {
    // currentPage is zero-based, so it is shifted by one: page 0 of 5 is formatted with the
    // arguments 1 and 5. Reading pagerState here makes the text recompose as the page changes.
    Text(
        text = stringResource(
            R.string.gen_pagination_string,
            pagerState.currentPage + 1,
            pagerState.pageCount
        ),
        modifier = Modifier
            .background(
                Theme.colors.background.inverse.copy(alpha = 0.6f),
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = Typography.body2.copy(
            color = Theme.colors.text.inverse
        )
    )
}
