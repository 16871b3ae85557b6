/*
 * Vehicle model designs coded 0 to 13 in declaration order; INVALID is 0xFF.
 */
package com.garmin.fit;

public enum PorscheModel {

    CREST((short)0),
    LETTERING((short)1),
    M911((short)2),
    MACAN((short)3),
    CAYMAN((short)4),
    BOXSTER((short)5),
    M911_SPEEDSTER((short)6),
    M718((short)7),
    CAYENNE((short)8),
    M911_TARGA((short)9),
    PANAMERA((short)10),
    TAYCAN((short)11),
    M918_SYPDER((short)12),
    M911_R((short)13),
    INVALID((short)(0xFF));

    /**
     * Holds the code passed to the constructor; INVALID's 0xFF is 255 here.
     */
    protected short value;
    private PorscheModel(short value) {
        this.value = value;
    }

}
