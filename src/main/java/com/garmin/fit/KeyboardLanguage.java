/*
 * Maps keyboard languages to the short codes stored in FIT data. Each constant keeps its code in a
 * field set by the private constructor, and no lookup from a code back to a constant is present.
 */
package com.garmin.fit;

public enum KeyboardLanguage {
    ENGLISH((short)0),
    CROATIAN((short)1),
    CZECH((short)2),
    DANISH((short)3),
    DUTCH((short)4),
    FINNISH((short)5),
    FRENCH((short)6),
    GERMAN((short)7),
    HUNGARIAN((short)8),
    ICELANDIC((short)9),
    ITALIAN((short)10),
    NORWEGIAN((short)11),
    POLISH((short)12),
    PORTUGUESE((short)13),
    RUSSIAN((short)14),
    SPANISH((short)15),
    SWEDISH((short)16),
    TURKISH((short)17),
    LATVIAN((short)18),
    SLOVAKIAN((short)19),
    SLOVENIAN((short)20),
    GREEK((short)21),
    ARABIC((short)22),
    FARSI((short)23),
    BULGARIAN((short)24),
    ROMANIAN((short)25),
    HEBREW((short)26),
    ESTONIAN((short)27),
    LITHUANIAN((short)28),
    UKRAINIAN((short)29),
    CHINESE((short)30),
    TAIWANESE((short)31),
    JAPANESE((short)32),
    VIETNAMESE((short)33),
    THAI((short)34),
    CHINESE_WRITING((short)35),
    /**
     * INVALID sits at 255, apart from the dense run 0 to 35, so every code from 36 to 254 has no
     * constant.
     */
    INVALID((short)255);

    /**
     * Protected rather than private, so other classes in this package can read the code directly.
     */
    protected short value;

    private KeyboardLanguage(short value) {
        this.value = value;
    }
}
