/*
 * Mutable parse cursor: the tag constructor starts lastIndex and marker at -1, while the
 * no-argument one leaves them at 0.
 */
package app.nfc.parse;

public final class ParseState {
    public int lastIndex;
    public byte tag;
    public int marker;

    public ParseState(byte tag) {
        this.lastIndex = -1;
        this.tag = tag;
        this.marker = -1;
    }

    public ParseState() {
    }
}
