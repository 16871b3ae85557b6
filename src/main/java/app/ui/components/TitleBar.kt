package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.handler.MultiRoleHandler
import app.ui.font.Typography
import com.garmin.android.apps.dive.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import theme.TextStyleProvider
import theme2.getColors

/**
 * The full title bar: [app.security.ui.ActionTitleBar] with a subtitle under the title and the
 * secondary menu items behind an overflow button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleBar(
    navigationIcon: ImageVector?,
    title: String?,
    subtitle: String? = null,
    descriptor: MultiRoleHandler? = null,
    onClick: (() -> Unit)?,
    menuItems: ImmutableList<TitleBarMenuItem>? = null,
    secondaryMenuItems: ImmutableList<TitleBarMenuItem>? = null,
    onMenuItemTapped: ((TitleBarMenuItem) -> Unit)? = null,
    windowInsets: WindowInsets? = null,
) {
    val finalDescription = descriptor?.let { (it.target as ImmutableMap<*, *>)["navigateIconDescription"] as String? }

    Row(
        modifier = Modifier
            .background(getColors().surface)
            .fillMaxWidth()
            .windowInsetsPadding(windowInsets ?: TopAppBarDefaults.windowInsets)
            .defaultMinSize(minHeight = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NavigationIconSection(navigationIcon, finalDescription, onClick)
            TitleSection(title, subtitle, if (navigationIcon != null) 8.dp else 16.dp)
        }

        MenuSection(
            Modifier,
            menuItems,
            secondaryMenuItems,
            stringResource(R.string.lib_common_action_control_overflow_menu_label),
            onMenuItemTapped
        )
    }
}

/** The primary items as in [app.security.ui.MenuSection], then the secondary ones in an overflow menu. */
@Composable
fun MenuSection(
    modifier: Modifier,
    menuItems: ImmutableList<TitleBarMenuItem>?,
    secondaryMenuItems: ImmutableList<TitleBarMenuItem>?,
    overflowDescription: String?,
    onMenuItemTapped: ((TitleBarMenuItem) -> Unit)?
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        app.security.ui.MenuSection(Modifier, menuItems, onMenuItemTapped)

        if (secondaryMenuItems == null || secondaryMenuItems.isEmpty()) return@Row

        var expanded by remember { mutableStateOf(false) }
        Box {
            IconButton(onClick = { expanded = true }) {
                Icon(imageVector = Icons.Filled.MoreVert, contentDescription = overflowDescription)
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                secondaryMenuItems.forEach { menuItem ->
                    DropdownMenuItem(
                        text = { Text(menuItem.label) },
                        onClick = {
                            expanded = false
                            onMenuItemTapped?.invoke(menuItem)
                        },
                        enabled = menuItem.enabled
                    )
                }
            }
        }
    }
}

@Composable
fun NavigationIconSection(
    navigationIcon: ImageVector?,
    navigationIconDescription: String?,
    onIconTapped: (() -> Unit)?
) = app.security.ui.NavigationIconSection(navigationIcon, navigationIconDescription, onIconTapped)

/** The title as in [app.security.ui.TitleSection], with the subtitle under it when there is one. */
@Composable
@JvmName("TitleSection")
fun TitleSection(
    title: String?,
    subtitle: String?,
    startPadding: Dp
) {
    if (title == null) return

    Column {
        app.security.ui.TitleSection(title, startPadding)
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = startPadding, end = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyleProvider.resolve(Typography.body2)
            )
        }
    }
}
