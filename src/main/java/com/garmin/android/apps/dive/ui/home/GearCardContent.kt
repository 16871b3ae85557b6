/*
 * Renders one gear item as a row: a 56dp image, with a column of brand and model text beside it.
 * The image is a classic View hosted through AndroidView. Its update step binds the gear's problem
 * flag, due indicator, type and first image. A null brand or model drops that line, so gear with
 * neither shows only the image.
 */
package com.garmin.android.apps.dive.ui.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.font.Typography
import com.garmin.android.apps.dive.ui.gear.list.GearImageIconView
import theme2.defaultColor

/**
 * Holds one GearDetails, which is drawn each time the object is invoked inside a composition.
 */
class GearCardContent(
    val gear: GearDetails
) {
    @Composable
    operator fun invoke() {
        // Children are spaced 8dp apart and centred vertically, so the text column sits level with
        // the middle of the image.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Gear image is hosted as a classic Android View: the gear's first image, or its type
            // icon when it has none. The hosted view is kept in a fixed 56dp square, whatever size
            // it would report itself.
            AndroidView(
                factory = { context: Context -> GearImageIconView(context) },
                modifier = Modifier.size(56.dp),
                update = { view ->
                    view.bindGear(gear.havingProblem, gear.dueIndicator, gear.type, gear.mediaInfo?.media?.images?.firstOrNull())
                },
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Inside this null check, gear.brand is smart-cast to a non-null String for Text.
                // The same holds for model below.
                if (gear.brand != null) {
                    Text(
                        text = gear.brand,
                        style = Typography.body1.defaultColor(),
                    )
                }
                // The model uses the smaller body2 style, so it reads as secondary to the brand.
                if (gear.model != null) {
                    Text(
                        text = gear.model,
                        style = Typography.body2.defaultColor(),
                    )
                }
            }
        }
    }
}
