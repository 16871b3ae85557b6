/*
 * Codes WIN, LOSS, TIE and FORFEIT as 0 to 3, with INVALID at 255.
 */
package com.garmin.fit;

public enum SplitScoreCardStatus {

    WIN((short)0),
    LOSS((short)1),
    TIE((short)2),
    FORFEIT((short)3),
    INVALID((short)255);

    protected short value;

    private SplitScoreCardStatus(short value) {
         this.value = value;
    }
}
