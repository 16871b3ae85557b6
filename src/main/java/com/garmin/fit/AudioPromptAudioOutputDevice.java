/*
 * Pairs each audio prompt output choice, including OFF, with a short code from 0 to 3; INVALID is
 * 255.
 */
package com.garmin.fit;

public enum AudioPromptAudioOutputDevice {
    BUILT_IN((short)0),
    PHONE((short)1),
    OFF((short)2),
    SYSTEM((short)3),
    INVALID((short)255);

    protected short value;

    private AudioPromptAudioOutputDevice(short value) {
        this.value = value;
    }
}
