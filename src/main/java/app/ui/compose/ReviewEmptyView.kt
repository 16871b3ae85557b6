/*
 * Shows an empty-state review prompt: a Lottie animation, a description, a tip that names the
 * folder, and a row of rating stars. ReviewEmptyView lays these out in a column and passes
 * onStarClick unchanged to ReviewStars. ReviewStars keeps its own count of selected stars in
 * remembered state and reports the 1-based star number on each click while enabled. Because
 * selectedStars only seeds that state, the caller learns of later changes only through the
 * callback.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import theme.AppTheme
import theme2.defaultColor
import theme2.secondaryColor

@Composable
fun ReviewEmptyView(
    folderName: String,
    onStarClick: (Int) -> Unit
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // composition.value stays null until the raw resource has loaded, so the animation area is
        // empty at first.
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.review_popup)
        )
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .padding(top = 48.dp)
                .width(122.dp)
                .height(122.dp)
                .align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = context.getString(R.string.dr_review_card_desc),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.defaultColor()
        )

        Spacer(modifier = Modifier.height(8.dp))

        // folderName is passed as the format argument of the tip string.
        Text(
            text = context.getString(R.string.dr_review_card_tip, folderName),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 40.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.secondaryColor()
        )

        Spacer(modifier = Modifier.height(32.dp))

        ReviewStars(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            enable = true,
            onStarClick = onStarClick
        )
    }
}

@Composable
fun ReviewStars(
    modifier: Modifier,
    totalStars:Int = 5,
    starSize:Int = 40,
    selectedStars:Int = 0,
    dieableColor: Color = AppTheme.colors.disabled,
    enable:Boolean,
    starSpacing:Int = 16,
    onStarClick: (Int) -> Unit
) {
    // remember has no key, so selectedStars is read only on first composition and later values
    // passed in are ignored.
    val rating = remember { mutableIntStateOf(selectedStars) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(starSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A star is filled when its 0-based index is below the count: a rating of 3 fills indices
        // 0 to 2 and leaves 3 and 4 outlined.
        repeat(totalStars) { index ->
            val isSelected = index < rating.intValue
            // This is called inside repeat, so each star gets its own scope, tied to this
            // composition.
            val coroutineScope = rememberCoroutineScope()
            // The tint replaces the drawable's own colours: accent for selected stars,
            // dieableColor for the rest.
            Image(
                painter = painterResource(
                    id = if (isSelected) R.drawable.star_fill_icon else R.drawable.star_normal_icon
                ),
                contentDescription = if (index == 0) stringResource(R.string.dr_cancel) else
                        stringResource(R.string.dr_click_star_tip, (index + 1).toString()),
                modifier = Modifier
                    .size(starSize.dp)
                    .clickable {
                        // Clicks are always received; the enable flag decides whether they count
                        if (enable) {
                            // Clicking the third star (index 2) sets the count to 3. Clicking the
                            // same star again leaves it unchanged, so the count never drops back
                            // to zero.
                            rating.intValue = index + 1
                            // The callback runs in a launched coroutine after the click handler
                            // returns and receives the same 1-based value.
                            coroutineScope.launch { onStarClick(index + 1) }
                        }
                    },
                contentScale = ContentScale.Crop,
                colorFilter = if(isSelected) ColorFilter.tint(AppTheme.colors.accent)
                else ColorFilter.tint(dieableColor)
            )
        }
    }
}
