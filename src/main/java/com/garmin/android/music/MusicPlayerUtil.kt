/*
 * Picks a music player component through a fixed chain of fallbacks and starts playback in it.
 * launchMusicPlayer calls getDefaultMusicPlayer. For packages listed in
 * appsResumeByPlayPauseMediaKey, it broadcasts a play/pause key press and then checks the caller's
 * activeMediaController after 5 seconds. Any other package goes to startMusicPlayerActivity, which
 * opens the package's launch activity and runs the caller's playMusic 5 seconds later on the given
 * Handler. Every step logs through the same rolling file logger prefix.
 */
package com.garmin.android.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.session.MediaController
import android.os.Handler
import android.view.KeyEvent
import app.ui.helper.DiveUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * Each source returns on its first hit, so a stored user preference hides every later source. Null
 * comes back only when all four sources find nothing.
 */
fun Context.getDefaultMusicPlayer(): ComponentName? {
    // source 1 (highest priority - explicit user choice)
    var musicPkg: ComponentName? = MusicControlsSharedPrefs.getUserPreferredPlayer(this)
    if (musicPkg != null) {
        DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
            .debug("getDefaultMusicPlayer -> source [user preferred]: ${musicPkg.toShortString()}")
        return musicPkg
    }

    // source 2 (player used last time)
    musicPkg = MusicControlsSharedPrefs.getLastUsedPlayer(this)
    if (musicPkg != null) {
        DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
            .debug("getDefaultMusicPlayer -> source [last known]: ${musicPkg.toShortString()}")
        return musicPkg
    }

    // source 3 (system default for MEDIA_BUTTON)
    var activity = applicationContext.packageManager.resolveActivity(
        Intent(Intent.ACTION_MEDIA_BUTTON),
        PackageManager.MATCH_DEFAULT_ONLY
    )
    // Any non-null result is accepted as is, without checking which package it resolves to.
    if (activity != null) {
        val activityInfo = activity.activityInfo
        musicPkg = ComponentName(activityInfo.packageName, activityInfo.name)
        DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
            .debug("getDefaultMusicPlayer -> source [system default]: ${musicPkg.toShortString()}")
        return musicPkg
    }

    // source 4 (MEDIA_BUTTON receivers, preferring the known music players)
    var result =
        applicationContext
            .packageManager
            .queryBroadcastReceivers(Intent(Intent.ACTION_MEDIA_BUTTON), PackageManager.GET_RESOLVED_FILTER)
    // The preferred packages are tried in order: YOUTUBE_MUSIC_PACKAGE_NAME first, then
    // GOOGLE_PLAY_MUSIC_PACKAGE_NAME, so the first wins if both are installed. If neither is
    // present, the first receiver that MusicConfig does not flag as a non-player is used. An empty
    // receiver list leaves entry null.
    val entry = result.firstOrNull { resolveInfo ->
        resolveInfo.activityInfo.packageName == YOUTUBE_MUSIC_PACKAGE_NAME
    } ?: result.firstOrNull { resolveInfo ->
        resolveInfo.activityInfo.packageName == GOOGLE_PLAY_MUSIC_PACKAGE_NAME
    } ?: result.firstOrNull { resolveInfo ->
        !MusicConfig.getInstance().notMusicPlayer(resolveInfo.activityInfo.packageName)
    }
    // now create music player component if the entry is not null
    if (entry != null) {
        // The return inside this inline let leaves getDefaultMusicPlayer itself. A null
        // activityInfo falls through to the warning and returns null.
        entry.activityInfo?.let { ai: ActivityInfo ->
            val componentName = ComponentName(ai.packageName, ai.name)
            DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
                .debug("getDefaultMusicPlayer -> source [${ai.packageName}]: ${componentName.toShortString()}")
            return componentName
        }
    }

    DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX).warn("getDefaultMusicPlayer -> null")
    return null
}

/**
 * Works on the main path only when a player is found. activeMediaController is read, not written,
 * and handler runs every delayed step.
 */
