/*
 * Provides Compose building blocks for pre-dive check cards. The core row shows an icon beside a
 * medium-weight title and a body-styled description. The other functions feed that row from string
 * resources or a fixed icon. preDiveCheckView wraps PreDiveCheckViewContent in a rounded card
 * surface using the theme's card background.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import theme2.GdsKt
import theme2.getColors
import theme2.defaultColor
import theme2.mediumWeight

object DiverCardComponents {
    /** Row for invalid transmitter/computer software. */
    @Composable
    fun invalidSoftwareRow(label: String, @StringRes descriptionTextId: Int) {
        // descriptionTextId becomes the row's bold title, and label is shown as the text beneath
        // it.
        @Suppress("UNCHECKED_CAST")
        preDiveCheckRow(
            icon = DiverCardLambdas.sizedIconLambda as (@Composable () -> Unit),
            titleTextId = descriptionTextId,
            descriptionText = label
        )
    }

    @Composable
    fun preDiveCheckRowResource(
        icon: @Composable () -> Unit,
        @StringRes titleTextId: Int,
        @StringRes descriptionTextId: Int,
    ) {
        // The description resource is resolved during composition, so it follows the current
        // configuration like the title does.
        preDiveCheckRow(
            icon = icon,
            titleTextId = titleTextId,
            descriptionText = stringResource(id = descriptionTextId)
        )
    }

    @Composable
    fun preDiveCheckRow(
        icon: @Composable () -> Unit,
        @StringRes titleTextId: Int,
        descriptionText: String,
    ) {
        // The icon and the text column sit 8dp apart and align to the top, so a multi-line
        // description grows downward while the icon stays beside the title.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            icon()
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(id = titleTextId),
                    style = GdsKt.defaultTheme.bodyStyle.defaultColor().mediumWeight
                )
                // Keeps a 4dp gap between the title and the description.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = descriptionText,
                    style = GdsKt.defaultTheme.bodyStyle.defaultColor()
                )
            }
        }
    }

    @Composable
    fun preDiveCheckView(diverConfig: DiverConfig, buoyConfig: BuoyConfig) {
        // A new PreDiveCheckViewContent is built on each composition pass. It holds only the two
        // configs, so no state carries over between passes.
        Surface(shape = RoundedCornerShape(16.dp), color = getColors().cardBackground) {
            PreDiveCheckViewContent(diverConfig, buoyConfig).Content()
        }
    }
}
