/*
 * Draws a scrolling wheel that shows three rows, snaps an entry onto the middle row and reports
 * that entry's index, plus a row of such wheels built from configurations. ListPicker keeps the
 * centred index in a state value. A snapshot-flow collector updates that value from the list's
 * scroll position, and the same value decides which row gets the suffix text. MultiPicker only
 * lays the wheels out side by side and forwards each configuration's fields.
 */
package dive.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme

@Composable
fun ListPicker(
	modifier: Modifier = Modifier,
	list: ImmutableList<Any>,
	firstIndex: Int,
	formatText: ((Int) -> String?)? = null,
	itemHeight: Dp = 52.dp,
	topDividerVisible: Boolean = true,
	bottomDividerVisible: Boolean = true,
	dividerColor: Color,
	horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
	afterContentString: String,
	onSelect: (Int) -> Unit
	
	, didEndScrolling: () -> Unit = {}
	
) {
	// UI Picker Settings
	val pickerVisibleItemsQty = 3
	val dividerHeight = 1.dp
	val pickerWidthDp = 64.dp
	
	// Dynamic Picker Settings
	val listState = rememberLazyListState(firstIndex)
	// Starts at firstIndex, so onSelect is not called for the initial entry; remember has no key,
	// so a later firstIndex does not reset it.
	val selectedIndex = remember { mutableIntStateOf(firstIndex) }
	
	// Three rows plus both dividers; with the default 52.dp this is 158.dp, which the three
	// weighted spacers below split into 52.dp each.
	val pickerHeight = (itemHeight * pickerVisibleItemsQty) + (dividerHeight * 2)
	val itemHeightPixel = with(LocalDensity.current) { itemHeight.toPx() }
	val halfItemHeightPixel = itemHeightPixel / 2
	
	// Track which item rests on the centre row and report it
	LaunchedEffect(listState, list) {
		snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
			.collect { (index, offset) ->
				val centeredIndex = if (offset > halfItemHeightPixel) index + 1 else index
				if (centeredIndex != selectedIndex.intValue) {
					selectedIndex.intValue = centeredIndex
					onSelect(centeredIndex)
				}
			}
	}
	// Notify once scrolling has settled
	LaunchedEffect(listState.isScrollInProgress) {
		// isScrollInProgress starts false, so this also fires once when the picker first enters
		// composition.
		if (!listState.isScrollInProgress) {
			didEndScrolling()
		}
	}
	
	Box(
		modifier = modifier.wrapContentWidth().height(pickerHeight),
		contentAlignment = Alignment.Center
	) {
		Column(
			Modifier.fillMaxHeight().width(pickerWidthDp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			
			// Equal weights split the height left after the dividers into three equal gaps, which
			// puts the dividers at the edges of the middle row.
			Spacer(Modifier.weight(1f).width(pickerWidthDp))
			Spacer(
				Modifier.height(dividerHeight).width(pickerWidthDp)
					.background(if (topDividerVisible) dividerColor else Color.Transparent)
			)
			
			Spacer(Modifier.weight(1f).width(pickerWidthDp))
			Spacer(
				Modifier.height(dividerHeight).width(pickerWidthDp)
					.background(if (bottomDividerVisible) dividerColor else Color.Transparent)
			)
			Spacer(Modifier.weight(1f).width(pickerWidthDp))
		}
		
		LazyColumn(
			Modifier.fillMaxHeight().wrapContentWidth(),
			state = listState,
			horizontalAlignment = horizontalAlignment,
			flingBehavior = rememberSnapFlingBehavior(listState),
			content = {
				// Blank rows above and below let the first and last entries reach the centre row
				item { Spacer(Modifier.height(itemHeight)) }
				items(list.size) { index ->
					val label = formatText?.invoke(index) ?: list[index].toString()
					Box(
						Modifier.height(itemHeight).width(pickerWidthDp),
						contentAlignment = Alignment.Center
					) {
						// Reading the state here recomposes rows when the centre changes, so only
						// the centred row shows the suffix.
						BasicText(if (index == selectedIndex.intValue) label + afterContentString else label)
					}
				}
				item { Spacer(Modifier.height(itemHeight)) }
			},
		)
		
	}
}

@Composable
fun MultiPicker(
	modifier: Modifier, pickerConfigurations: ImmutableList<PickerConfiguration>
) {
	Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
		pickerConfigurations.forEach { it: PickerConfiguration ->
			it.beforeContent?.invoke()
			ListPicker(
				list = it.list,
				firstIndex = it.firstIndex,
				formatText = it.formatText,
				itemHeight = it.itemHeight,
				topDividerVisible = it.topDividerVisible,
				bottomDividerVisible = it.bottomDividerVisible,
				dividerColor = it.dividerColor ?: AppTheme.colors.divider,
				horizontalAlignment = it.horizontalAlignment,
				afterContentString = it.afterContentString,
				onSelect = it.onSelect,
				didEndScrolling = it.didEndScrolling
			)
			it.afterContent?.invoke()
		}
	}
}
