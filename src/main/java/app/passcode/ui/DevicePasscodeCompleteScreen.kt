/*
 * Shows the final step of the passcode flow: a check mark inside a tinted circle, the caller's
 * message as a centred headline, and a full-width button that reports completion through onFinish
 * with true. The column scrolls vertically and spaces its children by the theme's medium spacing.
 * CircleIcon clips and fills the circle before it sets the size, so the circle covers the glyph
 * and its padding.
 */
package app.passcode.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.Check
import app.passcode.R
import app.ui.components.ButtonVariants
import app.ui.font.Theme
import app.ui.font.Typography

@Composable
fun DevicePasscodeCompleteScreen(
  message: String,
  onFinish: (Boolean) -> Unit,
) {
  // Because enabled is false, this handler does not take back presses, so its onBack lambda does
  // not run while that flag stays false.
  BackHandler(enabled = false, onBack = { onFinish(true) })

  Column(
    modifier =
      Modifier
        .background(
          color = Theme.colors.background.base,
        ).padding(Theme.spacing.medium.dp)
        .fillMaxSize()
        .verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(Theme.spacing.medium.dp),
  ) {
    // The top padding is on the modifier that CircleIcon extends before its clip, so it adds space
    // above the circle and does not enlarge it.
    CircleIcon(
      modifier =
        Modifier
          .padding(top = Theme.spacing.large.dp),
      icon = Check,
      iconColor = Theme.colors.icon.tint,
      backgroundColor = Theme.colors.surface.neutral.container,
      iconSize = Theme.dimens.dp24.dp,
    )

    Text(
      modifier =
        Modifier
          .fillMaxWidth()
          .padding(Theme.spacing.small.dp),
      text = message,
      textAlign = TextAlign.Center,
      style = Typography.headline3,
    )

    Spacer(
      modifier = Modifier.weight(1f),
    )

    // The button shows no icon. Its click always reports true, the same value the back handler
    // lambda would pass.
    ButtonVariants.primaryWithIcon(
      icon = null,
      text = stringResource(R.string.complete),
      modifier =
        Modifier
          .fillMaxWidth(),
      onClick = { onFinish(true) },
    )
  }
}

/**
 * The modifier order matters. Clip and background come first, so the circle fills the whole sized
 * box. Size comes before padding, so the padding is taken from inside that box: a size of 40 with
 * padding 8 leaves 24 for the glyph. A null contentDescription marks the icon as decorative for
 * accessibility services.
 */
@Composable
private fun CircleIcon(
  modifier: Modifier,
  icon: ImageVector,
  iconColor: Color,
  backgroundColor: Color,
  iconSize: Dp,
  iconPadding: Dp = Theme.spacing.small.dp,
  onDrawBehind: DrawScope.() -> Unit = {},
) {
  Icon(
    imageVector = icon,
    contentDescription = null,
    modifier =
      modifier
        .clip(CircleShape)
        .background(backgroundColor)
        .drawBehind { onDrawBehind() }
        .size(iconSize)
        .padding(iconPadding),
    tint = iconColor,
  )
}
