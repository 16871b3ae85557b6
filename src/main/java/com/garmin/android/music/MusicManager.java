/*
 * Keeps one shared copy of the phone's media player state (player name, volume, track metadata and
 * playback state) and pushes it to each subscribed device through that device's own transport.
 * Devices subscribe with a capability bitmask, and every outgoing update is filtered by it, so a
 * device only receives the kinds of data its bits allow. The setters compare new state with the
 * stored copy and send only the kind that changed. init, clear and subscribe send all kinds at
 * once. Commands coming back from a device and new subscriptions are passed on to registered
 * listeners.
 */
package com.garmin.android.music;

import app.ui.helper.DiveUtils;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process managing music control of the phone by the watch
 */
public class MusicManager {

    /**
     * Bits tested against a device's subscribed byte; for example a byte of 5 (TRACK_INFO |
     * VOLUME) gets track and volume updates, but 5 & 8 and 5 & 2 are 0, so no name or playback
     * state.
     */
    public static final int CAPABILITY_PLAYER_NAME = 8;
    public static final int CAPABILITY_PLAYBACK_INFO = 1 << 1;
    public static final int CAPABILITY_VOLUME = 1 << 2;
    public static final int CAPABILITY_TRACK_INFO = 1;
    public static final int CAPABILITY_QUEUE_INFO = 1 << 4;
    public static final int CAPABILITY_REPEAT_MODE = 1 << 5;
    public static final int CAPABILITY_SHUFFLE_MODE = 1 << 6;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MusicManager INSTANCE;
    static final String LOGTAG_PREFIX = "MC#";
    private static final String MUSIC_MGR_LOGTAG = LOGTAG_PREFIX + MusicManager.class.getSimpleName();

    /**
     * Update kinds accepted by buildEntityUpdates; each is gated by one capability bit.
     */
    private static final int TRACK_DATA = 0;
    private static final int PLAYER_STATE = 1;
    private static final int PLAYER_VOLUME = 2;
    private static final int PLAYER_NAME = 3;

    /**
     * Keyed by connection id; the concurrent map lets the send loops iterate while devices
     * subscribe or unsubscribe without a ConcurrentModificationException.
     */
    @NonNull
    private final Map<String, DeviceMetaData> registeredDevices = new ConcurrentHashMap<>();
    @NonNull
    private final Set<OnDeviceSubscribedListener> onDeviceSubscribedListeners = new CopyOnWriteArraySet<>();
    @NonNull
    private final Set<OnMusicControlCommandReceivedListener> onMusicControlCommandReceivedListeners = new CopyOnWriteArraySet<>();
    @Nullable
    private String playerName;
    /**
     * Raw volume steps; buildEntityUpdates turns the pair into a fraction of the maximum.
     */
    private int currentVolume;
    private int maxVolume;
    @Nullable
    private EntityTrackData entityTrackData;
    @Nullable
    private EntityPlayerStateData entityPlayerStateData;

    /**
     * Public for tests; an instance built here has its own state, separate from the one
     * getInstance returns.
     */
    @VisibleForTesting
    public MusicManager() {
    }

    @NonNull
    private List<EntityUpdate> buildEntityUpdates(int updateType, String connectionId) {
        switch (updateType) {
            case PLAYER_NAME:
                return deviceHasCapability(connectionId, CAPABILITY_PLAYER_NAME) ? Collections.singletonList(
                    new EntityUpdate(0, 0, 0,
                                     playerName)) : Collections.<EntityUpdate>emptyList();

            case PLAYER_VOLUME:
                if (!deviceHasCapability(connectionId, CAPABILITY_VOLUME)) {
                    return Collections.emptyList();
                }
                // A zero maximum sends 0 instead of the Infinity or NaN that float division would
                // give; for example current 5 and max 10 send "0.5".
                float volume = maxVolume != 0 ? (float) currentVolume / maxVolume : 0;
                return Collections.singletonList(new EntityUpdate(0, 2,
                                                                  0, Float.toString(volume)));
            case PLAYER_STATE:
                if (deviceHasCapability(connectionId, CAPABILITY_PLAYBACK_INFO)) {
                    return EntityDataKt.toEntityUpdates(entityPlayerStateData);
                }
                return Collections.emptyList();

            case TRACK_DATA:
                if (deviceHasCapability(connectionId, CAPABILITY_TRACK_INFO)) {
                    return EntityDataKt.toEntityUpdates(entityTrackData);
                }
                return Collections.emptyList();
            default:
                return Collections.emptyList();
        }
    }

