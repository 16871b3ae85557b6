/*
 * Writes a backslash before every character and ignores the string and offset.
 */
package escape;

public class BackslashEscaper implements Escaper {
    @Override
    public void escape(String str, StringBuffer ss, char c, int i) {
        ss.append("\\");
        ss.append(c);
    }
}
