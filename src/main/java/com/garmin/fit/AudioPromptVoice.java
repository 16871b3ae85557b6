/*
 * Pairs the two prompt voices with codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum AudioPromptVoice {
    MALE((short)0),
    FEMALE((short)1),
    INVALID((short)255);

    protected short value;

    private AudioPromptVoice(short value) {
        this.value = value;
    }
}