    private boolean deviceHasCapability(String connectionId, int capability) {
        // An unknown connection id counts as having no capabilities at all.
        DeviceMetaData deviceMetaData = registeredDevices.get(connectionId);
        //noinspection SimplifiableIfStatement
        if (deviceMetaData == null) {
            return false;
        }

        return ((deviceMetaData.capabilities & capability) != 0);
    }

    @NonNull
    public static MusicManager getInstance() {
        // Lazily creates the shared instance; the second null check inside the lock stops two
        // threads that both passed the first check from each creating one.
        if (INSTANCE == null) {
            synchronized (MusicManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MusicManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Sends every kind to every registered device, merged per device into one batch in name,
     * volume, track, state order; a device whose capabilities filter out everything gets no call.
     */
    private void sendAll() {
        for (String connectionId : registeredDevices.keySet()) {
            List<EntityUpdate> allEntityUpdates = new ArrayList<>();
            allEntityUpdates.addAll(buildEntityUpdates(PLAYER_NAME, connectionId));
            allEntityUpdates.addAll(buildEntityUpdates(PLAYER_VOLUME, connectionId));
            allEntityUpdates.addAll(buildEntityUpdates(TRACK_DATA, connectionId));
            allEntityUpdates.addAll(buildEntityUpdates(PLAYER_STATE, connectionId));
            if (!allEntityUpdates.isEmpty()) {
                DiveUtils.getRollingFileLogger(MUSIC_MGR_LOGTAG).debug("sendAll (" + allEntityUpdates.size() + ")");
                sendEntityUpdatesToDevice(connectionId, allEntityUpdates);
            }
        }
    }

    /**
     * Sends just one kind, and only to devices capable of it.
     */
    private void sendEntityUpdates(int updateType) {
        for (String address : registeredDevices.keySet()) {
            List<EntityUpdate> entityUpdates = buildEntityUpdates(updateType, address);
            if (!entityUpdates.isEmpty()) {
                sendEntityUpdatesToDevice(address, entityUpdates);
            }
        }
    }

    private void sendEntityUpdatesToDevice(String connectionId, @NonNull List<EntityUpdate> entityUpdates) {
        // Looks the device up again, so an id removed by unsubscribe after the caller's loop read
        // it is skipped. The capability byte goes along to the transport.
        DeviceMetaData deviceMetaData = registeredDevices.get(connectionId);
        if (deviceMetaData != null) {
            deviceMetaData.transport.sendEntityUpdate(connectionId, entityUpdates, deviceMetaData.capabilities);
            DiveUtils.getRollingFileLogger(MUSIC_MGR_LOGTAG).debug("sent " + entityUpdates.size() + " update(s) to device " + connectionId);
        }
    }

    /**
     * Resets all player state and broadcasts it; the null name and null entity data go through the
     * same builders as real data.
     */
    public void clear() {
        playerName = null;
        currentVolume = 0;
        maxVolume = 0;
        entityTrackData = null;
        entityPlayerStateData = null;
        sendAll();
    }

    /**
     * Replaces all player state from a controller and sends it in full; a missing PlaybackInfo
     * leaves the volume at 0 of 0, which goes out as 0.
     */
    public void init(@NonNull MediaController mediaController, @NonNull String controllerPackageName) {

        playerName = controllerPackageName;
        entityTrackData = EntityDataKt.toEntityTrackData(mediaController.getMetadata());
        entityPlayerStateData = EntityDataKt.toEntityPlayerStateData(mediaController.getPlaybackState());

        final MediaController.PlaybackInfo playbackInfo = mediaController.getPlaybackInfo();
        currentVolume = (playbackInfo != null ? playbackInfo.getCurrentVolume() : 0);
        maxVolume = (playbackInfo != null ? playbackInfo.getMaxVolume() : 0);
        sendAll();
    }

    /**
     * Forwards a device command to every listener; anything a listener throws is caught and
     * dropped, so the remaining listeners still get the command.
     */
    public void onMusicControlCommandReceived(@NonNull MusicControlCommand command) {
        for (OnMusicControlCommandReceivedListener listener : onMusicControlCommandReceivedListeners) {
            try {
                listener.onMusicControlCommandReceived(command);
            } catch (Throwable e) {
            }
        }
    }

    public void registerOnDeviceSubscribedListener(@NonNull OnDeviceSubscribedListener listener) {
        onDeviceSubscribedListeners.add(listener);
    }

    public void registerOnMusicControlCommandReceivedListener(@NonNull OnMusicControlCommandReceivedListener listener) {
        onMusicControlCommandReceivedListeners.add(listener);
    }

    public void setCurrentAndMaxVolume(int current, int max) {
        // Sends only when either value changed, so repeated identical reports cause no traffic.
        if (currentVolume != current || maxVolume != max) {
            currentVolume = current;
            maxVolume = max;
            sendEntityUpdates(PLAYER_VOLUME);
        }
    }

    public void setCurrentVolume(int current) {
        // Keeps the last known maximum.
        setCurrentAndMaxVolume(current, maxVolume);
    }

    /**
     * Changes are found with equals on the converted data; the first call after clear always
     * sends, because the stored value is then null.
     */
    public void setMetadata(@Nullable MediaMetadata metadata) {
        EntityTrackData newMedatadata = EntityDataKt.toEntityTrackData(metadata);
        if (!newMedatadata.equals(entityTrackData)) {
            entityTrackData = newMedatadata;
            sendEntityUpdates(TRACK_DATA);
        }
    }

    /**
     * Same change check as setMetadata, applied to the playback state.
     */
    public void setPlaybackState(@Nullable PlaybackState playbackState) {
        EntityPlayerStateData newPlayerState = EntityDataKt.toEntityPlayerStateData(playbackState);
        if (!newPlayerState.equals(entityPlayerStateData)) {
            entityPlayerStateData = newPlayerState;
            sendEntityUpdates(PLAYER_STATE);
        }
    }

    /**
     * Subscribing an id that is already present replaces its capabilities and transport. State is
     * sent before listeners are notified, and sendAll reaches every registered device, not only
     * this one.
     */
    public void subscribe(String connectionId, byte capabilities, @NonNull IMusicControlTransport disper) {
        DiveUtils.getRollingFileLogger(MUSIC_MGR_LOGTAG).debug("subscribe -> device MAC address: " + connectionId + ", capabilities: " + capabilities);
        final DeviceMetaData deviceMetaData = new DeviceMetaData(capabilities, disper);
        registeredDevices.put(connectionId, deviceMetaData);

        sendAll();

        // Send device subscribed event
        for (OnDeviceSubscribedListener listener : onDeviceSubscribedListeners) {
            // A throwing listener is ignored, so it neither stops the others nor undoes the
            // subscription.
            try {
                listener.onDeviceSubscribed();
            } catch (Throwable e) {
            }
        }
    }

    public void unregisterOnDeviceSubscribedListener(@NonNull OnDeviceSubscribedListener listener) {
        onDeviceSubscribedListeners.remove(listener);
    }

    public void unregisterOnMusicControlCommandReceivedListener(@NonNull OnMusicControlCommandReceivedListener listener) {
        onMusicControlCommandReceivedListeners.remove(listener);
    }

    /**
     * Stops further sends to that id; nothing is sent and no listener is told.
     */
    public void unsubscribe(String connectionId) {
        DiveUtils.getRollingFileLogger(MUSIC_MGR_LOGTAG).debug("unsubscribe -> device MAC address: " + connectionId);
        registeredDevices.remove(connectionId);
    }

    /**
     * One subscription: the capability bitmask plus the transport its updates go out through.
     */
    public static class DeviceMetaData {
        final byte capabilities;
        @NonNull
        final IMusicControlTransport transport;

        public DeviceMetaData(byte capabilities, @NonNull IMusicControlTransport transport) {
            this.capabilities = capabilities;
            this.transport = transport;
        }
    }

    public interface OnDeviceSubscribedListener {

        @WorkerThread
        void onDeviceSubscribed();
    }

    public interface OnMusicControlCommandReceivedListener {

        @WorkerThread
        void onMusicControlCommandReceived(@NonNull MusicControlCommand command);
    }

}
