/*
 * Percent escaper whose constructor builds a per-character table marking the characters that count
 * as safe.
 */
package encoding;

public final class PercentEscaper extends Escaper {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public final boolean[] safeChars;

    public PercentEscaper() {
        // Throws only if the extra set holds a letter or digit, which '-._~' does not.
        if ("-._~".matches(".*[0-9A-Za-z].*")) {
            throw new IllegalArgumentException("Alphanumeric characters are always 'safe' and should not be explicitly specified");
        }
        char[] extraSafeChars = "-._~".toCharArray();
        // Starts at 122, the code of 'z'. The largest extra character, '~' at 126, raises it,
        // giving a table of 127 entries indexed by char.
        int maxChar = 122;
        int i = 0;
        for (char c : extraSafeChars) {
            maxChar = Math.max(c, maxChar);
        }
        boolean[] flags = new boolean[maxChar + 1];
        for (char digit = '0'; digit <= '9'; digit = (char) (digit + 1)) {
            flags[digit] = true;
        }
        for (char upper = 'A'; upper <= 'Z'; upper = (char) (upper + 1)) {
            flags[upper] = true;
        }
        for (char lower = 'a'; lower <= 'z'; lower = (char) (lower + 1)) {
            flags[lower] = true;
        }
        int length = extraSafeChars.length;
        while (i < length) {
            flags[extraSafeChars[i]] = true;
            i++;
        }
        this.safeChars = flags;
    }
}
