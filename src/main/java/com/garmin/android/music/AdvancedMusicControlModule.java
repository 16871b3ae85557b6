/*
 * Connects the device's active media sessions to music control commands. When the notification
 * listener connects, it registers a volume broadcast receiver, a command listener with
 * MusicManager and an active-session listener, then evaluates the current sessions; disconnecting
 * undoes these registrations. evaluateActiveSessions runs on the handler, picks the first active
 * session, stores its controller in a shared atomic reference, hands it to MusicManager and
 * registers the callback on it. executeCommand reads that reference and either posts a
 * MusicCommandRunner or, for PLAY or TOGGLE_PLAY_PAUSE with nothing playing, launches a player and
 * then retries PLAY once with launching forbidden.
 */
package com.garmin.android.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.NotificationListenerServiceModule;
import com.garmin.android.gncs.SmartNotifOSServiceLifecycleCallback;

import app.ui.helper.DiveUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AdvancedMusicControlModule extends NotificationListenerServiceModule {

    private static final String LOG_TAG = "MC#MusicModule";

    @NonNull
    private final AndroidVolumeChangedBroadcastReceiver volumeChangedBroadcastReceiver = new AndroidVolumeChangedBroadcastReceiver();

    @NonNull
    private final ComponentName gncsListenerServiceComponentName;

    @NonNull
    private final MusicManager.OnMusicControlCommandReceivedListener musicControlCommandReceiver;

    /**
     * The controller currently followed, shared with MediaControllerCallback and the player launch
     * helper; null when there is no usable music session.
     */
    @NonNull
    private final AtomicReference<MediaController> activeMediaController;

    @NonNull
    private final MediaController.Callback mediaControllerCallback;

    @NonNull
    private final MediaSessionManager.OnActiveSessionsChangedListener activeSessionChangedListener;

    public AdvancedMusicControlModule(@NonNull GNCSListenerService appContext, @NonNull Handler handler) {
        super(appContext, handler);

        // Commands coming from MusicManager run with launching allowed, so a play request with
        // nothing playing may open a player.
        musicControlCommandReceiver = command -> {
            DiveUtils.getRollingFileLogger(LOG_TAG).debug("musicControlCommandReceiver -> " + command);
            executeCommand(command, false);
        };

        activeMediaController = new AtomicReference<>();
        // The callback holds the same reference, so it sees whichever controller
        // evaluateActiveSessions stores later.
        mediaControllerCallback = new MediaControllerCallback(activeMediaController);

        // The changed list passed in is not read; evaluateActiveSessions fetches a fresh list
        // itself.
        activeSessionChangedListener = controllers -> {
            DiveUtils.getRollingFileLogger(LOG_TAG).debug("activeSessionChangedListener -> evaluating...");
            evaluateActiveSessions();
        };

        gncsListenerServiceComponentName = new ComponentName(this.appContext.getPackageName(), GNCSListenerService.class.getName());
    }

    @Override
    public void onListenerConnected(
            @NonNull final List<SmartNotifOSServiceLifecycleCallback> registeredLifecycleCallbacks) {
        DiveUtils.getRollingFileLogger(LOG_TAG).info("onListenerConnected");

        // Listen for changes to the device volume.
        ContextCompat.registerReceiver(appContext, volumeChangedBroadcastReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"), null, handler, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Register for music control commands.
        MusicManager.getInstance().registerOnMusicControlCommandReceivedListener(musicControlCommandReceiver);

        // The volume receiver and the command listener are registered before this check, so they
        // stay active even when no session manager is available.
        final MediaSessionManager mediaSessionManager = getMediaSessionManager(this.appContext);
        if (mediaSessionManager == null) {
            DiveUtils.getRollingFileLogger(LOG_TAG).info("onListenerConnected -> no media session manager");
            return;
        }

        // The platform throws SecurityException when notification access is not granted; the
        // evaluation below still runs and its own catch covers the same failure.
        try {
            // Listen for changes to the active media sessions.
            mediaSessionManager.addOnActiveSessionsChangedListener(activeSessionChangedListener, gncsListenerServiceComponentName, handler);
        } catch (SecurityException e) {
            DiveUtils.getRollingFileLogger(LOG_TAG).error("onListenerConnected", e);
        }

        // The listener reports only later changes, so the sessions present right now are evaluated
        // once here.
        evaluateActiveSessions();
    }

    @Override
    public void onListenerDisconnected(
            @NonNull final List<SmartNotifOSServiceLifecycleCallback> registeredLifecycleCallbacks) {
        DiveUtils.getRollingFileLogger(LOG_TAG).info("onListenerDisconnected");

        // Each teardown step is guarded on its own, so one failure does not skip the steps after
        // it.
        try {
            MusicManager.getInstance().unregisterOnMusicControlCommandReceivedListener(musicControlCommandReceiver);
        } catch (Exception ignored) {
        }
        try {
            appContext.unregisterReceiver(volumeChangedBroadcastReceiver);
        } catch (Exception ignored) {
        }

        // The callback was registered on this controller by evaluateActiveSessions; the reference
        // itself keeps its value.
        MediaController mediaController = activeMediaController.get();
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaControllerCallback);
        }

        final MediaSessionManager mediaSessionManager = getMediaSessionManager(this.appContext);
        if (mediaSessionManager == null) {
            DiveUtils.getRollingFileLogger(LOG_TAG).info("onListenerDisconnected -> no media session manager");
            return;
        }

        mediaSessionManager.removeOnActiveSessionsChangedListener(activeSessionChangedListener);
    }

    /**
     * The work is posted to the front of the handler queue rather than run inline, so callers see
     * its result only after it has run on the handler thread.
     */
    private void evaluateActiveSessions() {
        handler.postAtFrontOfQueue(() -> {

            if (!GNCSListenerService.isServiceConnected()) {
                return;
            }

            final MediaSessionManager mediaSessionManager = getMediaSessionManager(appContext);
            if (mediaSessionManager == null) {
                DiveUtils.getRollingFileLogger(LOG_TAG).warn("evaluateActiveSessions -> MediaSessionManager is null");
                return;
            }

            // Remove the current callback if we have one
            try {
                // The old callback is removed first, so a controller that is no longer followed
                // stops reporting, and a controller chosen again below is not registered twice.
                MediaController mediaController = activeMediaController.get();
                if (mediaController != null) {
                    mediaController.unregisterCallback(mediaControllerCallback);
                }
            } catch (Exception ignored) {
            }

            try {
                // Fetch the latest MediaControllers
                final List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(gncsListenerServiceComponentName);

                // Determine if there are any active sessions
                if (mediaControllers.isEmpty()) {
                    DiveUtils.getRollingFileLogger(LOG_TAG).warn("evaluateActiveSessions -> no active media sessions");
                    // Both the reference and MusicManager are cleared, so commands will not reach
                    // a session that has gone away.
                    activeMediaController.set(null);
                    MusicManager.getInstance().clear();
                    return;
                }

                // Get the most recent media session.
                final MediaController mediaController = mediaControllers.get(0);
                final String packageName = mediaController.getPackageName();

                // A session from a package listed as not a music player is treated like no session
                // at all; later sessions in the list are not tried.
                if (MusicConfig.getInstance().notMusicPlayer(packageName)) {
                    DiveUtils.getRollingFileLogger(LOG_TAG).warn("evaluateActiveSessions -> active media session (package name: '" + packageName + "') is not from a music player");
                    activeMediaController.set(null);
                    MusicManager.getInstance().clear();
                    return;
                }

                // Store the active media session.
                activeMediaController.set(mediaController);

                // Store the last used player.
                MusicControlsSharedPrefs.setLastUsedPlayer(appContext, packageName);

                // Tell the music manager the app name and the media controller.
                MusicManager.getInstance().init(mediaController, getAppName(appContext, packageName));

                // Register a callback so we can be notified of changes to the media session.
                mediaController.registerCallback(mediaControllerCallback, handler);

                DiveUtils.getRollingFileLogger(LOG_TAG).debug("evaluateActiveSessions -> active media session: '" + packageName + "'");
            } catch (Exception e) {
                // Any failure, including the SecurityException thrown by getActiveSessions when
                // access is revoked, is logged and leaves the reference at whatever value it held.
                DiveUtils.getRollingFileLogger(LOG_TAG).warn("evaluateActiveSessions -> user may have revoked access to Android notifications", e);
            }
        });
    }

    /**
     * forbidLaunchIfPlayerNotRunning set to true blocks the launch path, which keeps the retry
     * after a launch from opening another player.
     */
    private void executeCommand(@NonNull MusicControlCommand command, boolean forbidLaunchIfPlayerNotRunning) {

        if (!GNCSListenerService.isServiceConnected()) {
            return;
        }

        // The evaluation is only posted here, so the read below sees its result only if it has
        // already run.
        if (activeMediaController.get() == null) {
            DiveUtils.getRollingFileLogger(LOG_TAG).warn("executeCommand -> no active media controller, evaluating...");
            evaluateActiveSessions();
        }

        final MediaController activeMediaControllerValue = activeMediaController.get();
        // The launch path is taken only for TOGGLE_PLAY_PAUSE and PLAY when there is no controller
        // or the controller has no playback state; every other case goes to the runner branch.
        if ((activeMediaControllerValue == null || activeMediaControllerValue.getPlaybackState() == null) && (command == MusicControlCommand.TOGGLE_PLAY_PAUSE || command == MusicControlCommand.PLAY)) {
            // Nothing is playing.

            if (forbidLaunchIfPlayerNotRunning) {
                DiveUtils.getRollingFileLogger(LOG_TAG).debug("executeCommand -> forbid to launch media player...");
                return;
            }

            DiveUtils.getRollingFileLogger(LOG_TAG).debug("executeCommand -> launching media player...");

            // The helper gets the shared reference and the handler; the callback it runs retries
            // PLAY with launching forbidden and returns null because its callback type expects a
            // return value.
            MusicPlayerUtilKt.launchMusicPlayer(appContext,
                    activeMediaController,
                    handler,
                    () -> {
                        executeCommand(MusicControlCommand.PLAY, true);
                        return null;
                    }
            );
        } else {

            // Music is playing.
            handler.post(new MusicCommandRunner(appContext, command, activeMediaControllerValue));
        }
    }

    /** Sends PLAY with launching forbidden, as the retry after a player launch does. */
    public void executePlayCommand() {
        executeCommand(MusicControlCommand.PLAY, true);
    }

    /**
     * Returns the installed app's label, or the literal text "null" when the package is not found.
     */
    @NonNull
    private static String getAppName(@NonNull Context context, @NonNull String packageName) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "null";
    }

    /**
     * Null when the system service is unavailable; every caller checks for that and stops early.
     */
    @Nullable
    private static MediaSessionManager getMediaSessionManager(@NonNull Context context) {
        return (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
    }
}
