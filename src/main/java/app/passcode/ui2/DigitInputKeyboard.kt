/*
 * Draws a numeric keypad in Jetpack Compose. A scrollable text display of the caller's data sits
 * above four rows of keys: 1 to 9, then erase, 0 and done. DigitInputKeyboard lays out the grid
 * and hands each key its callback, while NumberButtonCustom, EraseButton and DoneButton all render
 * through GenericButton for a shared shape, padding and colors. The keypad holds no state of its
 * own, so the caller owns data, enableDone and scrollState and must update them from the click
 * callbacks.
 */
package app.passcode.ui2

import com.garmin.android.apps.dive.R
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.font.Theme

@Composable
fun DigitInputKeyboard(
    modifier: Modifier = Modifier,
    data: String,
    enableDone: Boolean,
    scrollState: ScrollState,
    onNumberClick: (Int) -> Unit,
    onDoneClick: () -> Unit,
    onEraseClick: () -> Unit,
) {
    Column(
        modifier.fillMaxSize().padding(Theme.spacing.medium.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The key rows carry no weight in this column, so this weighted text gets whatever height
        // they leave over. The caller's scrollState lets long data scroll inside that area instead
        // of pushing the keys off screen.
        Text(
            text = data,
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).weight(1f),
            fontSize = 32.sp,
            textAlign = TextAlign.Center,
        )
        // Shared by every key; built in the column scope, so the weight is the column's
        val buttonModifier = Modifier.weight(1f).aspectRatio(1.75f).padding(Theme.dimens.dp4.dp)
        // Keys 1 to 9, three per row
        for (num in (1..9).step(3)) {
            // step(3) gives num values 1, 4 and 7, and each row shows num, num+1 and num+2; for
            // example, num = 4 gives keys 4, 5 and 6.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                NumberButtonCustom(
                    digit = num,
                    onNumberClick = onNumberClick,
                    modifier = buttonModifier
                )
                NumberButtonCustom(
                    digit = num + 1,
                    onNumberClick = onNumberClick,
                    modifier = buttonModifier
                )
                NumberButtonCustom(
                    digit = num + 2,
                    onNumberClick = onNumberClick,
                    modifier = buttonModifier
                )
            }
        }
        // The bottom row puts erase on the left, 0 in the middle and done on the right, all with
        // buttonModifier so they size like the digit keys.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            EraseButton(
                onClick = onEraseClick,
                modifier = buttonModifier
            )
            NumberButtonCustom(
                digit = 0,
                onNumberClick = onNumberClick,
                modifier = buttonModifier
            )
            // enableDone drives both the button's enabled state and the color of its label.
            DoneButton(
                onClick = onDoneClick,
                enableDone = enableDone,
                modifier = buttonModifier,
            )
        }
    }
}

@Composable
fun DoneButton(
    onClick: () -> Unit,
    enableDone: Boolean,
    modifier: Modifier
) {
    GenericButton(
        modifier = modifier,
        enabled = enableDone,
        onClick = onClick
    ) {
        // An explicit color in the style takes precedence over the button's content color. So this
        // label switches between the primary and disabled text colors here, rather than through
        // GenericButton's disabled alpha.
        Text(
            text = "Done",
            style = TextStyle(
                fontSize = Theme.typography.heading.fontSize,
                color = if (enableDone) Theme.colors.text.primary else Theme.colors.text.disabled,
                fontWeight = FontWeight.Bold,
            ),
            modifier = Modifier.wrapContentSize()
        )
    }
}

@Composable
fun EraseButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    GenericButton(
        modifier = modifier,
        onClick = onClick
    ) {
        // No tint is given, so the icon takes the button's content color. The content description
        // lets accessibility services announce the key.
        Icon(
            painter = painterResource(R.drawable.erase_pdeck),
            contentDescription = stringResource(R.string.clear),
        )
    }
}

/**
 * Every key uses this button. enabled defaults to true, so in this file only DoneButton can become
 * disabled.
 */
@Composable
fun GenericButton(
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val containerColor = Theme.colors.buttons.primary
    val contentColor = Theme.colors.text.primary
    Button(
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(Theme.dimens.dp8.dp),
        colors = ButtonDefaults.run {
            // The disabled colors are the enabled ones at 50% alpha, so a disabled key keeps its
            // hue but looks faded.
            buttonColors(
                containerColor = containerColor,
                contentColor = contentColor, // these define the non-disabled state
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            )
        },
        contentPadding = PaddingValues(
            horizontal = Theme.dimens.dp16.dp,
            vertical = Theme.dimens.dp8.dp
        ),
        onClick = onClick,
        content = { content() }
    )
}

@Composable
fun NumberButtonCustom(
    digit: Int,
    onNumberClick: (Int) -> Unit,
    modifier: Modifier,
) {
    // Keying remember on digit and onNumberClick keeps the same lambda across recompositions while
    // both stay unchanged; a new onNumberClick from the caller creates a new one. Tapping the key
    // for digit 7 calls onNumberClick(7).
    val onClickNumber = remember(digit, onNumberClick) { { onNumberClick(digit) } }
    GenericButton(
        modifier = modifier,
        onClick = onClickNumber
    ) {
        // The Text has no explicit color, so the label "0" to "9" uses the button's content color.
        Text(text = digit.toString())
    }
}
