/*
 * Draws the header of the certifications filter list: a small top space, a section title, and a 20
 * dp gap below the title. The title follows a boolean state flow. It shows the certification order
 * text while the flow holds true and the certifications tab text otherwise. Because the flow is
 * collected with the lifecycle, the title recomposes on each new value only while the lifecycle is
 * active.
 */
package certifications.filter.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.onboarding3.addSpacerHeight
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.flow.StateFlow
import theme2.ThemeTextStyles
import typography.AppTypography

class FilterHeaderItem(
    private val stateFlow : StateFlow<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        addSpacerHeight(4f, Modifier)
        val state by stateFlow.collectAsStateWithLifecycle()
        val resId = if (state) R.string.certification_order else R.string.dive_filter_tab_certifications

        ThemeTextStyles.secondaryColor(AppTypography.sectionTitle).let {
            Text(text = stringResource(resId), modifier = Modifier.padding(horizontal=16.dp), style = it)
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
