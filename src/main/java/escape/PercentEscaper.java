/*
 * Backslash-escapes every character except '%' and ')', and ignores the caller's string.
 */
package escape;

public class PercentEscaper extends SelectiveEscaper {
    @Override
    public void escape(String str, StringBuffer ss, char c, int i) {
        super.escape("%)", ss, c, i);
    }
}
