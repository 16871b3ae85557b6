/*
 * Builds the security type picker's scrolling body. It lists every SecurityType entry except WEP.
 * Each row is drawn by LazyItemContent with the SECURITY kind, which receives the selection lambda
 * and the selection State.
 */
package app.security.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.proto.generated.WifiSetup

// Scaffold body of the security type picker: a list of every type except WEP.
internal class PickerBodyContent(
    private val onSelect: (WifiSetup.SecurityType) -> Unit,
    private val selection: State<WifiSetup.SecurityType?>,
) {
    @Composable
    fun invoke(padding: PaddingValues) {
        // remember keeps the filtered list across recompositions of this invoke.
        val filtered = remember {
            WifiSetup.SecurityType.entries.filter { it != WifiSetup.SecurityType.WEP }
        }
        LazyColumn(
            modifier = Modifier.padding(padding),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            // The order of the constructor arguments matters here. onSelect fills the state slot
            // and selection fills the aux slot, which is the order the SECURITY branch casts them
            // in.
            items(filtered.size) { index ->
                LazyItemContent(filtered, onSelect, selection, LazyItemContent.SECURITY)
                    .invoke(this, index)
            }
        }
    }
}
