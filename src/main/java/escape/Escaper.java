/*
 * Appends one character to the buffer, escaped however each implementation chooses.
 */
package escape;

public interface Escaper {
    void escape(String unsafe, StringBuffer buf, char chars, int offset);
}
