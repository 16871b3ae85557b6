/*
 * Classifies characters for a name scanner. ASCII characters are answered from two lookup tables
 * or from range checks, and characters at or above 128 go to CharPredicates. unicodeMode, for the
 * instance methods, or the unquoted flag, for the static ones, picks the Unicode variant.
 * validateIdentifier applies the start test to the first character and isNameStart to the rest.
 * copyFrom loads position state from a ScannerState.
 */
package app.tokens;

import androidx.constraintlayout.core.dsl.OutlinedHelpers;
import app.charclass.CharPredicates;
import app.onboarding3.Utils2;
import app.scanning.ScannerState;

import java.util.stream.IntStream;

public abstract class TokenScanner
{
    public char[] buffer;
    public int position;
    public int limit;
    public int line;
    public int column;
    public long longValue;
    public boolean unicodeMode;

    // ASCII lookup tables: letters and '_' may start a name; letters, digits, '.', '-' and '_' may follow
    public static final boolean[] ALPHA_UNDERSCORE = new boolean[128];
    public static final boolean[] UNRESERVED_CHARS = new boolean[128];

    static {
        // The ranges are the ASCII codes of a–z, A–Z and 0–9, and 95, 46 and 45 are '_', '.' and
        // '-'.
        IntStream.rangeClosed(97, 122).forEach(ch -> ALPHA_UNDERSCORE[ch] = true);
        IntStream.rangeClosed(65, 90).forEach(ch -> ALPHA_UNDERSCORE[ch] = true);
        ALPHA_UNDERSCORE[95] = true;
        IntStream.rangeClosed(97, 122).forEach(ch -> UNRESERVED_CHARS[ch] = true);
        IntStream.rangeClosed(65, 90).forEach(ch -> UNRESERVED_CHARS[ch] = true);
        IntStream.rangeClosed(48, 57).forEach(ch -> UNRESERVED_CHARS[ch] = true);
        UNRESERVED_CHARS[46] = true;
        UNRESERVED_CHARS[45] = true;
        UNRESERVED_CHARS[95] = true;
    }

    public final void copyFrom(ScannerState s) {
        // Only the array reference is assigned, so both objects share one buffer, and unicodeMode
        // keeps its old value.
        this.buffer = s.buffer;
        this.position = s.position;
        this.limit = s.limit;
        this.longValue = s.longValue;
        this.line = s.line;
        this.column = s.column;
    }

    public final boolean isUnreservedChar(char c) {
        // Testing for 128 and above first keeps the table index in range.
        if (c >= '\u0080') {
            return unicodeMode ? CharPredicates.isUnicodeNameChar(c) : CharPredicates.isNameChar(c);
        }
        return UNRESERVED_CHARS[c];
    }

    public final boolean isAlphaUnderscoreChar(char c) {
        if (c >= '\u0080') {
            return unicodeMode ? CharPredicates.isUnicodeNameStartChar(c) : CharPredicates.isNameStartChar(c);
        }
        return ALPHA_UNDERSCORE[c];
    }

    public static final boolean isWhitespace(char c) {
        // True for space and every code below it, including tab, newline and NUL.
        return c <= ' ';
    }

    public static final boolean isNameStart(char c, boolean lenient, boolean unquoted) {
        if (c <= 'z') {
            if (c < 'a') {
                if (c <= 'Z') {
                    // Below 'A' only digits, '.', '-' and ':' pass, and ':' only when lenient is
                    // false. Between 'Z' and 'a' only '_' passes.
                    return c < 'A' ? c >= '0' && c <= '9' || c == '.' || c == '-' || (c == ':' && !lenient) : true;
                } else {
                    return c == '_';
                }
            }
            return true;
        }
        return unquoted ? CharPredicates.isUnicodeNameChar(c) : CharPredicates.isNameChar(c);
    }

    public static final boolean isNameStartLenient(char c, boolean includeDigit, boolean unquoted) {
        if (c <= 'z') {
            if (c < 'a') {
                // Digits, '.' and '-' fail here, unlike in isNameStart, so "9ab" fails at index 0.
                // ':' passes only when includeDigit is false.
                return c < 'A' ? c == ':' && !includeDigit : c <= 'Z' || c == '_';
            }
            return true;
        }
        return unquoted ? CharPredicates.isUnicodeNameStartChar(c) : CharPredicates.isNameStartChar(c);
    }

    /**
     * Returns the index of the first character that is not allowed at its place, or -1 if there is none.
     */
    public static final int validateIdentifier(String identifier, boolean lenient, boolean unquoted) {
        int len = identifier.length();
        if (len < 1) {
            return -1;
        }
        char firstChar = identifier.charAt(0);
        // lenient is passed on as includeDigit. For example, "a:b" returns 1 with lenient true and
        // -1 with lenient false.
        if (!isNameStartLenient(firstChar, lenient, unquoted)) {
            return 0;
        }
        for (int i = 1; i < len; ++i) {
            if (!isNameStart(identifier.charAt(i), lenient, unquoted)) {
                return i;
            }
        }
        return -1;
    }

    public static final int findInvalidTail(String identifier, boolean lenient, boolean unquoted) {
        int len = identifier.length();
        // The loop starts at 1, so the first character is never checked and a string of length 0
        // or 1 returns -1.
        for (int i = 1; i < len; ++i) {
            if (!isNameStart(identifier.charAt(i), lenient, unquoted)) {
                return i;
            }
        }
        return -1;
    }

    public static String describeChar(char c) {
        if (Character.isISOControl(c)) {
            return Utils2.concatIntStringString(c, "(CTRL-CHAR, code ", ")");
        }
        // Above 255, a " / 0x" part is added and OutlinedHelpers.n finishes the text with ")" and
        // the character. Other characters give text such as 'A' (code 65).
        if (c > 255) {
            return OutlinedHelpers.n(new StringBuilder("'").append(c).append("' (code ").append((int) c).append(" / 0x"), ")", c);
        }
        return "'" + c + "' (code " + ((int) c) + ")";
    }
}
