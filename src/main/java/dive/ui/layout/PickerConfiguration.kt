/*
 * Holds the settings for one wheel in MultiPicker, which passes each field to ListPicker; a null
 * dividerColor falls back to the theme's divider colour, and the optional composables are drawn
 * before and after the wheel.
 */
package dive.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

data class PickerConfiguration(
	val list: ImmutableList<Any>,
	val firstIndex: Int,
	val formatText: ((Int) -> String?)? = null,
	val beforeContent: (@Composable () -> Unit)? = null,
	val afterContent: (@Composable () -> Unit)?,
	val itemHeight: Dp = 52.dp,
	val topDividerVisible: Boolean = true,
	val bottomDividerVisible: Boolean = true,
	val dividerColor: Color? = null,
	val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
	val afterContentString: String,
	val onSelect: (Int) -> Unit,
	val didEndScrolling: () -> Unit = {}
)