fun Context.launchMusicPlayer(
    activeMediaController: AtomicReference<MediaController?>,
    handler: Handler,
    playMusic: () -> Unit,
) {
    val musicPlayer = getDefaultMusicPlayer()
    if (musicPlayer == null) {
        DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX).error("launchMusicPlayer -> no known music player exists")
        return
    }
    // The check is by package name only, so the component's class name plays no part in choosing
    // the path.
    if (!appsResumeByPlayPauseMediaKey.contains(musicPlayer.packageName)) {
        // other players are started through their launch activity and told to play after a delay
        DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
            .debug("launchMusicPlayer -> directly start activity of '${musicPlayer.packageName}'")
        startMusicPlayerActivity(musicPlayer, handler, playMusic)
    } else {
        DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
            .debug("launchMusicPlayer -> send key events to '${musicPlayer.packageName}'")
        // A DOWN event followed by an UP event makes one complete key press. setPackage limits
        // delivery to that player's own receivers.
        sendBroadcast(
            Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
                .setPackage(musicPlayer.packageName)
        )
        sendBroadcast(
            Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
                .setPackage(musicPlayer.packageName)
        )
        // The reference is read only when this task runs. A controller that appears in it during
        // the 5000 ms wait cancels the activity fallback.
        handler.postDelayed(
            {
                if (activeMediaController.get() == null) {
                    //no active media session controller so try and start default music player
                    DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
                        .debug("launchMusicPlayer -> the media session is still not active so start media player activity ")
                    // The player is resolved again instead of reusing musicPlayer, so a preference
                    // changed during the wait takes effect. A null result does nothing.
                    getDefaultMusicPlayer()?.let { defaultMusicPlayer ->
                        startMusicPlayerActivity(
                            defaultMusicPlayer,
                            handler,
                            playMusic
                        )
                    }
                } else {
                    //already have a media controller so no need to start the music player activity
                    DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
                        .debug("launchMusicPlayer -> media session is active so cancel start media player activity task")
                }
            },
            5000
        )
    }
}

/**
 * Only the package name is used, because the launch intent comes from getLaunchIntentForPackage.
 * When no launch intent exists, playMusic is never scheduled.
 */
private fun Context.startMusicPlayerActivity(
    musicPlayer: ComponentName,
    handler: Handler,
    playMusic: () -> Unit,
) {
    val intent =
        applicationContext.packageManager
            .getLaunchIntentForPackage(musicPlayer.packageName)
    if (intent == null) {
        DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX).warn(
            "startMusicPlayerActivity -> unable to create launch intent for '${musicPlayer.packageName}'"

        )
    } else {
        // Exceptions from startActivity are logged and not rethrown, so the caller never sees a
        // launch failure.
        try {
            startActivity(intent)
            DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX)
                .debug("startMusicPlayerActivity -> started activity for '${musicPlayer.packageName}', waiting 5 seconds to issue play command")
        } catch (e: Exception) {
            DiveUtils.getRollingFileLogger(MUSIC_PLAYER_UTIL_LOG_PREFIX).warn(
                "startMusicPlayerActivity -> failed to start activity for '${musicPlayer.packageName}'"
                , e
            )
        }
        // issue the play command 5 seconds after starting the player
        handler.postDelayed({ playMusic.invoke() }, 5000)
    }
}

/**
 * Compared against resolveInfo package names in getDefaultMusicPlayer and against
 * appsResumeByPlayPauseMediaKey in launchMusicPlayer.
 */
private const val GOOGLE_PLAY_MUSIC_PACKAGE_NAME = "com.google.android.music"
private const val YOUTUBE_MUSIC_PACKAGE_NAME = "com.google.android.apps.youtube.music"
private const val OPPO_MUSIC_PACKAGE_NAME = "com.oppo.music"

/**
 * apps that are resumed by sending them the play/pause media key
 *  */
private val appsResumeByPlayPauseMediaKey = listOf(
    GOOGLE_PLAY_MUSIC_PACKAGE_NAME,
    OPPO_MUSIC_PACKAGE_NAME,
)

/**
 * Shared by every log call in this file, so all its entries go to one rolling logger.
 */
private const val MUSIC_PLAYER_UTIL_LOG_PREFIX = "MC#MusicPlayerUtil"
