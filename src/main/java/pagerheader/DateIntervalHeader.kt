package pagerheader

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.pagerstate.DatePagerRole
import kotlinx.coroutines.launch

/**
 * The header above a date pager: the interval of the page shown now, with arrows that move the
 * pager one page back or forward.
 */
@Composable
fun DateIntervalHeader(modifier: Modifier, role: DatePagerRole) {
    val pagerState = role.pagerState.pagerState
    val scope = rememberCoroutineScope()
    val interval = role.getPageItem(pagerState.currentPage)
    val text = if (interval.start == interval.end) {
        interval.start.toString()
    } else {
        "${interval.start} \u2013 ${interval.end}"
    }
    Row(modifier = modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
            enabled = pagerState.currentPage > 0
        ) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
        }
        Text(text = text, modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        IconButton(
            onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
            enabled = pagerState.currentPage < pagerState.pageCount - 1
        ) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}
