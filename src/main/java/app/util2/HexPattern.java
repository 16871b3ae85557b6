package app.util2;

import kotlin.text.Regex;

/**
 * Hexadecimal string pattern validator.
 *
 * Validates that a string contains only hexadecimal characters (0-9, a-f, A-F).
 * The pattern matches one or more characters, all of which must be hex digits.
 */
public abstract class HexPattern {

    /**
     * Pattern matcher for hexadecimal strings (one or more hex characters).
     */
    public static final Regex hexPattern = new Regex("^[a-fA-F0-9]+$");

}
