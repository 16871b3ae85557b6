/*
 * Ties each command to the one-byte identifier used in messages and to an Android key code. fromId
 * scans the values in order and throws IllegalArgumentException for an identifier with no match,
 * such as 9 or any negative byte.
 */
package com.garmin.android.music;

import android.view.KeyEvent;

import androidx.annotation.NonNull;

/**
 * Represents the nine music control commands. Each value has an identifier
 * and references the key code used for sending key events.
 */

public enum MusicControlCommand {

    TOGGLE_PLAY_PAUSE(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, (byte)0),
    SKIP_TO_NEXT_ITEM(KeyEvent.KEYCODE_MEDIA_NEXT, (byte)1),
    SKIP_TO_PREVIOUS_ITEM(KeyEvent.KEYCODE_MEDIA_PREVIOUS, (byte)2),
    VOLUME_UP(KeyEvent.KEYCODE_VOLUME_UP, (byte)3),
    VOLUME_DOWN(KeyEvent.KEYCODE_VOLUME_DOWN, (byte)4),
    PLAY(KeyEvent.KEYCODE_MEDIA_PLAY, (byte)5),
    PAUSE(KeyEvent.KEYCODE_MEDIA_PAUSE, (byte)6),
    SKIP_FORWARD(KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD, (byte)7),
    SKIP_BACKWARDS(KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD, (byte)8),
    ;
    final byte id;
    final int keyCode;

    /**
     * The arguments come as key code then identifier, the reverse of the field order.
     */
    MusicControlCommand(int keyCode, byte id) {
        this.keyCode = keyCode;
        this.id = id;
    }

    /**
     * For example, identifier 5 returns PLAY and identifier 0 returns TOGGLE_PLAY_PAUSE.
     */
    @NonNull
    public static MusicControlCommand fromId(byte id) {
        for (MusicControlCommand candidate : values()) {
            if (candidate.id == id) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("Unsupported ID: " + id);
    }

}
