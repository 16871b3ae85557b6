/*
 * Supplies composable lambdas for a search icon, buttons, password entries and a select sheet,
 * held as properties of one object so each lambda instance is created once. The search icon is
 * built from two filled vector paths on first use and stored in SearchIconCache, so later calls
 * skip the build and draw the stored vector through Icon. The password and sheet lambdas keep
 * their state with remember or rememberSaveable, tied to the composition that calls them.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.SearchIconCache
import com.garmin.android.apps.dive.R
import theme.GdsTheme

// Search icon, built once and then taken from the cache
private val searchIconLambda: @Composable () -> Unit = {
    val searchIcon = SearchIconCache.icon ?: ImageVector.Builder(
        name = "Search",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).apply {
        // This builder only runs when SearchIconCache.icon is null; also stores the built vector,
        // so later compositions reuse that instance.
        path(
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(10.5f, 5f)
            // Relative arc from (10.5, 5) that ends at (10.5, 16); the next arc returns to (10.5,
            // 5) and closes the first subpath, and EvenOdd fill leaves any area covered by both
            // subpaths empty.
            arcToRelative(5.5f, 5.5f, 0f, true, false, 0f, 11f)
            arcToRelative(5.5f, 5.5f, 0f, false, false, 0f, -11f)
            close()
            moveTo(3f, 10.5f)
            // From (3, 10.5) this arc ends 15 units right at (18, 10.5), and the next one returns
            // to close the second subpath.
            arcToRelative(7.5f, 7.5f, 0f, true, true, 15f, 0f)
            arcToRelative(7.5f, 7.5f, 0f, false, true, -15f, 0f)
            close()
        }
        path(
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            // A new path starts at the origin, so this relative move lands at (20.793, 21.707);
            // the four lines go to (14.293, 15.207), (15.707, 13.793), (22.207, 20.293) and back
            // to the start.
            moveToRelative(20.793f, 21.707f)
            lineToRelative(-6.5f, -6.5f)
            lineToRelative(1.414f, -1.414f)
            lineToRelative(6.5f, 6.5f)
            lineToRelative(-1.414f, 1.414f)
            close()
        }
    }.build().also { SearchIconCache.icon = it }

    Icon(
        imageVector = searchIcon,
        contentDescription = null,
        tint = GdsTheme.colors.icon
    )
}

/*
    Composable lambdas instantiated once for the app.
*/
object ComposableSingletons3 {
    val buttonsClickLambda: @Composable () -> Unit = {
        CloseCircleButton(onClose = {})
    }

    val largeButtonLambda: @Composable () -> Unit = {
        PrimaryButton("Primary", onClick = {}, enabled = false, style = ButtonStyle.Large)
    }

    /**
     * Passes the disabled large primary button as the button content, with loading set to true.
     */
    val iconButtonLambda: @Composable () -> Unit = {
        ButtonLoadingOverlay(loading = true, button = largeButtonLambda)
    }

    val tabRowLambda: @Composable () -> Unit = {}

    /**
     * Qualified by package because the bare name inside the object would resolve to this property
     * itself rather than the file-level lambda.
     */
    val searchIconLambda = com.garmin.android.apps.dive.ui.common.compose.components.searchIconLambda

    /**
     * remember keeps both states across recompositions but not when the composition is recreated;
     * the field starts empty with the password shown.
     */
    val passwordEntryLambda: @Composable () -> Unit = {
        val password = remember { mutableStateOf("") }
        val showPassword = remember { mutableStateOf(true) }

        PasswordEntry(
            title = "Password",
            subtitle = null,
            placeholder = "Password must be at least 8 characters",
            password = password,
            isError = false,
            isShowing = showPassword,
            onValueChange = { }
        )
    }

    val passwordHintLambda: @Composable () -> Unit = {
        val password = remember { mutableStateOf("") }
        val showPassword = remember { mutableStateOf(true) }

        PasswordEntry(
            title = "Password",
            subtitle = null,
            placeholder = "Password must be at least 8 characters",
            password = password,
            isError = false,
            isShowing = showPassword,
            onValueChange = { }
        )
    }

    @JvmField
    val selectSheetLambda: @Composable () -> Unit = {
        val items = listOfNotNull(
            SimpleSelectSheetItem("1", "Item 1", "Item 1 subtitle", R.drawable.ic_preview_item_1, isSelected = true),
            SimpleSelectSheetItem(
                "2", "Item 2 Is Quite Long and There's a Nonzero Possibility It May Need to Wrap",
                "Item 2 subtitle", R.drawable.ic_preview_item_2, isSelected = true
            ),
            SimpleSelectSheetItem(
                "3",
                "Item 3 Is Quite Long and There's a Nonzero Possibility It May Need to Wrap",
                isSelected = false
            ),
        )

        SheetContent(
            list = rememberSaveable { mutableStateOf(ArrayList<Any>(items)) },
            enabled = true
        )
    }
}
