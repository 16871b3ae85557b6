package app.badges

import app.device.settings.ContextActionHandler
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import theme.textStyle
import tokens.TextToken

// Header row of the badges card: a title and a text button
@OptIn(ExperimentalLayoutApi::class)
val BadgeCardActionsLambda: @Composable FlowRowScope.() -> Unit = {
    val title = stringResource(2131952600)
    val style = textStyle(TextToken.Heading, false)
    Text(
        text = title,
        modifier = Modifier.align(Alignment.CenterVertically),
        style = style
    )
    Spacer(Modifier.weight(1.0f))
    val context = LocalContext.current
    val onClick: () -> Unit = remember(context) { { ContextActionHandler(context, 4)() } }
    TextButton(onClick = onClick, content = BadgeCardButtonContent)
}
