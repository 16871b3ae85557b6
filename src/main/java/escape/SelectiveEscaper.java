/*
 * Appends the character, writing a backslash first only when the character is absent from the
 * given string.
 */
package escape;

public class SelectiveEscaper implements Escaper {
    @Override
    public void escape(String unsafe, StringBuffer buf, char chars, int offset) {
        if (unsafe.indexOf(chars) < 0) {
            buf.append("\\");
        }
        buf.append(chars);
    }
}
