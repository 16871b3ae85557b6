package controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.GdsTheme
import theme2.defaultColor
import theme2.secondaryColor

/**
 * A row with a title, an optional subtitle and a switch showing [checkedState]. The switch does
 * not change the state itself: each toggle goes to [onCheckedChange].
 */
@Composable
fun SwitchRow(
    title: String,
    subtitle: String?,
    checkedState: State<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(GdsTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = GdsTheme.typography.body.defaultColor())
            if (subtitle != null) {
                Text(text = subtitle, style = GdsTheme.typography.caption.secondaryColor())
            }
        }
        Switch(checked = checkedState.value, onCheckedChange = onCheckedChange)
    }
}
