/*
 * Shows a device record that has no pairing. The record comes from the launching intent, and the
 * screen shows its image, name, a warning, a pair button and a remove link in Compose. Two
 * activity-result launchers are registered as properties, each sending results to
 * PairingResultCallback with a different second argument. The pair button runs a DispatchLambda
 * built from the device, this activity and the context. The remove link runs a SwitchCallable
 * built from the context and the device.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import theme2.defaultColor
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.DispatchLambda
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import app.icons.DevicesIconCache
import image.DeviceImage
import launcher.ResultLauncher
import theme.GdsTheme

class NonPairedDeviceActivity : BaseActivity() {
    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED, so both
     * launchers are created in property initializers, which run during construction. This one is
     * wrapped in a ResultLauncher.
     */
    val launcherHolder = ResultLauncher(
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PairingResultCallback(this, 0))
    )

    /**
     * Same contract as the launcher above, but its callback gets 1 instead of 0, so results from
     * the two launchers reach PairingResultCallback with different arguments.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PairingResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen has nothing to show without a device, so a missing or wrong-typed "deviceKey"
        // extra throws IllegalStateException here and onCreate fails.
        val device = IntentCompat.getParcelableExtra(intent, "deviceKey", DeviceRecord::class.java) ?: error("Need a device")

        title = getString(R.string.hdr_device)

        // The record is read once in onCreate and passed into the composable, so recomposition
        // never reads the intent again.
        setComposeContent {
            NonPairedDeviceView(device)
        }
    }

    /**
     * Lays out the header row, the warning, the pair button and the remove link for the given
     * record. The composable reads no state that changes, so its output depends only on the device
     * and the theme.
     */
    @Composable
    fun NonPairedDeviceView(
        device: DeviceRecord
    ) {
        // Captured here because LocalContext can be read only in composable code, and the click
        // handlers below are built outside it.
        val myContext = LocalContext.current

        Column {
            // Only this inner column gets the theme background, so the spacer below it is left
            // unpainted.
            Column(
                modifier = Modifier.background(GdsTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val imageURL = device.imageURL
                    // Build the devices icon once and keep it cached
                    val devicesIcon = DevicesIconCache.devices ?: ImageVector.Builder(
                        name = "Devices",
                        defaultWidth = 24.0.dp,
                        defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = true
                    ).apply {
                        // EvenOdd fill matters here: the second closed subpath lies wholly inside
                        // the first, so its area is left unfilled as a hole instead of being
                        // painted over.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            fillAlpha = 1.0f,
                            stroke = null,
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.EvenOdd
                        ) {
                            // Coordinates are in units of the 24 by 24 viewport declared on the
                            // builder, not in dp.
                            moveTo(15.77f, 6.101f)
                            curveToRelative(-0.245f, -0.985f, -0.475f, -3.386f, -0.61f, -4.101f)
                            lineTo(8.847f, 2.0f)
                            curveToRelative(-0.135f, 0.72f, -0.38f, 3.136f, -0.63f, 4.116f)
                            arcTo(6.98f, 6.98f, 0.0f, false, false, 5.0f, 12.002f)
                            arcToRelative(7.022f, 7.022f, 0.0f, false, false, 3.217f, 5.907f)
                            curveToRelative(0.25f, 0.98f, 0.495f, 3.376f, 0.63f, 4.091f)
                            horizontalLineToRelative(6.313f)
                            curveToRelative(0.135f, -0.715f, 0.365f, -3.096f, 0.61f, -4.081f)
                            arcToRelative(7.003f, 7.003f, 0.0f, false, false, 3.237f, -5.917f)
                            arcToRelative(6.977f, 6.977f, 0.0f, false, false, -3.237f, -5.901f)
                            close()
                            // Starts the second subpath, which is the inner contour cut out by the
                            // EvenOdd rule.
                            moveTo(12.004f, 17.504f)
                            arcTo(5.484f, 5.484f, 0.0f, false, true, 6.5f, 12.012f)
                            arcToRelative(5.501f, 5.501f, 0.0f, false, true, 5.503f, -5.51f)
                            arcToRelative(5.493f, 5.493f, 0.0f, false, true, 5.502f, 5.5f)
                            arcToRelative(5.493f, 5.493f, 0.0f, false, true, -5.502f, 5.502f)
                            close()
                        }
                    }.build().also { DevicesIconCache.devices = it }

                    // The image fills a 48 dp square with 8 dp above and below and 16 dp before
                    // it. The cached vector icon is passed as the painter alongside the URL.
                    DeviceImage(
                        imageURL = imageURL,
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 8.dp)
                            .padding(start = 16.dp)
                            .size(48.dp, 48.dp),
                        imagePainter = rememberVectorPainter(image = devicesIcon)
                    )

                    // Top and bottom padding of 18 dp keep the name vertically apart from the row
                    // edges, and the end padding keeps long names off the screen edge.
                    Text(
                        text = device.displayName,
                        modifier = Modifier.padding(top = 18.dp, end = 16.dp, bottom = 18.dp),
                        style = GdsTheme.typography.title.defaultColor()
                    )
                }

                // "Android" is passed as the format argument of the warning string.
                Text(
                    text = stringResource(R.string.fmt_device_warning, "Android"),
                    modifier = Modifier.padding(16.dp),
                    style = GdsTheme.typography.body.defaultColor()
                )

                // The handler is remembered against its keys, so one DispatchLambda is built and
                // reused across recompositions until the device, the scope or the context changes.
                PrimaryButton(
                    text = stringResource(id = R.string.btn_pair_device),
                    onClick = remember(device, this, myContext) {
                        // The trailing 10 is passed through unchanged.
                        val action = DispatchLambda(device, this@NonPairedDeviceActivity, myContext, 10)
                        val onPair: () -> Unit = { action.invoke() }
                        onPair
                    },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    style = ButtonStyle.Large
                )
            }

            Spacer(Modifier.height(16.dp))

            // clickable comes before padding in the chain, so the whole padded area responds to
            // taps. background comes before both, so the painted area matches the touch area.
            Text(
                stringResource(id = R.string.btn_remove_device),
                style = GdsTheme.typography.body.defaultColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GdsTheme.colors.background)
                    .clickable(onClick = remember(myContext, device) { SwitchCallable(1, myContext, device) })
                    .padding(16.dp)
            )
        }
    }
}
