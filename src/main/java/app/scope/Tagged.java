/*
 * Immutable pair of an int code and a string label, with code passed first.
 */
package app.scope;

public final class Tagged {
    public final String label;
    public final int code;

    public Tagged(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
