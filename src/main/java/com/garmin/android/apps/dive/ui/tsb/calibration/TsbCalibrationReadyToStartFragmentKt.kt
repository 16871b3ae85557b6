/*
 * Renders the calibration ready-to-start screen: a looping video, a title, and a body text that
 * embeds the number 15 in the locale's integer format. Below them it lists the labels of all
 * CalibrationSteps entries. LoopedVideoPlayer owns its ExoPlayer for its whole lifetime: remember
 * builds the player once, LaunchedEffect loads the media for each URI, and AndroidView hosts the
 * player on screen. DisposableEffect releases the player when the composable leaves composition.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.garmin.android.apps.dive.R
import theme2.defaultColor
import typography.AppTypography
import theme2.mediumWeight
import java.text.NumberFormat

@Composable
fun LoopedVideoPlayer(
    videoUri: Uri,
    modifier: Modifier
) {
    val context = LocalContext.current
    // remember keeps one player across recompositions; repeat mode ALL plus playWhenReady make it
    // play in a loop as soon as prepare finishes.
    val exoPlayer = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = true
            }
    }

    // load the video whenever the URI changes
    LaunchedEffect(key1 = videoUri) {
        // setMediaItem replaces any earlier item, and prepare must follow it or the player stays
        // idle and shows nothing.
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUri))
        exoPlayer.prepare()
    }

    // The factory runs once, and the view is bound to the remembered player, so a new URI reaches
    // the screen without recreating the view.
    AndroidView(
        factory = { PlayerView(context).apply { player = exoPlayer } },
        modifier = modifier,
    )

    // Keyed on Unit so release runs only when leaving composition, not on every URI change; a
    // released player cannot be used again.
    DisposableEffect(Unit) {
        onDispose { exoPlayer.release() }
    }
}

@Composable
fun TsbCalibrationReadyToStartView() {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LoopedVideoPlayer(
            Uri.parse("asset:///videos/full_tsb_calibration.mp4"),
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .background(Color.White)
        )
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.tsb_calibration_ready_to_start_title),
                style = AppTypography.medium.mediumWeight.defaultColor()
            )
            // The number is formatted for the current locale before it fills the string resource's
            // placeholder.
            Text(
                text = stringResource(
                    R.string.tsb_calibration_ready_to_start_body,
                    NumberFormat.getIntegerInstance()
                        .format(15)
                ),
                style = AppTypography.body.defaultColor()
            )
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // entries come in declaration order, the same order the step timer advances
                // through by ordinal.
                TsbCalibrationActivity.CalibrationSteps.entries.forEach { step ->
                    Text(
                        text = step.getLabel(context = context),
                        style = AppTypography.body.defaultColor()
                    )
                }
            }
        }
    }
}
